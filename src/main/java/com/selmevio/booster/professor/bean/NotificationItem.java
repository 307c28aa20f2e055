/*
 * Stores a captured notification's package, title, content, post time and checked flag as a row of
 * the Room table notification_items, alongside in-memory extras that are not written to the table.
 * The pending intent, key and tag are marked ignored, so they exist only on objects built in code
 * and stay null on rows loaded back from the database.
 */
package com.selmevio.booster.professor.bean;

import android.app.PendingIntent;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 保存的通知栏信息
 */
@Entity(tableName = "notification_items")
public class NotificationItem {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "package_name")
    private String packageName;
    @Ignore
    private PendingIntent pendingIntent;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "content")
    private String content;
    @ColumnInfo(name = "post_time")
    private long postTime;
    @Ignore
    private String key;
    @ColumnInfo(name = "checked")
    private byte checked;
    @Ignore
    private String tag;

    public byte getChecked() {
        return checked;
    }

    public int getId() {
        return id;
    }

    /**
     * Content, package name and title getters map null to an empty string; the key and tag getters
     * return null as is.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getKey() {
        return key;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setChecked(byte checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    @Override
    public String toString() {
        // Prints postTime under the label mWhen and uses the raw nullable fields, so unset strings
        // appear as 'null'.
        return "NotificationItem{" +
                "mId=" + id +
                ", mPackageName='" + packageName + '\'' +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mWhen=" + postTime +
                ", checked=" + checked +
                ", mKey='" + key + '\'' +
                ", mTag='" + tag + '\'' +
                ", mPendingIntent=" + pendingIntent +
                '}';
    }
}
