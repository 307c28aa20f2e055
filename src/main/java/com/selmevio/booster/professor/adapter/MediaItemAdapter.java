/*
 * Lists apps with their network traffic. Each row shows the app icon, the app name, and the
 * downloaded and uploaded byte counts formatted as sizes. The adapter's list starts empty and is
 * refilled in place by replaceItems, so one list object serves for the adapter's whole life.
 * getItems hands out that same list.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selmevio.booster.professor.GlideApp;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.NetworkAppBean;
import com.selmevio.booster.professor.binding.AbstractProgressDetailBinding;
import com.library.common.app.AppIconLoader;
import com.sdk.clean.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class MediaItemAdapter extends RecyclerView.Adapter<MediaItemAdapter.MediaViewHolder>
{


    private List<NetworkAppBean> items = new ArrayList<>();

    private LayoutInflater inflater;

    public MediaItemAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    public List<NetworkAppBean> getItems()
    {
        return this.items == null ? new ArrayList<>() : this.items;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position)
    {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        AbstractProgressDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.network_monitor_loading_recycle_item, parent, false);
        return new MediaViewHolder(binding);
    }

    public void replaceItems(List<NetworkAppBean> items)
    {
        // The given items are copied into the adapter's own list, so the caller's list is not
        // kept, and a null argument throws after the clear. No change is signalled here, so rows
        // redraw only once a notify call follows.
        this.items.clear();
        this.items.addAll(items);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder
    {

        private AbstractProgressDetailBinding binding;

        public MediaViewHolder(@NonNull AbstractProgressDetailBinding binding)
        {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(NetworkAppBean item)
        {
            // The icon comes from an AppIconLoader model built from the package name, and
            // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk.
            GlideApp.with(itemView)
                .load(AppIconLoader.forPackage(item.getPackageName()))
                .placeholder(R.drawable.media_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.iconImage);

            binding.detailText.setText(item.getName());
            // Download and upload share one format string and differ only in the size passed in.
            binding.messageText.setText(itemView.getContext().getString(R.string.network_monitor_traffic_value, SizeFormatter.formatSize(item.getDownload())));
            binding.footerText.setText(itemView.getContext().getString(R.string.network_monitor_traffic_value, SizeFormatter.formatSize(item.getUpload())));
        }
    }
}
