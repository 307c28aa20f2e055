/*
 * Models one entry of a result list that is either a resource-described entry carrying a class
 * name or a wrapped view, and stores the first kind in the Room table general_result_infos. The
 * type field tells the kinds apart: 1 for the resource constructor, 2 for the view constructor.
 * Room builds rows through the no-argument constructor and the setters, while the two constructors
 * marked ignored serve code that builds entries directly.
 */
package com.selmevio.booster.professor.bean;

import android.view.View;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "general_result_infos")
public class GeneralResultInfo {
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "type")
    private int type;
    /**
     * Not written to the table, so objects loaded by Room have a null view.
     */
    @Ignore
    private View adView;
    @ColumnInfo(name = "class_name")
    private String className;
    @ColumnInfo(name = "title_res")
    private int titleRes;
    @ColumnInfo(name = "description_res")
    private int descriptionRes;
    @ColumnInfo(name = "icon_res")
    private int iconRes;
    @ColumnInfo(name = "source")
    private String source;
    @ColumnInfo(name = "clicked_timestamp")
    private long clickedTimestamp = -1;

    public GeneralResultInfo() {

    }

    @Ignore
    public GeneralResultInfo(int id, String className, int titleRes, int descriptionRes,
                             int iconRes, String source) {
        this.id = id;
        this.type = 1;
        this.className = className;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.source = source;
    }

    @Ignore
    public GeneralResultInfo(View view) {
        type = 2;
        adView = view;
    }

    public View getAdView() {
        return adView;
    }

    public String getClassName() {
        return className == null ? "" : className;
    }

    public long getClickedTimestamp() {
        return clickedTimestamp;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getType() {
        return type;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClickedTimestamp(long clickedTimestamp) {
        this.clickedTimestamp = clickedTimestamp;
    }

    public void setDescriptionRes(int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves source out of the output.
        return "GeneralResultInfo{" +
                "mId=" + id +
                ", mType=" + type +
                ", mAdView=" + adView +
                ", mClassName='" + className + '\'' +
                ", mTitle=" + titleRes +
                ", mDesc=" + descriptionRes +
                ", mIcon=" + iconRes +
                ", mClickedTimeStamp=" + clickedTimestamp +
                '}';
    }
}
