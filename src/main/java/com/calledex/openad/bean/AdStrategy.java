/*
 * One network entry in a scene's ordered strategy list. The loaders choose an adapter from
 * partener ("toutiao", "gdt", "bqt", and for interstitials also "ks") and hand placement and style
 * to it. They pass the whole object to AdReport on each request, fill, click and show.
 */
package com.calledex.openad.bean;

import java.io.Serializable;

public class AdStrategy implements Serializable {

    // 广告商
    private String partener;
    // 广告位ID
    private String placement;
    // 策略列表顺序
    private int sort;
    // 样式
    private String style;
    private String ext;
    // 占比
    private int ratio = 0;

    public String getExt() {
        return ext;
    }

    public String getPartener() {
        return partener;
    }

    public String getPlacement() {
        return placement;
    }

    public int getRatio() {
        return ratio;
    }

    public int getSort() {
        return sort;
    }

    /**
     * The interstitial loader picks toutiao full-screen video for style "1" and the ks
     * interstitial for style "0". Any other value, null included, takes the other variant of that
     * network.
     */
    public String getStyle() {
        return style;
    }


    public void setExt(String ext) {
        this.ext = ext;
    }


    public void setPartener(String partener) {
        this.partener = partener;
    }


    public void setPlacement(String placement) {
        this.placement = placement;
    }


    public void setRatio(int ratio) {
        this.ratio = ratio;
    }


    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "AdStrategy{" +
                "partener='" + partener + '\'' +
                ", placement='" + placement + '\'' +
                ", sort=" + sort +
                ", style='" + style + '\'' +
                ", ext='" + ext + '\'' +
                ", ratio=" + ratio +
                '}';
    }
}
