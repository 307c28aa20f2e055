/*
 * Fills a grid of feature entries, each showing the label and icon resources of a FeatureItem. A
 * tap starts the item's activity class with the item's description as the "com.bat.clean.from"
 * extra, then logs an analytics event with that description. For four known descriptions it also
 * adds an "intent_type" code that tells the target screen which file listing to show.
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
import com.selmevio.booster.professor.binding.IconLabelBinding;

import java.util.List;

public class FileCategoryAdapter extends RecyclerView.Adapter<FileCategoryAdapter.FileCategoryViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<FeatureItem> items;

    public FileCategoryAdapter(Context context, List<FeatureItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull FileCategoryViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public FileCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated through data binding, and the holder keeps that binding to reach the
        // label and icon views.
        IconLabelBinding binding = DataBindingUtil.inflate(inflater, R.layout.advanced_more_content_list_function_recycler_item, parent, false);
        return new FileCategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    class FileCategoryViewHolder extends RecyclerView.ViewHolder {
        private final IconLabelBinding binding;

        FileCategoryViewHolder(IconLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int position) {
            FeatureItem item = items.get(position);
            binding.label.setText(item.getTitleRes());
            binding.icon.setImageResource(item.getIconRes());
            // The click listener is set again on every bind, so a recycled row starts the activity
            // for the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, item.getActivityClass());
                    intent.putExtra("com.bat.clean.from", item.getDescription());

                    // Descriptions are matched case-insensitively, so "MAIN_LIST_RECENT_FILE"
                    // still gets 1003. Any other description gets no intent_type extra at all.
                    if ("main_list_empty_file".equalsIgnoreCase(item.getDescription())) {
                        intent.putExtra("intent_type", 1000);
                    } else if ("main_list_recent_file".equalsIgnoreCase(item.getDescription())) {
                        intent.putExtra("intent_type", 1003);
                    } else if ("main_list_oldest_file".equalsIgnoreCase(item.getDescription())) {
                        intent.putExtra("intent_type", 1002);
                    } else if ("main_list_biggest_file".equalsIgnoreCase(item.getDescription())) {
                        intent.putExtra("intent_type", 1001);
                    }
                    context.startActivity(intent);
                    // The event is logged after startActivity returns, with the same description
                    // that was put in the extra.
                    AnalyticsUtils.onEventWithParam("user_behavior", "main_event", item.getDescription());
                }
            });
        }
    }

}
