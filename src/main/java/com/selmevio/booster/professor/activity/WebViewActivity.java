/*
 * Shows either a remote page or shared plain text in a WebView built at runtime, with an
 * interstitial ad on entry and a reward-video flow callable from the page. onCreate sets up the
 * toolbar, then handleIntent reads any shared text and decides on the interstitial, then
 * initWebView reads the title and url extras, configures the view and loads the url or, when it is
 * empty, the text wrapped as HTML. The WebViewClient recomputes trustedPage at each page start,
 * and the JavaScriptBridge registered as "app" checks that flag before handing out device or user
 * ids. Back and Up first walk the page history, then finish or defer to the base class depending
 * on the "source" extra.
 */
package com.selmevio.booster.professor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.AbstractProgressBinding;
import com.selmevio.booster.professor.util.AdPlacementNames;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.HtmlBuilder;
import com.selmevio.booster.professor.util.StringUtils;
import com.calledex.atkit.device.DeviceInfo;
import com.calledex.openad.base.reward.AdMessageListener;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.scene.RewardAdLoader;
import com.calledex.openad.util.ScreenUtil;
import common.core.base.prefs.PreferenceManager2;

import java.util.Map;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private AbstractProgressBinding binding;
    private String title;
    private String url;
    private String text;
    private ProgressBar progressBar;
    private String oaid;
    /**
     * Set by onReward and read, then cleared, in onAdClosed, so a close without a reward reports
     * "0" to the page.
     */
    private boolean rewardGranted;
    /**
     * Written by onPageStarted on the UI thread and read by bridge methods, which WebView calls on
     * its own background thread, hence volatile.
     */
    private volatile boolean trustedPage;
    /**
     * Keeps the progress bar in step with page loads, cancels any load that hits a certificate
     * error, and hands valid mailto links to the mail composer instead of the WebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        // Same host over plain http, or a different host over https, both leave the flag false;
        // with an empty screen url the check below is always false.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bridge answers only pages served over https from the host this screen was opened on.
            trustedPage = URLUtil.isHttpsUrl(url) && URLUtil.isHttpsUrl(WebViewActivity.this.url)
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActivity.this.url).getHost());
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load rather than proceeding past the certificate error.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the link itself; any other url falls
            // through to default handling.
            if (isMailtoLink(url)) {
                AppUtils.sendEmail(WebViewActivity.this, extractAfterColon(url));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        // Overload that newer WebView versions call; it applies the same mailto rule to the
        // request's Uri.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            if (uri != null && isMailtoLink(uri.toString())) {
                AppUtils.sendEmail(WebViewActivity.this, extractAfterColon(uri.toString()));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private String extractAfterColon(String link) {
        String[] parts = link.split(":");
        if (parts != null && parts.length == 2) {
            return parts[1];
        }
        return null;
    }

    private void initWebView() {
        // Built on the application context and added by code to the container, so onDestroy can
        // detach and destroy it.
        webView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.webViewContainer.addView(webView, params);
        progressBar = findViewById(R.id.progress_bar);
        // The title is overwritten only when the intent has a title extra, so a subject read from
        // a share intent by handleIntent is kept otherwise.
        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        url = intent.getStringExtra("url");
        if (getSupportActionBar() != null) {
            // Falls back to the shared text as the toolbar title; onReceivedTitle may later
            // replace it when no title was given.
            getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? text : title);
        }
        // Configuration comes before the load so the client, chrome client, settings and bridge
        // all apply to the first page.
        configureWebView();

        // An empty or missing url means the intent carried text to show instead.
        if (TextUtils.isEmpty(url)) {
            loadTextContent();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Must run before initWebView, which uses the text and title set here; launches marked
     * "source_origin" skip the interstitial.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if ("text/plain".equals(intent.getType())) {
            text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        }
        if (!TextUtils.equals("source_origin", intent.getStringExtra("source"))) {
            loadInterstitialAd();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar is hidden rather than filled; onPageStarted shows it again for
                // the next load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                if (!TextUtils.isEmpty(t) && getSupportActionBar() != null) {
                    // The page's own title is used only when neither the intent nor a share
                    // subject supplied one.
                    if (TextUtils.isEmpty(title)) {
                        getSupportActionBar().setTitle(t);
                    }
                }
                super.onReceivedTitle(view, t);
            }
        });

        // JavaScript is enabled for the bridge, while new windows, file-URL cross access and, on
        // API 21 and up, mixed content are disabled.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSaveFormData(true);
        settings.setNeedInitialFocus(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Fonts default to 16 with a floor of 8, and text zoom is held at 100 percent.
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(16);
        settings.setMinimumFontSize(8);
        settings.setMinimumLogicalFontSize(8);
        settings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Added before any load, since an interface added later is visible to pages only after the
        // next load.
        webView.addJavascriptInterface(new JavaScriptBridge(), "app");
    }

    /**
     * True only for a link starting with "mailto:" whose single part after the colon passes
     * StringUtils.isEmail; null gives false.
     */
    private boolean isMailtoLink(String link) {
        if (link != null && link.startsWith("mailto:")) {
            String email = extractAfterColon(link);
            if (email != null && StringUtils.isEmail(email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Launches without a source, so the interstitial is requested and Back at the first page
     * defers to the base class.
     */
    public static void start(Context context, String title, String url) {
        startWithSource(context, title, url, null);
    }

    /**
     * A source of "source_origin" suppresses the interstitial and makes Back and Up at the first
     * page simply finish.
     */
    public static void startWithSource(Context context, String title, String url, String source) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Loaded with a null base URL, so the page is not https, onPageStarted leaves trustedPage
     * false and the bridge's id getters return empty strings for this content.
     */
    private void loadTextContent() {
        String html = HtmlBuilder.getInstance().buildHtml("", text);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        AnalyticsUtils.onEventWithParam("load_web_page", "come_from", "text");
    }

    private void setupToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        // Shows the ad as soon as it loads and is ready, recording in interstitialShowing that it
        // is on screen.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialShowing = true;
            interstitialAd.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Page history is walked first; the screen is left only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            String source = getIntent().getStringExtra("source");
            if (TextUtils.equals("source_origin", source)) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen appear over the lock screen and asks the system to dismiss a non-secure
        // keyguard.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        binding = DataBindingUtil.setContentView(this, R.layout.webview_activity);
        setupToolbar();
        handleIntent();
        initWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the source checks in onBackPressed and
        // Up, see the new intent; the view is then reloaded from its text, not from a url.
        setIntent(intent);
        handleIntent();
        loadTextContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes directly for "source_origin"; otherwise it acts like Back, including
        // stepping back through page history.
        if (id == android.R.id.home) {
            String source = getIntent().getStringExtra("source");
            if (TextUtils.equals("source_origin", source)) {
                finish();
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getPageName() {
        return "WebPage";
    }

    @Override
    protected String getAdPlacement() {
        return "browser";
    }

    @Override
    protected void onDestroy() {
        // Detached from the container before destroy, and the field is cleared so later reward
        // callbacks skip their loadUrl calls.
        if (webView != null) {
            binding.webViewContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Exposed to page scripts under the name "app". Device and user ids go only to a trusted page.
     */
    public class JavaScriptBridge {

        @JavascriptInterface
        public String getOaid() {
            if (!trustedPage) return "";
            return oaid;
        }

        @JavascriptInterface
        public String getImei() {
            String imei = "";
            // The IMEI is read only on API 26 and up and only with READ_PHONE_STATE granted;
            // otherwise the empty string is returned.
            if (trustedPage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                if (tm != null && ContextCompat.checkSelfPermission(WebViewActivity.this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei = tm.getImei();
                }
            }
            return imei;
        }

        @JavascriptInterface
        public String getAndroidId() {
            if (!trustedPage) return "";
            return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        @JavascriptInterface
        public String getUserId() {
            if (!trustedPage) return "";
            return PreferenceManager2.getInstance().getString("luck_gift_activity_user_id");
        }

        @JavascriptInterface
        public String getPkg() {
            // The package name is returned without the trustedPage check.
            return getPackageName();
        }

        @JavascriptInterface
        public String getMac() {
            if (!trustedPage) return "";
            return DeviceInfo.getInstance().getMacAddress(WebViewActivity.this);
        }

        /**
         * Writes under the same key that getUserId reads, so a page that passes the check gets the
         * id back on later visits.
         */
        @JavascriptInterface
        public void saveUserId(String userId) {
            if (!trustedPage) return;
            PreferenceManager2.getInstance().putString("luck_gift_activity_user_id", userId);
        }

        /**
         * Loads a full-screen reward ad and answers through the page's global onRewardResult: "1"
         * only when onReward fired before the ad closed, otherwise "0", including on load failure;
         * unlike the id methods it does not check trustedPage.
         */
        @JavascriptInterface
        public void onVideoReward() {
            AdContainer.Builder builder = new AdContainer.Builder();
            builder.setContext(WebViewActivity.this);
            builder.setPlacementId(AdPlacementNames.rewardPlacement("lucky_gift"));
            builder.setExpressSize(new int[]{ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()});
            RewardAdLoader rewardAdLoader = new RewardAdLoader(builder.build());
            rewardAdLoader.setListener(new AdMessageListener() {
                @Override
                public void onAdFailed(AdError2 adError2) {
                    if (webView != null) {
                        webView.loadUrl("javascript:onRewardResult(\"0\")");
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (WebViewActivity.this != null) {
                        rewardAdLoader.show(WebViewActivity.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (rewardGranted) {
                        if (webView != null) {
                            webView.loadUrl("javascript:onRewardResult(\"1\")");
                        }
                        // Cleared after use so a later ad closed without a reward reports "0".
                        rewardGranted = false;
                    } else {
                        if (webView != null) {
                            webView.loadUrl("javascript:onRewardResult(\"0\")");
                        }
                    }
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    rewardGranted = true;
                }
            });
            rewardAdLoader.load();
        }
    }
}
