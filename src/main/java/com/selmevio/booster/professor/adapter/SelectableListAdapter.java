/*
 * Shows CategoryItem rows with a name, formatted size, icon, a formatted count and a check icon. A
 * tap on a row first asks the callback whether selection is allowed. It then flips the item's
 * checked flag, redraws the icon and reports the item to the callback. Items start as an empty
 * list and are replaced through setItems, which does not notify, so the caller must tell the
 * adapter the data changed afterwards.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.sdk.clean.model.CategoryItem;
import com.sdk.clean.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the count is 0 before setItems is called.
     */
    private List<CategoryItem> items = new ArrayList<>();
    private SelectionCallback callback;
    private Context context;

    public SelectableListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<CategoryItem> getItems() {
        // After setItems(null) a new empty list is returned each time and is not stored, so adding
        // to it changes nothing that is shown.
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<CategoryItem> items) {
        this.items = items;
    }

    public void setOnItemListener(SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a SelectableViewHolder.
        final SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
        viewHolder.layout.setVisibility(View.VISIBLE);
        final CategoryItem category = items.get(position);
        viewHolder.title.setText(category.getName());
        viewHolder.sizeText.setText(SizeFormatter.formatSize(category.getSize()));
        viewHolder.icon.setImageDrawable(category.getIcon());
        // The item's count is inserted into the formate_n_app string resource.
        viewHolder.countText.setText(context.getString(R.string.formate_n_app, category.getCount()));
        viewHolder.checkIcon.setImageResource(category.isChecked() ? R.drawable.circle_checked : R.drawable.circle_unchecked);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so setOnItemListener must be called
                // before any row can be tapped.
                if (!callback.canSelect()) {
                    return;
                }
                // The flag is flipped first, so both the redrawn icon and the callback see the new
                // state.
                category.setChecked(!category.isChecked());
                viewHolder.checkIcon.setImageResource(category.isChecked() ? R.drawable.circle_checked : R.drawable.circle_unchecked);
                callback.onItemSelected(category);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_junk_category, parent, false);
        return new SelectableViewHolder(view);
    }

    public static class SelectableViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView icon;
        TextView title;
        TextView sizeText;
        public TextView countText;
        ImageView checkIcon;

        SelectableViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_app);
            icon = (ImageView) itemView.findViewById(R.id.iv_app);
            title = (TextView) itemView.findViewById(R.id.tv_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    public interface SelectionCallback {
        boolean canSelect();

        void onItemSelected(CategoryItem category);
    }
}
