/*
 * Describes one promoted app, tagged for ParseClass with the name promote_app, and turns a click
 * into either a browser visit or a market page according to its action string.
 */
package com.selmevio.booster.professor.bean;

import android.content.Context;
import android.text.TextUtils;

import com.selmevio.booster.professor.parse.ParseClass;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.MarketUtils;

import java.io.Serializable;

@ParseClass(name = "promote_app") //推广app的解析
public class PromoteApp implements Serializable {

    /**
     * The recognised values of action; TextUtils.equals compares them case-sensitively.
     */
    public static final String ACTION_MARKET = "market";
    public static final String ACTION_BROWSER = "browser";

    /**
     * All fields are package-private and null until set; getters return them unchanged.
     */
    String name;//应用名
    String iconUrl;//应用icon地址
    String thumUrl; //预览图地址
    String action; //点击事件
    String pkgName; //app包名
    String pageUrl;//网页地址
    String content;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    /**
     * Dispatches on action: browser opens pageUrl, market opens the market entry for pkgName with
     * two fixed extra strings passed as given, and any other value, null included, does nothing.
     */
    public void onClick(Context context) {
        // TextUtils.equals accepts null on either side, so a null action just falls through both
        // branches.
        if (TextUtils.equals(action, ACTION_BROWSER)) {
            AppUtils.openInBrowser(context, getPageUrl());
        } else if (TextUtils.equals(action, ACTION_MARKET)) {
            MarketUtils.openMarket(context, getPkgName(),"clean","jkqlds");
        }
    }
}
