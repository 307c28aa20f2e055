/*
 * Binds a list of promoted apps to grid cells. Each cell shows the app's name, its description, an
 * icon loaded with Glide and a button whose label depends on whether the package is installed. A
 * click on either the button or the whole cell runs the app's own click action and then reports
 * the click with the grid type through AppsPromote.
 */
package com.android.common.promote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.bean.PromoteApp;
import com.bumptech.glide.Glide;

import java.util.List;

public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.GridViewHolder> {

    private Context context;
    /**
     * The list is held by reference and read at bind time. When it is null, getItemCount returns
     * 0, so onBindViewHolder is never asked for a position.
     */
    private List<PromoteApp> promotes;

    public AppGridAdapter(Context context, List<PromoteApp> promotes) {
        this.context = context;
        this.promotes = promotes;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        holder.bind(promotes.get(position));
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_appgrid, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == promotes ? 0 : promotes.size();
    }


    class GridViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView icon;
        private TextView nameText;
        private TextView descText;
        private Button installButton;

        GridViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.imgIcon);
            nameText = itemView.findViewById(R.id.tvAppName);
            descText = itemView.findViewById(R.id.tvDesc);
            AppCompatRatingBar ratingBar = itemView.findViewById(R.id.ratingBar);
            installButton = itemView.findViewById(R.id.btnInstall);
        }

        void bind(PromoteApp promote) {
            nameText.setText(promote.getName());
            descText.setText(promote.getContent());

            // The same drawable is shown while the icon loads and when the load fails.
            Glide.with(context)//
                    .load(promote.getIconUrl())//
                    .placeholder(R.drawable.ic_android_black_24dp)
                    .error(R.drawable.ic_android_black_24dp)
                    .into(icon);

            // The label is chosen again on every bind, so a recycled cell never keeps the label of
            // the app it showed before.
            if (AppUtils.isInstalled(context, promote.getPkgName())) {
                installButton.setText(R.string.open_app);
            } else {
                installButton.setText(R.string.com_install);
            }
            // Both listeners are set again on every bind, so each one captures the app now bound
            // rather than one from an earlier position.
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promote.onClick(context);
                    // The report comes after the app's own action. It reaches a listener only if
                    // the stored config has one.
                    AppsPromote.notifyClick(promote, AppsPromote.TYPE_GRID);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promote.onClick(context);
                    AppsPromote.notifyClick(promote, AppsPromote.TYPE_GRID);
                }
            });
        }
    }
}
