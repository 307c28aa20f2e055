/*
 * Shows clipboard entries as rows with the entry text, its formatted creation time and a checkbox
 * icon. setItems swaps in a whole list and redraws every row. Each bind wires the row to the entry
 * it now shows. A row tap goes to the click listener. An icon tap flips the entry's selected flag,
 * redraws the icon and then tells the select listener. Selection is stored on the entry objects,
 * so it survives scrolling and rebinding.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.util.DateUtils;

import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.binding.IconTitleSubtitleBinding;

import java.util.List;

public class ClipboardAdapter extends RecyclerView.Adapter<ClipboardAdapter.ClipboardViewHolder>
{
    /**
     * Null until setItems is first called; getItemCount then reports zero, so onBindViewHolder is
     * not reached while it is null.
     */
    private List<ClipboardContentBean> clipboardItems;
    private LayoutInflater inflater;
    private ClipboardAdapter.OnClipboardClickListener clickListener;
    private ClipboardAdapter.OnClipboardSelectListener selectListener;

    public ClipboardAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ClipboardViewHolder holder, int position)
    {
        holder.bind(clipboardItems.get(position));
    }

    @NonNull
    @Override
    public ClipboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        IconTitleSubtitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.clipboard_loading_recycle_item, parent, false);
        return new ClipboardViewHolder(binding);
    }

    /**
     * The caller's list is kept by reference, not copied, so later edits to it show only after
     * another notify call.
     */
    public void setItems(List<ClipboardContentBean> items)
    {
        this.clipboardItems = items;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(ClipboardAdapter.OnClipboardSelectListener listener)
    {
        this.selectListener = listener;
    }

    public void setOnItemClickListener(ClipboardAdapter.OnClipboardClickListener listener)
    {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount()
    {
        return clipboardItems != null ? clipboardItems.size() : 0;
    }

    public class ClipboardViewHolder extends RecyclerView.ViewHolder
    {

        private IconTitleSubtitleBinding binding;

        public ClipboardViewHolder(IconTitleSubtitleBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(ClipboardContentBean item, View view)
        {
            if (clickListener != null)
            {
                clickListener.onItemClick(item);
            }
        }

        private void onSelectClick(ClipboardContentBean item, View view)
        {
            // The flag flips before the icon and the listener are updated, so both see the new
            // state: an unselected entry becomes selected and the icon switches to checkbox_all.
            item.setSelected(!item.isSelected());
            updateSelectIcon(item);

            if (selectListener != null)
            {
                selectListener.onItemSelected(item);
            }
        }

        private void updateSelectIcon(ClipboardContentBean item)
        {
            binding.icon.setImageResource(item.isSelected() ? R.drawable.checkbox_all : R.drawable.checkbox_none);
        }

        public void bind(ClipboardContentBean item)
        {
            binding.title.setText(item.getText());
            binding.subtitle.setText(DateUtils.formatDateTime(item.getCreatedTimestamp()));
            updateSelectIcon(item);
            // Both listeners are set again on every bind, so a recycled row reports the entry it
            // now shows rather than the one it held before.
            itemView.setOnClickListener((v) -> onItemClick(item, v));
            binding.icon.setOnClickListener((v) -> onSelectClick(item, v));
        }
    }

    public interface OnClipboardClickListener
    {
        void onItemClick(ClipboardContentBean item);
    }

    public interface OnClipboardSelectListener
    {
        void onItemSelected(ClipboardContentBean item);
    }
}
