/*
 * Shows a full-screen WebView above the lock screen and loads the address passed in the intent.
 * createIntent stores the url as an extra, and onCreate reads it back under the same key.
 */
package com.selmevio.booster.professor.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;

/**
 * The news lock screen: the page whose address "lock_config" gives, shown over the lock screen.
 */
public class LockScreenNewsActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, LockScreenNewsActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the package-private helper of LockScreenActivity so both lock screens set up their
        // windows the same way.
        LockScreenActivity.showWhenLocked(this);
        setContentView(R.layout.activity_news_lock_screen);

        WebView webView = findViewById(R.id.lock_screen_news_web);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
