/*
 * Starts the third-party ad SDKs from an AdConfig and keeps the process-wide state the scene
 * loaders read. init2 stores the Application first because every SDK init call fetches it through
 * getApplication(). applyConfig then copies each app id into AppIds and initialises a network only
 * when its id is non-empty, logging an error otherwise. The hasXxxAppId checks read AppIds, so
 * they report false for a network until init2 has run and for any network whose id was empty, and
 * the loaders then skip that network's strategies. Only after applyConfig returns is initialized
 * set and the init report queued.
 */
package com.calledex.openad;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.calledex.openad.config.AdProvider;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.config.FallbackConfig;
import com.calledex.openad.config.PriorityResolver;
import com.calledex.openad.platform.AppIds;
import com.calledex.openad.task.AsyncTaskRunner;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.AdReport;
import com.calledex.openad.util.MapUtils;
import com.qq.e.comm.managers.GDTADManager;

import java.util.Map;

public final class AdSdk {

    /**
     * 优先级
     */
    private static int priority;


    private static AdProvider adProvider;

    private static boolean initialized;

    private static Application application;

    private static PriorityResolver priorityResolver;

    private static FallbackConfig fallbackConfig;

    /**
     * Returns the resolver's value for the package when it is zero or more. A negative answer, or
     * no resolver at all, gives 1000: a resolver returning -1 yields 1000, while one returning 0
     * yields 0.
     */
    public static int priorityOf(String packageName) {
        if (priorityResolver != null) {
            int p = priorityResolver.resolve(packageName);
            if (p >= 0) {
                return p;
            }
        }
        return 1000;
    }


    public static Application getApplication() {
        return application;
    }

    /**
     * Runs on AsyncTaskRunner and persists one of two things. With a provider, it saves the
     * priority map and the provider's name as the channel id. Without one, it saves the fallback
     * config if there is one.
     */
    private static void reportInit() {
        AsyncTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Read once into a local so the null check and the getName() call use the same
                // provider.
                final AdProvider provider = adProvider;
                if (provider != null) {

                    final Map map;
                    // -1 is the builder's default; in that case a null map is still passed to
                    // saveMap.
                    if (priority != -1) {
                        map = MapUtils.buildMap(getApplication(), priority);
                    } else {
                        map = null;
                    }

                    ConfigRepository.getInstance().saveMap(map);
                    String channelId = provider.getName();
                    ConfigRepository.getInstance().saveChannelId(channelId);
                } else {
                    final FallbackConfig fb = fallbackConfig;
                    if (fb != null) {
                        ConfigRepository.getInstance().saveFallbackConfig(fb);
                    }
                }
            }
        });
    }


    public static boolean hasBaiduAppId() {
        return !TextUtils.isEmpty(AppIds.baiduAppId);
    }


    public static boolean hasToutiaoAppId() {
        return !TextUtils.isEmpty(AppIds.toutiaoAppId);
    }

    public static boolean hasGdtAppId() {
        return !TextUtils.isEmpty(AppIds.gdtAppId);
    }

    public static boolean hasKsAppId() {
        return !TextUtils.isEmpty(AppIds.ksAppId);
    }


    /**
     * Order matters: application must be set before applyConfig starts the SDKs. initialized turns
     * true even when some or all networks were skipped for lacking an id.
     */
    public static void init2(Application application, AdConfig config) {
        AdSdk.application = application;
        applyConfig(config);
        initialized = true;
        reportInit();
    }


    public static boolean isInitialized() {
        return initialized;
    }

    private static void applyConfig(AdConfig config) {
        AdLog.setDebug(config.isDebug());

        AppIds.gdtAppId = config.getGdtAppId();
        config.getChannelId();

        priority = config.getPriority();
        priorityResolver = config.getPriorityResolver();

        fallbackConfig = config.getFallbackConfig();

        // Without a tracker config, AdReport.init is not called here.
        if (config.getTrackerConfig() != null) {
            AdReport.init(config.getTrackerConfig());
        }
        // A null provider leaves any provider from an earlier init2 in place.
        if (config.getAdProvider() != null) {
            adProvider = config.getAdProvider();
        }

        AppIds.toutiaoAppId = config.getToutiaoAppId();
        if (TextUtils.isEmpty(AppIds.toutiaoAppId)) {
            AdLog.error("*******穿山甲AppId为空***********");
        } else {
            int[] directDownloadNetworkType = config.getDirectDownloadNetworkTypes();
            // Both null and a zero-length array fall back to the default.
            if (directDownloadNetworkType == null || directDownloadNetworkType.length == 0) {
                directDownloadNetworkType = new int[]{4, 5};
            }
            TTAdSdk.init(getApplication(),
                    new TTAdConfig.Builder()
                            .appId(AppIds.toutiaoAppId)
                            .useTextureView(false)
                            .appName(config.getAppName())
                            .titleBarTheme(1) //落地页主题
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(config.isDebug())
                            .directDownloadNetworkType(directDownloadNetworkType)
                            .supportMultiProcess(false)
                            .build());
        }


        if (TextUtils.isEmpty(AppIds.gdtAppId)) {
            AdLog.error("*******广点通AppId为空***********");
        } else {
            GDTADManager.getInstance().initWith(getApplication(), AppIds.gdtAppId);
        }


        // Assigned from the config before the check, so an empty id also leaves hasBaiduAppId()
        // false.
        AppIds.baiduAppId = config.getBaiduAppId();

        if (TextUtils.isEmpty(AppIds.baiduAppId)) {
            AdLog.error("*******百青藤AppId为空***********");
        } else {
            // These permission flags are set before the BDAdConfig is built and init() runs.
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            BDAdConfig con = new BDAdConfig.Builder()
                    .setAppName(config.getAppName())
                    .setAppsid(AppIds.baiduAppId)
                    .build(getApplication());
            con.init();
        }

        AppIds.ksAppId = config.getKsAppId();

        if (TextUtils.isEmpty(AppIds.ksAppId)) {
            AdLog.error("*******快手AppId为空***********");
        } else {
            SdkConfig sdkConfig = new SdkConfig.Builder()
                    .appId(AppIds.ksAppId)
                    .appName(config.getAppName())
                    .showNotification(true) // 是否展示下载通知
                    .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")// 设置个性化主题文件名
                    .debug(config.isDebug())
                    .build();

            KsAdSDK.init(getApplication(),
                    sdkConfig);
        }

    }
}
