/*
 * Describes one installed app as a plain serializable bean: callers fill it field by field through
 * setters and read it back through the matching getters, with toString for logging.
 */
package com.selmevio.booster.professor.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * Holds one installed app's details. Every field is mutable and stays at its Java default (null, 0
 * or false) until its setter runs. The icon is not serialized and is null after deserialization.
 */
public class AppBean implements Serializable {
    private transient Drawable appIcon;
    private String appName;
    private String packname;
    private String version;
    private String cacheDir;
    private long pkgSize;
    private long lastUpdateTime;
    /**
     * Stored as given; no setter checks ranges or consistency between fields, such as uid against
     * packname.
     */
    private int uid;
    private boolean inRom;
    private boolean userApp;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * Returns the raw field, so an unset name comes back as null; AppItem and several other beans
     * in this package map null to an empty string instead.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isInRom() {
        return inRom;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    /**
     * userApp and inRom are independent flags, and no setter keeps them consistent with each
     * other.
     */
    public boolean isUserApp() {
        return userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    @Override
    public String toString() {
        // Null strings print as the word null inside quotes, for example appName='null', and
        // appIcon prints through Drawable's own toString, or as null when unset.
        return "AppBean{" +
                "appIcon=" + appIcon +
                ", appName='" + appName + '\'' +
                ", packname='" + packname + '\'' +
                ", version='" + version + '\'' +
                ", cacheDir='" + cacheDir + '\'' +
                ", pkgSize=" + pkgSize +
                ", lastUpdateTime=" + lastUpdateTime +
                ", uid=" + uid +
                ", inRom=" + inRom +
                ", userApp=" + userApp +
                '}';
    }
}
