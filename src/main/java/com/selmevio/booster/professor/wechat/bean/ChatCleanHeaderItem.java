package com.selmevio.booster.professor.wechat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The header of one age bucket (view type 0); its files are its sub items, shown while expanded.
 * index orders the buckets: 1 within a week, 2 within a month, 3 older.
 */
public class ChatCleanHeaderItem implements MultiItemEntity {
    public final int index;
    public final String category;
    public final String title;
    public boolean selected;

    private final List<ChatCleanFileItem> subItems = new ArrayList<>();
    private boolean expanded;

    public ChatCleanHeaderItem(int index, String category, String title) {
        this.index = index;
        this.category = category;
        this.title = title;
    }

    public void addSubItem(ChatCleanFileItem item) {
        subItems.add(item);
    }

    public List<ChatCleanFileItem> getSubItems() {
        return subItems;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
