/*
 * Shows a list of AppBean rows in a RecyclerView, each with the app's name, formatted size, icon,
 * last-update date and a loading animation that stays up while the size is not yet known.
 * onCreateViewHolder inflates a row, and AppViewHolder looks up its views once. onBindViewHolder
 * then fills them from the list by position and wires a click that hands the bean to the listener
 * given through setOnAppClickListener. A caller holding a holder can end its loading state later
 * through showSize, without rebinding the row.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.util.DateUtils;
import core.common.app.util.TextFormatter;

import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.AppBean;
import com.sdk.clean.util.SizeFormatter;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

    /**
     * The list passed to the constructor is kept by reference, so the caller's later changes to it
     * show up once the adapter is notified.
     */
    private List<AppBean> items;
    private OnAppClickListener listener;
    private Context context;

    public AppAdapter(Context context, List<AppBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // The bean is final so the click listener below can capture the row's own item.
        final AppBean app = items.get(position);
        holder.name.setText(TextFormatter.format(app.getAppName()));
        holder.size.setText(SizeFormatter.formatSize(app.getPkgSize()));
        holder.icon.setImageDrawable(app.getAppIcon());
        holder.date.setText(DateUtils.formatDate(app.getLastUpdateTime()));
        // 已有大小时隐藏加载动画
        if (app.getPkgSize() > 0) {
            // A size of 0 or less shows the animation. Such a row keeps loading until
            // showSize is called for it.
            holder.animation.setVisibility(View.GONE);
        } else {
            holder.animation.setVisibility(View.VISIBLE);
        }
        holder.size.setText(SizeFormatter.formatSize(app.getPkgSize()));

        // The listener field is read at click time, not at bind time, so a listener set after rows
        // are bound still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppClick(app);
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_app, parent, false);
        return new AppViewHolder(view);
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView size;
        TextView date;
        LottieAnimationView animation;

        AppViewHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_app);
            icon = (ImageView) itemView.findViewById(R.id.iv_app);
            name = (TextView) itemView.findViewById(R.id.app_name);
            size = (TextView) itemView.findViewById(R.id.app_size);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            animation = (LottieAnimationView) itemView.findViewById(R.id.lav_loading);
        }

        /**
         * Only the holder's views change here; the bean's package size is left as it was, so a
         * later rebind of this row shows the animation again while the bean's size is 0 or less.
         */
        public void showSize(long size) {
            animation.setVisibility(View.GONE);
            this.size.setText(SizeFormatter.formatSize(size));
        }

    }

    public interface OnAppClickListener {
        void onAppClick(AppBean app);
    }
}
