/*
 * Shows promoted apps as cards with a name, a short text, and a thumbnail and an icon loaded from
 * URLs. A tap on the card and a tap on its action button take the same path. Items without a
 * package name are ignored. For the others, an analytics event carrying the OS release, the device
 * brand and the package is sent, and then the item handles the click with the adapter's context.
 * The list comes in through the constructor, and getItemCount reads its size directly, so it must
 * not be null.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.GlideApp;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.PromoteApp;

import java.util.List;
import java.util.Map;

public class PromoteAppAdapter extends RecyclerView.Adapter<PromoteAppAdapter.PromoteViewHolder>
{

    private List<PromoteApp> items;
    private Context context;

    public PromoteAppAdapter(Context context, List<PromoteApp> items)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PromoteAppAdapter.PromoteViewHolder holder, int position)
    {

        PromoteApp item = items.get(position);

        holder.nameView.setText(item.getName());
        holder.contentView.setText(item.getContent());

        // Both images load through Glide tied to the adapter's context, each showing its own
        // placeholder until its URL loads.
        GlideApp.with(context)
                .load(item.getThumUrl())
                .placeholder(R.drawable.promote_thumb_placeholder)
                .into(holder.thumbView);

        GlideApp.with(context)
                .load(item.getIconUrl())
                .placeholder(R.mipmap.promote_icon_placeholder)
                .into(holder.iconView);
        // Both listeners are set again on every bind, so a reused card acts on the item it now
        // shows.
        holder.itemView.setOnClickListener((view) -> onItemClick(item, view));
        holder.actionButton.setOnClickListener((view) -> onButtonClick(item, view));
    }

    private void onItemClick(PromoteApp item, View view)
    {
        openPromote(item);
    }

    private void onButtonClick(PromoteApp item, View view)
    {
        openPromote(item);
    }

    private void openPromote(PromoteApp item)
    {
        // Without a package name there is nothing to report, so both the event and item.onClick
        // are skipped.
        if(TextUtils.isEmpty(item.getPkgName()))
        {
            return;
        }

        // The event map holds three keys: the OS release, the device brand and the promoted
        // package.
        Map<String,String> map = new ArrayMap<>();
        map.put("os_ver", Build.VERSION.RELEASE);
        map.put("brand", Build.BRAND);
        map.put("pkg", item.getPkgName());

        AnalyticsUtils.onEvent("promote", map);

        // The item decides what a click does; the adapter only reports it first.
        item.onClick(context);
    }

    @Override
    public PromoteAppAdapter.PromoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promote_app, parent, false);
        return new PromoteViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public static class PromoteViewHolder extends RecyclerView.ViewHolder
    {

        AppCompatImageView iconView;
        ImageView thumbView;

        TextView nameView;
        TextView contentView;
        Button actionButton;

        PromoteViewHolder(View itemView)
        {
            super(itemView);

            iconView = itemView.findViewById(R.id.promote_icon);
            thumbView = itemView.findViewById(R.id.promote_thumb);
            nameView = itemView.findViewById(R.id.item_title);
            contentView = itemView.findViewById(R.id.promote_content);
            TextView actionView = itemView.findViewById(R.id.promote_action_text);
            actionButton = itemView.findViewById(R.id.promote_action_button);
        }


    }

}
