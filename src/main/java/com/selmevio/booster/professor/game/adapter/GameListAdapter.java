/*
 * RecyclerView adapter that shows game entries as cards, each with a title, an icon loaded through
 * Glide, a count subtitle and a level indicator; tapping a card reports its package name to a
 * listener. Rows come from submitList, which swaps the list reference and redraws everything, and
 * a null list gives zero rows. onItemClicked calls the listener without a null check, so
 * setListener needs to run before any card can be tapped.
 */
package com.selmevio.booster.professor.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.GlideApp;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.binding.CardInfoBinding;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ItemViewHolder> {

    /**
     * Holds the caller's list as passed in; entries may be null and are drawn as blank rows.
     */
    private List<GameItem> items;
    private ItemSelectListener listener;

    private void onItemClicked(GameItem item, View view) {
        listener.onPackageSelected(item.packageName);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        final GameItem item = items.get(position);
        // A null entry is shown as an empty row with no click listener.
        if (item == null) {
            holder.binding.cardView.setOnClickListener(null);
            holder.binding.titleView.setText(null);
            holder.binding.subtitleView.setText(null);
            // Cancels any pending Glide load on a recycled view, so an image requested for an
            // earlier item cannot land on this blank row after the default icon is set.
            GlideApp.with(holder.itemView.getContext()).clear(holder.binding.rightIcon);
            holder.binding.rightIcon.setImageResource(R.drawable.icon_default_app_icon);
            return;
        }
        holder.bind(item);
        // The lambda captures this position's item, so a recycled holder always reports the
        // package it currently shows.
        holder.binding.cardView.setOnClickListener(view -> onItemClicked(item, view));
    }

    @NonNull
    @Override
    public GameListAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_game_list, parent, false);
        return new ItemViewHolder(view);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void submitList(List<GameItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface ItemSelectListener {
        void onPackageSelected(String packageName);
    }

    /**
     * Wraps the data binding of one inflated card layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        CardInfoBinding binding;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view was inflated with LayoutInflater, so DataBindingUtil.bind attaches the
            // generated binding to the existing view instead of inflating a new one.
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(GameItem item) {
            if (item == null) {
                return;
            }
            binding.titleView.setText(item.title);
            GlideApp.with(itemView.getContext())
                    .load(item.iconUrl)
                    .placeholder(R.drawable.icon_default_app_icon)
                    .error(R.drawable.icon_default_app_icon)
                    .into(binding.rightIcon);
            // The count is placed into the junk_section_count_text string resource.
            binding.subtitleView.setText(itemView.getContext().getString(R.string.junk_section_count_text, item.count));
            // For a non-negative level the remainder keeps the drawable level within 0 to 8, for
            // example 12 becomes 3; Java keeps the sign, so -2 stays -2.
            int levelValue = item.level % 9;
            binding.leftIcon.setImageLevel(levelValue);
        }
    }

    /**
     * Value holder for one card, with all fields final and set once in the constructor.
     */
    public static class GameItem {
        public final int level;
        public final String title;
        public final String iconUrl;
        public final int count;
        public final String packageName;

        public GameItem(int level, String title, String iconUrl, int count, String packageName) {
            this.level = level;
            this.title = title;
            this.iconUrl = iconUrl;
            this.count = count;
            this.packageName = packageName;
        }
    }
}
