/*
 * Shows a flat list of files as selectable rows. A mode fixed at construction changes how the name
 * is drawn and is passed back with each click. submitList takes a copy of the list and rebinds
 * every row, while a rebind with a payload only repaints a row's checkbox and background. Row
 * clicks, checkbox clicks and long presses go to the optional listener.
 */
package com.android.common.filegadget.list.adapter;

import android.view.LayoutInflater;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;
import com.android.common.filegadget.binding.FileDetailBinding;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.util.ColorFormatter;
import com.android.common.filegadget.util.DateUtils;
import com.android.common.filegadget.util.FileSizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class FileDetailAdapter extends RecyclerView.Adapter<FileDetailAdapter.ViewHolder> {

    private List<FileProfile> files;
    private Listener listener;
    /**
     * Fixed for the adapter's life, so every row is drawn in the same mode.
     */
    private int mode;

    public FileDetailAdapter(int mode) {
        this.mode = mode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindFile(files.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) { // if the payloads is empty, it means the view will be refreshed, so just call bind directly
            onBindViewHolder(holder, position);
        } else {// if the payloads is not empty, it means the view will be changed, so just change the view directly
            // Only the selection look changes; text, icon and divider keep their last full bind.
            holder.updateSelection(files.get(position));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Zero until submitList is called with a non-null list.
        return files == null ? 0 : files.size();
    }

    public void submitList(List<FileProfile> files) {
        // Copied: the repository removes deleted files from its list on a worker thread, and the
        // RecyclerView must not see that before this call notifies it.
        this.files = files == null ? null : new ArrayList<>(files);
        notifyDataSetChanged();
    }

    public interface Listener {
        /**
         * index is the row's adapter position, or -1 if the row is no longer in the adapter.
         */
        void onSelectClick(int index);

        void onItemClick(int mode, String path);

        void onItemLongClick(FileProfile file);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private FileDetailBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = (FileDetailBinding) DataBindingUtil.bind(itemView);
        }

        void bindFile(FileProfile file) {
            // Listeners are set on every bind so that a recycled holder's lambdas capture this
            // file, not the one it showed before.
            binding.getRoot().setOnLongClickListener((view) -> onItemLongClick(file, view));
            binding.getRoot().setOnClickListener((view) -> onItemClick(file, view));
            binding.selectButton.setOnClickListener((view) -> onSelectClick(view));
            binding.timeView.setText(DateUtils.formatTime(file.getCreateTime()));
            binding.pathView.setText(file.getFilePath());
            binding.backgroundView.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), file.isSelected() ? R.color.colorPrimary : R.color.white));
            binding.selectButton.setImageResource(file.isSelected() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            // mode 1000 lists empty files and folders
            if (mode == 1000) {
                // Category 0 picks the empty-file hint and any other value the empty-folder hint.
                // The name is HTML-encoded so characters such as < show as text, and the primary
                // color goes in as a string for the markup. sizeView is not written in this mode,
                // and since mode never changes within an adapter, it is never written at all.
                binding.nameView.setText(HtmlCompat.fromHtml(binding.getRoot().getContext().getString(file.getCategory() == 0 ? R.string.file_clean_empty_file_hint : R.string.file_clean_empty_folder_hint, TextUtils.htmlEncode(file.getFileName()), ColorFormatter.toColorString(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary))),  HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                binding.nameView.setText(file.getFileName());
                binding.sizeView.setText(FileSizeUtils.formatSize(file.getFileSize()));
            }
            // The path is loaded as an image; file_empty is shown while loading and when the file
            // cannot be decoded.
            RequestBuilder<Drawable> request = Glide.with(binding.getRoot().getContext()).load(file.getFilePath());
            request.placeholder(R.drawable.file_empty).error(R.drawable.file_empty).circleCrop().into(binding.iconView);
            // Hides the divider on the last row only; submitList rebinds every row, so the old
            // last row gets its divider back after items are added.
            if (getAdapterPosition() == getItemCount() - 1) {
                binding.dividerView.setVisibility(View.GONE);
            } else {
                binding.dividerView.setVisibility(View.VISIBLE);
            }
        }

        void updateSelection(FileProfile file) {
            binding.selectButton.setImageResource(file.isSelected() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            binding.backgroundView.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), file.isSelected() ? R.color.colorPrimary : R.color.white));
        }

        private boolean onItemLongClick(FileProfile file, View view) {
            if (listener != null) {
                listener.onItemLongClick(file);
            }
            // Returning true consumes the long press, so no click is delivered on release.
            return true;
        }

        private void onItemClick(FileProfile file, View view) {
            if (listener != null) {
                // The adapter's mode goes with the path, so the listener can tell apart clicks
                // from adapters in different modes.
                listener.onItemClick(mode, file.getFilePath());
            }
        }

        private void onSelectClick(View view) {
            if (listener != null) {
                // Read at click time, so the index reflects moves made since the row was bound.
                listener.onSelectClick(getAdapterPosition());
            }
        }
    }
}
