/*
 * Represents one clipboard text entry with an id, creation time and selection flag; identity rests
 * only on the text, so two entries with the same text count as one in sets and maps.
 */
package com.selmevio.booster.professor.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ClipboardContentBean implements Serializable {
    private int id;
    private String text;
    private long createdTimestamp;
    private boolean selected;

    public ClipboardContentBean() {

    }

    /**
     * Stamps the creation time with the current wall-clock milliseconds; the no-argument
     * constructor leaves it at zero and the text null.
     */
    public ClipboardContentBean(String text) {
        this.text = text;
        this.createdTimestamp = System.currentTimeMillis();
        this.selected = false;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "ClipboardContentBean{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", createdTimestamp=" + createdTimestamp +
                ", selected=" + selected +
                '}';
    }

    /**
     * Compares text only: id, timestamp and selection are ignored, and a bean with null or empty
     * text equals no bean.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClipboardContentBean) {
            if (!TextUtils.isEmpty(text) && text.equals(((ClipboardContentBean) obj).text)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same field that equals compares, so equal beans share a hash; null text
        // hashes to zero.
        return text == null ? 0 : text.hashCode();
    }
}
