package com.selmevio.booster.professor.browser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.selmevio.booster.professor.util.KeyboardUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.util.DomainSuffixChecker;
import com.selmevio.booster.professor.util.SearchUrlBuilder;
import com.selmevio.booster.professor.util.UrlUtils;
import com.selmevio.booster.professor.view.NestedScrollWebView;

/**
 * The private browser of the tool grid: an address box that takes a web address or search words,
 * and a page view whose history and form data are dropped when the screen closes.
 */
public class WebBrowserActivity extends BaseActivity {

    private EditText addressView;
    private ProgressBar progressBar;
    private NestedScrollWebView webView;

    /**
     * An http(s) address is kept as typed; a bare web address with a known domain suffix gets
     * "http://"; anything else becomes a search for the text. For example "example.com" opens
     * http://example.com and "weather today" searches for those words.
     */
    static String toUrl(String text) {
        String input = text.trim();
        if (UrlUtils.isHttpUrl(input)) {
            return input;
        }
        if (UrlUtils.isWebUrl(input)) {
            String host = Uri.parse("http://" + input).getHost();
            if (host != null && DomainSuffixChecker.hasKnownSuffix(host)) {
                return "http://" + input;
            }
        }
        return SearchUrlBuilder.buildSearchUrl(Uri.encode(input));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        addressView = findViewById(R.id.browser_address);
        progressBar = findViewById(R.id.browser_progress);
        webView = findViewById(R.id.browser_web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                addressView.setText(url);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });

        addressView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_GO || v.getText().toString().trim().isEmpty()) {
                return false;
            }
            KeyboardUtils.hideKeyboard(v);
            webView.loadUrl(toUrl(v.getText().toString()));
            webView.requestFocus();
            return true;
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.clearHistory();
        webView.clearFormData();
        webView.destroy();
        super.onDestroy();
    }
}
