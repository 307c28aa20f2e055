/*
 * Lists AppUsageInfo entries with an icon, a name, a usage percentage and a checkbox. The holder's
 * bind scales each item's ratio, rounds it and places it in a string resource, then shows the
 * item's checked state. Checkbox changes are reported to the listener by position only. The
 * adapter never writes the new state back into the item, so the handler of onItemChecked must keep
 * item.isChecked() in step, or a rebind will restore the old state.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import core.common.app.util.MathUtils;

import com.selmevio.booster.professor.R;
import com.sdk.clean.model.AppUsageInfo;

import java.util.List;

public class CheckableItemAdapter extends RecyclerView.Adapter<CheckableItemAdapter.CheckableItemViewHolder> {

    private Context context;
    /**
     * Multiplier applied to each item's ratio before rounding; for example, a ratio of 0.002 gives
     * 0.6.
     */
    private double scale = 300;//扩大倍数

    private List<AppUsageInfo> items;
    private LayoutInflater inflater;
    private OnItemCheckedListener listener;

    public CheckableItemAdapter(Context context, List<AppUsageInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckableItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @NonNull
    @Override
    public CheckableItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.viewholder_app_usage, parent, false);
        return new CheckableItemViewHolder(view);
    }


    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean check);
    }

    class CheckableItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView percentText;
        private CheckBox checkBox;

        CheckableItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            title = (TextView) itemView.findViewById(R.id.tv_name);
            percentText = (TextView) itemView.findViewById(R.id.tv_percent);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_check);
        }


        void bind(int position, AppUsageInfo item) {
            // The old listener must be detached first, or the setChecked call below on a recycled
            // holder would fire it and report the previous row's position.
            checkBox.setOnCheckedChangeListener(null);
            icon.setImageDrawable(item.getIcon());
            title.setText(item.getName());
            double per = item.getRatio() * scale;
            float percent = MathUtils.round(per, 2);
            // A result of exactly 0 is raised to 0.01, so no row ever shows a zero percentage.
            if (percent == 0) {
                percent = 0.01f;
            }

            percentText.setText(itemView.getContext().getResources().getString(R.string.top_percent, String.valueOf(percent)));
            checkBox.setChecked(item.isChecked());
            // The position is captured when the row is bound, so it stays correct only until the
            // list changes and the row is bound again.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onItemChecked(position, isChecked);
                    }
                }
            });
        }
    }

}
