/*
 * Fills a grid of tool entries, each showing the label and icon resources of a FeatureItem. A tap
 * starts the item's activity class with its description as the "com.bat.clean.from" extra, then
 * logs an analytics event with the same description. Unlike the file category grid, it adds no
 * intent_type extra.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.FeatureItem;
import com.selmevio.booster.professor.binding.ImageTextBinding;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<FeatureItem> items;

    public ToolAdapter(Context context, List<FeatureItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated through data binding, and the holder keeps the binding to set the
        // label and icon.
        ImageTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.advanced_content_list_function_recycler_item, parent, false);
        return new ToolViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        private final ImageTextBinding binding;

        ToolViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int position) {
            FeatureItem item = items.get(position);
            binding.label.setText(item.getTitleRes());
            binding.icon.setImageResource(item.getIconRes());
            // The listener is set again on each bind, so a recycled row starts the activity of the
            // item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, item.getActivityClass());
                    // The description serves as both the source extra read by the started activity
                    // and the parameter of the analytics event below.
                    intent.putExtra("com.bat.clean.from", item.getDescription());
                    context.startActivity(intent);
                    AnalyticsUtils.onEventWithParam("user_behavior", "main_event", item.getDescription());
                }
            });
        }
    }

}
