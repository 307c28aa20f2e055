/*
 * Shows a list of cleaning categories, each with an icon, data-bound text and a formatted size,
 * and reports the type of a tapped row to an ItemSelectListener. submitList swaps in a new list
 * and redraws every row. A bind with a non-empty payload refreshes only the size text, so a caller
 * that updates a bean's fileSize can redraw just that number without rebinding the rest of the
 * row.
 */
package com.selmevio.booster.professor.wechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import base.common.core.Logger;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.binding.ChatCleanItemBinding;
import com.selmevio.booster.professor.util.FileSizeFormatter;

import java.util.List;

public class ChatCleanAdapter extends RecyclerView.Adapter<ChatCleanAdapter.ChatCleanViewHolder> {

    /**
     * Null until submitList is called, and getItemCount then reports zero. Entries may themselves
     * be null; a null entry is skipped when binding.
     */
    private List<ChatCleanBean> items;
    private ItemSelectListener itemSelectListener;

    private void onItemClicked(ChatCleanBean item, View view) {
        if (itemSelectListener != null) {
            // Only the type is passed on, not the position. With no listener set, taps do nothing.
            itemSelectListener.onItemSelect(item.type);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatCleanViewHolder holder, int position) {
        final ChatCleanBean item = items.get(position);
        if (item == null) {
            return;
        }
        holder.bind(item);
        // Set again on every full bind because holders are recycled. The lambda captures this
        // item, so a tap reports the type of the bean last bound to the holder.
        holder.binding.itemLayout.setOnClickListener(v -> {
            onItemClicked(item, v);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ChatCleanViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload, whatever it holds, takes the short path. For example, after the
        // bean at position 2 gets a new fileSize, notifyItemChanged(2, x) updates only its size
        // text and leaves the icon, the title and the click listener as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final ChatCleanBean cleanListBean = items.get(position);
            if (cleanListBean != null) {
                holder.binding.sizeView.setText(FileSizeFormatter.formatSize(cleanListBean.fileSize));
            }
        }
    }

    @NonNull
    @Override
    public ChatCleanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_chat_clean, parent, false);
        return new ChatCleanViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void submitList(List<ChatCleanBean> list) {
        // The caller's list is kept as is, so later changes to it show only after another notify
        // call.
        this.items = list;
        notifyDataSetChanged();
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface ItemSelectListener {
        void onItemSelect(int type);
    }

    class ChatCleanViewHolder extends RecyclerView.ViewHolder {
        ChatCleanItemBinding binding;

        public ChatCleanViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(ChatCleanBean cleanListBean) {
            if (cleanListBean == null) {
                return;
            }
            Logger.log("ChatCleanAdapter", "bindItem cleanListBean = " + cleanListBean.toString());
            binding.setItem(cleanListBean);
            binding.iconView.setImageResource(cleanListBean.icon);
            binding.sizeView.setText(FileSizeFormatter.formatSize(cleanListBean.fileSize));
        }
    }

    /**
     * fileSize is the only mutable field and stays 0 until set. type is the value handed to the
     * listener.
     */
    public static class ChatCleanBean {
        public final int type;
        @DrawableRes
        public final int icon;
        public final String title;
        public final String desc;
        public long fileSize;

        public ChatCleanBean(int type, int icon, String title, String desc) {
            this.type = type;
            this.icon = icon;
            this.title = title;
            this.desc = desc;
        }

        @Override
        public String toString() {
            return "ChatCleanListBean{" +
                    "icon=" + icon +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", fileSize='" + fileSize + '\'' +
                    '}';
        }
    }

}
