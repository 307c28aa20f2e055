package com.selmevio.booster.professor.wechat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One found file of a chat clean type, shown under the header of its age bucket (view type 1).
 */
public class ChatCleanFileItem implements MultiItemEntity {
    public final int fileType;
    public final String path;
    public final long size;
    public final String name;
    /**
     * The age bucket, as the header's category: "seven_in", "seven_ago" or "month_ago".
     */
    public final String category;
    /**
     * Identifies the file in selection callbacks: its path.
     */
    public final String key;
    public boolean selected;

    public ChatCleanFileItem(int fileType, String path, long size, String name, String category) {
        this.fileType = fileType;
        this.path = path;
        this.size = size;
        this.name = name;
        this.category = category;
        this.key = path;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
