package com.selmevio.booster.professor.wechat.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.c_2;
import com.common.log.Logger;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.wechat.bean.ChatCleanHeaderItem;

import java.util.List;

public abstract class ChatCleanMultiAdapter extends com.chad.library.a.a.a_2<c_2, com.chad.library.a.a.c_2> {

    protected ActionListener listener;

    public ChatCleanMultiAdapter(List<c_2> data) {
        super(data);
    }

    /**
     * item must be a ChatCleanHeaderItem, or the cast throws ClassCastException. The subclasses
     * call this only for view type 0.
     */
    protected void convertCommon(com.chad.library.a.a.c_2 helper, c_2 item) {
        ChatCleanHeaderItem headerItem = (ChatCleanHeaderItem) item;
        helper.f(R.id.header_title, headerItem.title);
        helper.d(R.id.header_arrow, headerItem.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        helper.e(R.id.header_select, headerItem.selected ? R.string.btn_cancel : R.string.btn_select);
        // Clicking a header collapses an expanded group and expands a collapsed one
        helper.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so it matches inserts and
            // removals made since binding. It can be NO_POSITION (-1) while the row is being
            // removed.
            int pos = helper.getAdapterPosition();
            Logger.log(com.chad.library.a.a.b_2.I, "convert pos = " + pos);
            if (headerItem.isExpanded()) {
                j(pos);
            } else {
                p(pos);
            }
        });

        TextView selectView = helper.itemView.findViewById(R.id.header_select);
        selectView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupSelect(helper.getAdapterPosition(), headerItem.category, headerItem.selected);
            }
        });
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
