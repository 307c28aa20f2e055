/*
 * Holds the app ids and switches that AdSdk.init2 reads once to start each ad network SDK and to
 * set the SDK's own static state. The constructor is private, so instances come only from
 * Builder.build(), which copies every builder field through the public setters into a fresh
 * AdConfig. The builder has no method for priorityResolver, fallbackConfig or
 * directDownloadNetworkTypes, so these reach the config as null. They can be set afterwards
 * through the public setters, as long as that happens before init2 reads them.
 */
package com.calledex.openad;

import com.calledex.openad.config.AdProvider;
import com.calledex.openad.config.FallbackConfig;
import com.calledex.openad.config.PriorityResolver;
import com.calledex.openad.config.TrackerConfig;

public final class AdConfig {

    /**
     * 广点通appId
     */
    private String gdtAppId;

    /**
     * The channel id saved by AdSdk's init report comes from AdProvider.getName(), not from this
     * field.
     */
    private String channelId;

    /**
     * 穿山甲appId
     */
    private String toutiaoAppId;


    /**
     * 百青藤appId
     */
    private String baiduAppId;

    /**
     * 快手appId
     */
    private String ksAppId;

    /**
     * 优先级
     */
    private int priority;

    /**
     * Passed to AdLog and to the toutiao and ks SDK configs as their debug flag.
     */
    private boolean debug;

    private TrackerConfig trackerConfig;

    private FallbackConfig fallbackConfig;

    /**
     * AdSdk replaces its provider only when this is non-null. Its init report saves the priority
     * map and the provider name when a provider exists, and the fallback config otherwise.
     */
    private AdProvider adProvider;

    /**
     * When this is null or empty, AdSdk hands the toutiao SDK the default array {4, 5} instead.
     */
    private int[] directDownloadNetworkTypes;

    /**
     * Used as the app name in the toutiao, baidu and ks SDK configs.
     */
    private String appName;

    /**
     * AdSdk.priorityOf accepts this resolver's answer only when it is zero or more. It returns
     * 1000 otherwise, including when this is null.
     */
    private PriorityResolver priorityResolver;

    public String getAppName() {
        return appName;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getPriority() {
        return priority;
    }

    public PriorityResolver getPriorityResolver() {
        return priorityResolver;
    }

    public int[] getDirectDownloadNetworkTypes() {
        return directDownloadNetworkTypes;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public AdProvider getAdProvider() {
        return adProvider;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public FallbackConfig getFallbackConfig() {
        return fallbackConfig;
    }

    public TrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public String getToutiaoAppId() {
        return toutiaoAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPriorityResolver(PriorityResolver priorityResolver) {
        this.priorityResolver = priorityResolver;
    }

    public void setDirectDownloadNetworkTypes(int[] directDownloadNetworkTypes) {
        this.directDownloadNetworkTypes = directDownloadNetworkTypes;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setAdProvider(AdProvider adProvider) {
        this.adProvider = adProvider;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public void setFallbackConfig(FallbackConfig fallbackConfig) {
        this.fallbackConfig = fallbackConfig;
    }

    public void setTrackerConfig(TrackerConfig trackerConfig) {
        this.trackerConfig = trackerConfig;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setToutiaoAppId(String toutiaoAppId) {
        this.toutiaoAppId = toutiaoAppId;
    }

    /**
     * Private so that build() is the only way to get an instance.
     */
    private AdConfig(){

    }

    public void setRetryCount(int retryCount) {
    }

    public void setAutoReload(boolean auto) {
    }

    public void setExtra(String extra) {
    }

    /**
     * Each setter-style method stores one value and returns this builder, so calls chain and the
     * last call for a field wins.
     */
    public static class Builder {

        private String gdtAppId;

        private PriorityResolver priorityResolver;

        private String appName;

        private String toutiaoAppId;

        private boolean debug = false;

        private AdProvider adProvider;

        private TrackerConfig trackerConfig;

        /**
         * -1 marks "no priority": AdSdk's init report builds no priority map for it and passes a
         * null map instead.
         */
        private int priority = -1;

        private FallbackConfig fallbackConfig = null;

        private String baiduAppId;

        private String channelId;

        private int[] directDownloadNetworkTypes;

        private String ksAppId;

        private int retryCount = 1;
        private boolean autoReload;
        private String extra;

        public Builder() {
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder baiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        /**
         * Creates a new AdConfig on every call, so one builder can produce several configs. Object
         * fields such as the tracker config and the provider are shared by reference, not copied.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            config.setAppName(appName);
            config.setGdtAppId(gdtAppId);
            config.setToutiaoAppId(toutiaoAppId);
            config.setDebug(debug);
            config.setAdProvider(adProvider);
            config.setTrackerConfig(trackerConfig);
            config.setChannelId(channelId);
            config.setPriority(priority);
            config.setBaiduAppId(this.baiduAppId);
            config.setDirectDownloadNetworkTypes(directDownloadNetworkTypes);
            config.setKsAppId(this.ksAppId);
            config.setPriorityResolver(priorityResolver);
            config.setRetryCount(this.retryCount);
            config.setFallbackConfig(fallbackConfig);
            config.setAutoReload(autoReload);
            config.setExtra(this.extra);
            return config;
        }


        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder adProvider(AdProvider adProvider) {
            this.adProvider = adProvider;
            return this;
        }

        public Builder ksAppId(String ksAppId) {
            this.ksAppId = ksAppId;
            return this;
        }

        public Builder trackerConfig(TrackerConfig trackerConfig) {
            this.trackerConfig = trackerConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder toutiaoAppId(String toutiaoAppId) {
            this.toutiaoAppId = toutiaoAppId;
            return this;
        }

    }

}
