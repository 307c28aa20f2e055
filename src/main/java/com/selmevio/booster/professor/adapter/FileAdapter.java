/*
 * Shows VideoInfo entries through a data-bound cell with a thumbnail that Glide loads from the
 * file path, and a checkbox. A tap on the cell opens the video through VideoQuery. Toggling the
 * checkbox writes the new state into the VideoInfo and tells the listener whether the item became
 * selected or deselected, which lets the listener keep a running count. bind must attach the new
 * checkbox listener before it sets the checked state, and onCheckChanged's comparison keeps that
 * setChecked call from being reported.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.GlideApp;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.binding.ItemCheckBinding;
import com.sdk.clean.model.VideoInfo;
import com.sdk.clean.video.VideoQuery;

import java.io.File;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    private final LayoutInflater inflater;
    private List<VideoInfo> items;
    private Context context;
    private OnSelectionChangedListener listener;

    public FileAdapter(Context context, List<VideoInfo> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        VideoInfo item = items.get(position);
        holder.binding.checkBox.setTag(String.valueOf(position));
        holder.bind(position, item);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_media_item, parent, false);
        return new FileViewHolder(view);
    }

    public void setOnSelectionListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean selected);
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        ItemCheckBinding binding;

        FileViewHolder(View itemView) {
            super(itemView);
            // Attaches the generated binding to the view that onCreateViewHolder already inflated.
            binding = DataBindingUtil.bind(itemView);
        }

        private void openFile(VideoInfo item, View view) {
            VideoQuery.openVideo(context, item.getPath());
        }

        private void onCheckChanged(VideoInfo item, CompoundButton buttonView, boolean isChecked) {
            // The callback fires only when the box state differs from the item. When bind calls
            // setChecked with the item's own state, nothing is reported, and a real toggle is
            // reported once.
            if (item.isChecked() != isChecked) {
                item.setChecked(isChecked);
                if (listener != null) {
                    listener.onSelectionChanged(isChecked);
                }
            }
        }

        void bind(int position, VideoInfo item) {
            binding.getRoot().setOnClickListener(v -> openFile(item, v));
            // Both listeners are replaced on each bind, before setChecked, so a recycled cell
            // never toggles or opens the item it showed before.
            binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));
            binding.setItem(item);
            binding.checkBox.setChecked(item.isChecked());
            // The placeholder shows until the file's thumbnail loads, and centerCrop fills the
            // image view.
            GlideApp.with(itemView.getContext())
                    .load(Uri.fromFile(new File(item.getPath())))
                    .placeholder(R.drawable.app_icon)
                    .centerCrop()
                    .into(binding.imageView);
        }

    }
}
