/*
 * Lists notifications with the posting app's icon, the title, the text, the post time and a check
 * icon. The checked state lives on each NotificationItem as a byte, where 1 means checked. Tapping
 * the icon flips it, redraws the icon and reports the position and item to the checked listener.
 * Tapping elsewhere on the row only reports to the click listener. Both listeners are optional,
 * and both callbacks get the position captured at bind time. The constructor's list is kept and is
 * later refilled in place by replaceItems.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.util.DateUtils;

import com.selmevio.booster.professor.GlideApp;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.library.common.app.AppIconLoader;

import java.util.List;

public class ToggleItemAdapter extends RecyclerView.Adapter<ToggleItemAdapter.ToggleViewHolder>
{

    private Context context;
    /**
     * Held by reference, so replaceItems also changes the list object the caller passed to the
     * constructor.
     */
    private List<NotificationItem> items;
    private OnItemCheckedListener checkedListener;

    private OnItemClickListener clickListener;

    public ToggleItemAdapter(Context context, List<NotificationItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ToggleViewHolder holder, int position)
    {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public ToggleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_cleaner_item, parent, false);
        return new ToggleViewHolder(view);
    }

    public void replaceItems(List<NotificationItem> items)
    {
        // The adapter keeps its list object and only swaps the contents, and a null argument
        // throws after the clear. No change is signalled here, so rows redraw only once a notify
        // call follows.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemCheckedListener(ToggleItemAdapter.OnItemCheckedListener listener)
    {
        this.checkedListener = listener;
    }

    public void setOnItemClickListener(ToggleItemAdapter.OnItemClickListener listener)
    {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public interface OnItemCheckedListener
    {
        void onItemChecked(int position, NotificationItem item);
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position, NotificationItem item);
    }

    class ToggleViewHolder extends RecyclerView.ViewHolder
    {

        ImageView thumbnail;
        ImageView checkIcon;

        TextView title;
        TextView subtitle;
        TextView sizeText;

        ToggleViewHolder(View view)
        {
            super(view);

            thumbnail = view.findViewById(R.id.notification_item_thumbnail);
            subtitle = view.findViewById(R.id.notification_item_text);
            title = view.findViewById(R.id.item_title);
            // sizeText shows the formatted post time set in bind.
            sizeText = view.findViewById(R.id.notification_item_time);
            checkIcon = view.findViewById(R.id.item_icon);
        }

        private void updateCheckIcon(boolean checked)
        {
            checkIcon.setImageResource(checked ? R.drawable.notification_item_checked : R.drawable.notification_item_unchecked);
        }

        public void bind(NotificationItem item, int position)
        {
            title.setText(item.getTitle());
            subtitle.setText(item.getContent());

            // The app icon is looked up by the notification's package name, with the placeholder
            // shown until it loads.
            GlideApp.with(itemView.getContext())
                    .load(AppIconLoader.forPackage(item.getPackageName()))
                    .placeholder(R.drawable.media_placeholder)
                    .into(thumbnail);

            sizeText.setText(DateUtils.formatTime(item.getPostTime()));
            // Any stored value other than 1 is drawn as unchecked.
            updateCheckIcon(item.getChecked() == 1);
            checkIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Flips 1 to 0 and anything else to 1. For example, 0 becomes 1, 1 becomes 0,
                    // and a stray 2 becomes 1.
                    item.setChecked((byte) (item.getChecked() == 1 ? 0 : 1));
                    updateCheckIcon(item.getChecked() == 1);

                    if (checkedListener != null)
                    {
                        checkedListener.onItemChecked(position, item);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A row tap only forwards to the listener and leaves the checked state
                    // unchanged.
                    if (clickListener != null)
                    {
                        clickListener.onItemClick(position, item);
                    }
                }
            });
        }
    }
}
