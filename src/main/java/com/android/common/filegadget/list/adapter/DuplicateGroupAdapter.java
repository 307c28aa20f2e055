/*
 * Lists groups of duplicate files, one card per group. Binding a card writes the group's file
 * count and total size to the header and fills the card's grid with one inflated file row per
 * file. Clicks on a row's checkbox or body, and long presses, go to the listener with the group
 * position and file index, or with the path or file itself. A partial rebind with a payload only
 * repaints each row's checkbox and background. It relies on the grid's children being in the same
 * order as the group's files.
 */
package com.android.common.filegadget.list.adapter;

import android.view.LayoutInflater;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;
import com.android.common.filegadget.binding.StatsGridBinding;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.ui.duplicate.DuplicateGroup;
import com.android.common.filegadget.util.DateUtils;
import com.android.common.filegadget.util.FileSizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.Map;

public class DuplicateGroupAdapter extends RecyclerView.Adapter<DuplicateGroupAdapter.ViewHolder> {

    /**
     * Held by reference from submitList and null until the first call, which getItemCount reads as
     * no items.
     */
    private List<DuplicateGroup> groups;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<FileProfile> files = groups.get(position).getFiles();
        holder.bindGroup(files);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) { // if the payloads is empty, it means the view will be refreshed, so just call bind directly
            onBindViewHolder(holder, position);
        } else {// if the payloads is not empty, it means the view will be changed, so just change the view directly
            // Payload updates repaint selection only, so they must follow a change in selection,
            // not in how many files the group holds.
            List<FileProfile> data = groups.get(position).getFiles();
            holder.updateSelection(data);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duplicate_file, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public void submitList(List<DuplicateGroup> groups) {
        this.groups = groups;
        // No diff is computed, so every card is rebound and its grid rebuilt.
        notifyDataSetChanged();
    }

    public interface Listener {
        /**
         * groupIndex is the card's adapter position, and index is the file's place within that
         * group.
         */
        void onSelectClick(int groupIndex, int index);

        void onItemClick(String path);

        void onItemLongClick(FileProfile file);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private StatsGridBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast assumes the binding generated for item_duplicate_file is a
            // StatsGridBinding.
            binding = (StatsGridBinding) DataBindingUtil.bind(itemView);
        }

        void bindGroup(List<FileProfile> files) {
            binding.tvFirst.setText(itemView.getContext().getString(R.string.duplicate_file_group_count, files.size()));
            // Holders are recycled, so rows left from the previous group must be removed before
            // this group's rows are added.
            binding.gridLayout.removeAllViews();
            long size = 0;
            for (int index = 0; index < files.size(); index++) {
                FileProfile file = files.get(index);
                // Summed in a long of bytes; for files of 1 MB, 2 MB and 3 MB the header shows 6
                // MB after formatting.
                size += file.getFileSize();
                View childView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_file_detail, binding.gridLayout, false);
                bindItem(childView, file, index, files.size());
                binding.gridLayout.addView(childView);
            }
            binding.tvSecond.setText(FileSizeUtils.formatSize(size));
        }

        void updateSelection(List<FileProfile> files) {
            // A card that has not been bound yet has no rows to repaint.
            if(binding.gridLayout.getChildCount() <= 0){
                return;
            }
            for (int index = 0; index < binding.gridLayout.getChildCount(); index++) {
                View childView = binding.gridLayout.getChildAt(index);
                ImageButton ibSelect = childView.findViewById(R.id.ibSelect);
                View viewBg = childView.findViewById(R.id.viewBg);
                // Child i is assumed to show files.get(i); if the list has fewer files than the
                // grid has rows, this throws IndexOutOfBoundsException.
                FileProfile file = files.get(index);
                ibSelect.setImageResource(file.isSelected() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
                viewBg.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), file.isSelected() ? R.color.colorPrimary : R.color.white));
            }
        }

        private void bindItem(View itemView, FileProfile file, int index, int size) {
            ConstraintLayout rootLayout = itemView.findViewById(R.id.rootLayout);
            ImageView ivIcon = itemView.findViewById(R.id.icon);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvTime = itemView.findViewById(R.id.tvTime);
            TextView tvPath = itemView.findViewById(R.id.tvPath);
            TextView tvSize = itemView.findViewById(R.id.tvSize);
            ImageButton ibSelect = itemView.findViewById(R.id.ibSelect);
            View viewDivider = itemView.findViewById(R.id.viewDivider);
            View viewBg = itemView.findViewById(R.id.viewBg);
            TextView tvKeepHint = itemView.findViewById(R.id.tvKeepHint);
            ibSelect.setImageResource(file.isSelected() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            viewBg.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), file.isSelected() ? R.color.colorPrimary : R.color.white));
            // Only the last row hides its divider; with 3 files, the row at index 2 does.
            if (index == size - 1) {
                viewDivider.setVisibility(View.GONE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }
            // The file index is captured now, while the group's position is read at click time
            // through getAdapterPosition.
            ibSelect.setOnClickListener((view) -> onSelectClick(index, view));
            rootLayout.setOnClickListener((view) -> onItemClick(file, view));
            rootLayout.setOnLongClickListener((view) -> onItemLongClick(file, view));
            Map<String, Object> extras = file.getExtras();
            // Any non-null value under suggest_keep shows the hint; a missing key or a null value
            // hides it.
            if (extras != null && extras.get("suggest_keep") != null) {
                tvKeepHint.setVisibility(View.VISIBLE);
            } else {
                tvKeepHint.setVisibility(View.GONE);
            }
            // Glide loads the file path as an image, showing file_empty while loading and when the
            // file cannot be decoded.
            RequestBuilder<Drawable> request = Glide.with(binding.getRoot().getContext()).load(file.getFilePath());
            request.placeholder(R.drawable.file_empty).error(R.drawable.file_empty).circleCrop().into(ivIcon);
            tvName.setText(file.getFileName());
            tvSize.setText(FileSizeUtils.formatSize(file.getFileSize()));
            tvTime.setText(DateUtils.formatTime(file.getCreateTime()));
            tvPath.setText(file.getFilePath());
        }

        private void onSelectClick(int itemIndex, View view) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, if the card
                // was removed and layout has not yet caught up.
                listener.onSelectClick(getAdapterPosition(), itemIndex);
            }
        }

        private void onItemClick(FileProfile file, View view) {
            if (listener != null) {
                listener.onItemClick(file.getFilePath());
            }
        }

        private boolean onItemLongClick(FileProfile file, View view) {
            if (listener != null) {
                listener.onItemLongClick(file);
            }
            // Returning true consumes the long press, so the platform does not deliver a click on
            // release.
            return true;
        }

    }
}
