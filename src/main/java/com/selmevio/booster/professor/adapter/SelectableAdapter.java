/*
 * Lists apps with an icon, a name and a tappable icon showing whether each is enabled. The enabled
 * flag lives on each AppItem. A tap flips the flag, redraws the icon and passes the position
 * captured at bind time, along with the item, to the toggle listener. The list is taken by
 * reference in the constructor, and getItemCount treats null as empty.
 */
package com.selmevio.booster.professor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.GlideApp;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.AppItem;

import java.util.List;

public class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder>
{

    private List<AppItem> items;
    private OnSelectableToggleListener toggleListener;

    public SelectableAdapter(List<AppItem> items)
    {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position)
    {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_settings_item, parent, false);
        return new SelectableViewHolder(view);
    }

    public void setOnToggleListener(OnSelectableToggleListener listener)
    {
        this.toggleListener = listener;
    }

    @Override
    public int getItemCount()
    {
        return this.items == null ? 0 : items.size();
    }

    public interface OnSelectableToggleListener
    {
        void onToggle(int position, AppItem item);
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder
    {

        ImageView thumbnail;
        TextView label;
        ImageView checkIcon;

        public SelectableViewHolder(@NonNull View itemView)
        {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.item_image);
            label = itemView.findViewById(R.id.notification_app_label);
            checkIcon = itemView.findViewById(R.id.notification_app_check);
        }

        private void updateCheckIcon(AppItem item)
        {
            checkIcon.setImageResource(item.isEnabled() ? R.drawable.notification_app_enabled : R.drawable.notification_app_disabled);
        }

        public void bind(AppItem item, int position)
        {
            // No placeholder is set, so the image view stays empty until the icon model loads.
            GlideApp.with(itemView.getContext())
                    .load(item.getIcon())
                    .into(thumbnail);
            label.setText(item.getName());
            updateCheckIcon(item);
            checkIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // The flag flips only while a listener is set. Without one a tap changes
                    // nothing, so every change on screen is also reported.
                    if (toggleListener != null)
                    {
                        item.setEnabled(!item.isEnabled());
                        updateCheckIcon(item);
                        // The position passed on is the one given to bind, not looked up at tap
                        // time.
                        toggleListener.onToggle(position, item);
                    }
                }
            });
        }
    }
}
