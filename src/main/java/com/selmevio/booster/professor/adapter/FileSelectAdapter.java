/*
 * Shows image files as rows with a thumbnail, a checkbox and data-bound item fields. Tapping a row
 * opens the image at the item's path. Toggling the checkbox writes the new state onto the
 * CleanItem and passes only the boolean to the selection listener, so any totals have to be worked
 * out from the items themselves. The list comes in through the constructor and is read in place.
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
import com.selmevio.booster.professor.binding.CheckImageBinding;
import com.sdk.clean.model.CleanItem;
import com.sdk.clean.picture.ImageUtils;

import java.io.File;
import java.util.List;

public class FileSelectAdapter extends RecyclerView.Adapter<FileSelectAdapter.FileViewHolder>
{

    private List<CleanItem> items;
    private LayoutInflater inflater;
    private Context context;
    private OnSelectionChangedListener checkedListener;

    public FileSelectAdapter(Context context, List<CleanItem> items)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position)
    {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.view_picture_item, parent, false);
        return new FileViewHolder(view);
    }

    public void setOnCheckedListener(FileSelectAdapter.OnSelectionChangedListener listener)
    {
        this.checkedListener = listener;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public interface OnSelectionChangedListener
    {
        void onCheckedChanged(boolean checked);
    }

    class FileViewHolder extends RecyclerView.ViewHolder
    {

        CheckImageBinding binding;

        FileViewHolder(View itemView)
        {
            super(itemView);

            this.binding = DataBindingUtil.bind(itemView);
        }

        private void onOpenFile(CleanItem item, View view)
        {
            ImageUtils.openImage(context, item.getPath());
        }

        private void onCheckChanged(CleanItem item, CompoundButton buttonView, boolean isChecked)
        {
            // bind calls setChecked on the box, which fires this handler too. Because the item
            // already holds that state, this early return keeps a rebind from reporting a change
            // the user never made.
            if (item.isChecked() == isChecked)
            {
                return;
            }

            item.setChecked(isChecked);

            if(checkedListener != null)
            {
                checkedListener.onCheckedChanged(isChecked);
            }
        }

        void bind(CleanItem item)
        {
            binding.getRoot().setOnClickListener((v) -> onOpenFile(item, v));
            // The listener is attached before setChecked below. If it were attached afterwards,
            // the programmatic check would run the listener left over from this view's previous
            // item and could write the new state onto that old item.
            binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));

            binding.setItem(item);
            binding.checkBox.setChecked(item.isChecked());

            // The file path is loaded as a file Uri, with the placeholder shown until it decodes,
            // and centerInside scales the image to fit inside the view without cropping.
            GlideApp.with(itemView.getContext())
                .load(Uri.fromFile(new File(item.getPath())))
                .placeholder(R.drawable.media_placeholder)
                .centerInside()
                .into(binding.imageView);
        }
    }
}
