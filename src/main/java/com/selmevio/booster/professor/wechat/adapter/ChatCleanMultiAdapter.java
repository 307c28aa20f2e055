package com.selmevio.booster.professor.wechat.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import base.common.core.Logger;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.wechat.bean.ChatCleanHeaderItem;

import java.util.List;

public abstract class ChatCleanMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    protected ActionListener listener;

    public ChatCleanMultiAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * item must be a ChatCleanHeaderItem, or the cast throws ClassCastException. The subclasses
     * call this only for view type 0.
     */
    protected void convertCommon(BaseViewHolder helper, MultiItemEntity item) {
        ChatCleanHeaderItem headerItem = (ChatCleanHeaderItem) item;
        helper.setText(R.id.header_title, headerItem.title);
        helper.setImageResource(R.id.header_arrow, headerItem.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        helper.setText(R.id.header_select, headerItem.selected ? R.string.btn_cancel : R.string.btn_select);
        // Clicking a header collapses an expanded group and expands a collapsed one
        helper.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so it matches inserts and
            // removals made since binding. It can be NO_POSITION (-1) while the row is being
            // removed.
            int pos = helper.getAdapterPosition();
            Logger.log("BaseQuickAdapter", "convert pos = " + pos);
            if (headerItem.isExpanded()) {
                collapse(pos);
            } else {
                expand(pos);
            }
        });

        TextView selectView = helper.itemView.findViewById(R.id.header_select);
        selectView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupSelect(helper.getAdapterPosition(), headerItem.category, headerItem.selected);
            }
        });
    }

    /**
     * Expands every header (what the 2.x library's expandAll did); call it once the adapter is
     * set on the list. Walks from the end so inserted rows do not shift headers still to visit.
     */
    public void initData() {
        for (int i = getData().size() - 1; i >= 0; i--) {
            expand(i);
        }
    }

    /**
     * Inserts a collapsed header's files right below it. Any other position, NO_POSITION
     * included, is ignored.
     */
    private void expand(int pos) {
        if (pos < 0 || pos >= getData().size() || !(getData().get(pos) instanceof ChatCleanHeaderItem)) return;
        ChatCleanHeaderItem header = (ChatCleanHeaderItem) getData().get(pos);
        if (header.isExpanded()) return;
        header.setExpanded(true);
        getData().addAll(pos + 1, header.getSubItems());
        notifyItemChanged(pos);
        notifyItemRangeInserted(pos + 1, header.getSubItems().size());
    }

    /**
     * Removes the rows that follow an expanded header up to the next header. Any other position
     * is ignored.
     */
    private void collapse(int pos) {
        if (pos < 0 || pos >= getData().size() || !(getData().get(pos) instanceof ChatCleanHeaderItem)) return;
        ChatCleanHeaderItem header = (ChatCleanHeaderItem) getData().get(pos);
        if (!header.isExpanded()) return;
        header.setExpanded(false);
        int end = pos + 1;
        while (end < getData().size() && !(getData().get(end) instanceof ChatCleanHeaderItem)) end++;
        getData().subList(pos + 1, end).clear();
        notifyItemChanged(pos);
        notifyItemRangeRemoved(pos + 1, end - pos - 1);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns how many grid columns the item at position takes, from 1 up to the layout's span
     * count.
     */
    public abstract int getSpanSize(GridLayoutManager gridLayoutManager, int position);

    public interface ActionListener {
        void onOpenFile(String absolutePath);

        void onGroupSelect(int pos, String category, boolean toSelect);

        void onFileSelect(int pos, String key, boolean toSelect);
    }
}
