/*
 * Shows search results as rows of name, path and formatted creation time, passing row clicks and
 * long presses to an optional listener. It has no payload path, so every change rebinds a whole
 * row, and it keeps no selection state.
 */
package com.android.common.filegadget.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;
import com.android.common.filegadget.binding.SearchFileBinding;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.util.DateUtils;

import java.util.List;

public class SearchFileAdapter extends RecyclerView.Adapter<SearchFileAdapter.ViewHolder> {

    /**
     * Kept by reference from submitList, not copied, so the caller must not change it without
     * submitting again; null means no items.
     */
    private List<FileProfile> files;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindFile(files.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_file, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public void submitList(List<FileProfile> files) {
        this.files = files;
        // Rebinds every row, with no diff.
        notifyDataSetChanged();
    }

    public interface Listener {
        void onItemClick(String path);

        void onItemLongClick(FileProfile file);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SearchFileBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast assumes item_search_file's generated binding is a SearchFileBinding.
            binding = (SearchFileBinding) DataBindingUtil.bind(itemView);
        }

        void bindFile(FileProfile file) {
            // Set on every bind so a recycled holder's listeners capture the file it now shows.
            binding.getRoot().setOnClickListener((view) -> onItemClick(file, view));
            binding.getRoot().setOnLongClickListener((view) -> onItemLongClick(file, view));
            binding.nameView.setText(file.getFileName());
            binding.pathView.setText(file.getFilePath());
            binding.timeView.setText(DateUtils.formatTime(file.getCreateTime()));
        }

        private void onItemClick(FileProfile file, View view) {
            if (listener != null) {
                // Only the path is handed on; a listener that needs the whole file gets it from
                // the long press.
                listener.onItemClick(file.getFilePath());
            }
        }

        private boolean onItemLongClick(FileProfile file, View view) {
            if (listener != null) {
                listener.onItemLongClick(file);
                return true;
            }
            // With no listener set, returning false leaves the long press unconsumed, so the
            // platform may still deliver a click on release.
            return false;
        }
    }
}
