/*
 * Describes a redirect item with a name, type, url, click action and ratio, and when clicked opens
 * its url either in WebViewActivity or through AppUtils.openInBrowser.
 */
package com.selmevio.booster.professor.bean;

import android.app.Activity;
import android.text.TextUtils;

import androidx.room.Ignore;

import com.selmevio.booster.professor.activity.WebViewActivity;
import com.selmevio.booster.professor.parse.ParseClass;
import com.selmevio.booster.professor.util.AppUtils;

import java.io.Serializable;

/**
 * 跳转类型的实体
 */
@ParseClass(name = "RedirectSlide")
public class RedirectSlide implements Serializable {
    private static final String ACTION_WEBVIEW = "webview";
    private static final String ACTION_BROWSER = "browser";
    private static final String ACTION_WECHAT_MP = "wechat_mp";
    String name; //名称
    String type;
    String url; //点击后跳转链接
    String click; //点击后进行的行为
    /**
     * Has no setter; it is read through getRatio and stays 0 unless assigned from within the
     * package.
     */
    int ratio;

    public String getClick() {
        return click;
    }

    public String getName() {
        return name;
    }

    public int getRatio() {
        return ratio;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact string browser leads to AppUtils.openInBrowser; webview, any other value and
     * null all start WebViewActivity with the name and url.
     */
    public void onclick(Activity activity) {
        // TextUtils.equals tolerates a null click, which then reaches the default branch.
        if (TextUtils.equals(click, ACTION_WEBVIEW)) {
            WebViewActivity.start(activity, name, url);
        } else if (TextUtils.equals(click, ACTION_BROWSER)) {
            AppUtils.openInBrowser(activity, url);
        } else {//默认直接打开webview
            WebViewActivity.start(activity, name, url);
        }
    }

    public void setClick(String click) {
        this.click = click;
    }

    @Ignore
    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Unset strings print as 'null' inside quotes.
        return "RedirectSlide{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", click='" + click + '\'' +
                ", ratio=" + ratio +
                '}';
    }
}
