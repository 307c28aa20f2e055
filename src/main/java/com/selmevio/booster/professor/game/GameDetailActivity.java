/*
 * Hosts a web game page in a WebView and lets the page ask for rewarded ads through a JavaScript
 * bridge named "app". A page call such as app.nextLevel() arrives off the main thread, is moved
 * onto it, and is passed to GameDetailViewModel.requestReward with a game key. The view model's
 * reward event later carries that key back to onAdAction, which calls the page's
 * onEncourageSuccess with the matching name. The WebView and the main-thread handler are created
 * in onCreate and released in onDestroy.
 */
package com.selmevio.booster.professor.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import base.common.core.Logger;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.ImageButtonBarBinding;
import com.selmevio.booster.professor.util.WeakHandler;

public class GameDetailActivity extends BaseActivity
{
    /**
     * Obtained through ViewModelProviders, so the loaded ad and the reward event outlive
     * configuration changes of this activity.
     */
    private GameDetailViewModel viewModel;
    private WebView webView;
    private ImageButtonBarBinding binding;
    /**
     * Bound to the main looper and used only by runOnMainThread for bridge calls that arrive on
     * another thread.
     */
    private WeakHandler handler;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Builds the WebView in code and fills the binding's container with it, so binding must
     * already be set by setContentView before this runs.
     */
    private void initWebView()
    {
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                           ViewGroup.LayoutParams.MATCH_PARENT));
        binding.container.addView(webView);

        configureWebView(webView);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 设置 API
        webView.addJavascriptInterface(this, "app");
        // backButton ends the activity and closeButton reloads the current page.
        binding.backButton.setOnClickListener(this::onCloseClicked);
        binding.closeButton.setOnClickListener(this::onReloadClicked);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView view)
    {
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        view.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        view.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                Logger.log("GameDetailActivity", "progress = " + newProgress);
            }
        });
    }

    private void onCloseClicked(View view)
    {
        finish();
    }

    private void onReloadClicked(View view)
    {
        webView.reload();
    }

    @Override
    protected String getPageName()
    {
        return "GameDetailActivity";
    }

    @Override
    protected String getAdPlacement()
    {
        return "game";
    }

    private void openMoreGames()
    {
        viewModel.requestReward("more_games", this);
    }


    private void openNextLevel()
    {
        viewModel.requestReward("next_level", this);
    }

    /**
     * Receives the key given to requestReward; for example "next_level" becomes
     * onEncourageSuccess('nextLevel') in the page, and any unknown key falls to the default branch
     * and is reported as 'resurrection'. A null or empty key is logged and dropped.
     */
    private void onAdAction(String action)
    {
        if (TextUtils.isEmpty(action))
        {
            Logger.log("GameDetailActivity", "obsAction action is empty");
            return;
        }

        Logger.log("GameDetailActivity", "obsAction action = " + action);

        String think;
        switch (action)
        {
            case "more_games":
                think = "moreGames";
                break;
            case "next_level":
                think = "nextLevel";
                break;
            case "resurrection":
                think = "resurrection";
                break;
            default:
                think = "resurrection";
                break;
        }

        // No result callback because the page's return value is unused; evaluateJavascript must
        // run on the main thread, which the LiveData observer provides.
        webView.evaluateJavascript("onEncourageSuccess('" + think + "')", null);
    }

    private void openResurrection()
    {
        viewModel.requestReward("resurrection", this);
    }

    private void observeAdAction()
    {
        viewModel.getRewardEvent().observe(this, this::onAdAction);
    }

    /**
     * Runs the task at once when already on the main looper, otherwise posts it to the main-looper
     * handler, so requestReward and its LiveData setValue happen on the main thread in both cases.
     */
    private void runOnMainThread(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            runnable.run();
        }
        else
        {
            handler.post(runnable);
        }
    }

    /**
     * WebView invokes bridge methods on its own background thread, not the main thread, which is
     * why every bridge method hops through runOnMainThread.
     */
    @JavascriptInterface
    public void moreGames()
    {
        runOnMainThread(this::openMoreGames);
    }

    @JavascriptInterface
    public void resurrection()
    {
        runOnMainThread(this::openResurrection);
    }

    @JavascriptInterface
    public void nextLevel()
    {
        runOnMainThread(this::openNextLevel);
    }

    /**
     * The url travels under the extra key that onCreate reads back before loading the page.
     */
    public static void startGameDetail(Context context, String url)
    {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("intent_detail_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail);
        viewModel = ViewModelProviders.of(this).get(GameDetailViewModel.class);
        // The handler exists before initWebView and loadUrl, so a bridge call from the first page
        // load can already be posted.
        handler = new WeakHandler(Looper.getMainLooper());

        initWebView();
        String url = getIntent().getStringExtra("intent_detail_url");
        webView.loadUrl(url);

        // Ad loading starts with the "game" placement as soon as the screen opens; until the
        // loader reports loaded, reward requests are answered at once without showing an ad.
        viewModel.loadRewardAd(this, getAdPlacement());
        // Observing after the load starts is fine, since rewardEvent starts without a value and
        // has nothing to replay.
        observeAdAction();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (webView != null)
        {
            // The WebView is detached from its container before destroy() so the view tree no
            // longer holds a destroyed view.
            ViewParent parent = webView.getParent();
            if (parent != null)
            {
                ViewGroup owner = (ViewGroup) parent;
                owner.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (handler != null)
        {
            // A null token removes every pending post, so a bridge call queued just before
            // destruction never runs against the released WebView.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
