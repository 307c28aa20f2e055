/*
 * Shows an ad-supported content feed view inside a fragment and reports the feed's ad and content
 * events to analytics. onViewCreated finds the container, then builds a CpuAdView with a
 * per-install custom user id kept in preferences, requests its data and adds the view to the
 * container. Pause, resume and destroy-view are forwarded to that view. adView is set to null on
 * destroy, so the null checks in onPause and onResume skip it until a new view is built.
 */
package com.selmevio.booster.professor.main.newsfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;

import common.core.base.prefs.PreferenceManager2;

import java.util.Map;
import java.util.UUID;

public class NewsFragment extends BaseFragment {

    public static String TAG = "NewsFragment";

    private CpuAdView adView;

    private FrameLayout adContainer;

    /**
     * Event name under which every listener callback sends its analytics map.
     */
    private String statsTag = "news_fragment";

    public NewsFragment() {
    }

    private void initViews(@NonNull View view) {
        adContainer = view.findViewById(R.id.adContainer);
        loadAd();
    }

    /**
     * Must run after adContainer is assigned, because the last step adds the new view to it.
     */
    private void loadAd() {
        // A stable random user id is generated once and reused for the ad requests
        String baiduOuterId = PreferenceManager2.getInstance().getString("baidu_outerid");
        // The id is the first 16 of the 32 hex characters of a random UUID once its hyphens are
        // removed; for example 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3.
        if (TextUtils.isEmpty(baiduOuterId)) {
            baiduOuterId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PreferenceManager2.getInstance().putString("baidu_outerid", baiduOuterId);
        }
        CPUWebAdRequestParam listNewsPageInfoRequestParam = new CPUWebAdRequestParam.Builder().setLpFontSize(CpuLpFontSize.REGULAR).setLpDarkMode(false).setCustomUserId(baiduOuterId).build();
        // Each callback sends a single-entry map. The number 1022 passed here is reused as the
        // entry's value, except for load errors, which send the SDK's message instead.
        adView = new CpuAdView(getActivity(), "YOUR_BAIDU_APP_ID", 1022, listNewsPageInfoRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                Map<String, String> map = new ArrayMap<>();
                map.put("adclick", "1022");
                AnalyticsUtils.onEvent(statsTag, map);
            }
            @Override
            public void onAdImpression(String s) {
                Map<String, String> map = new ArrayMap<>();
                map.put("adshow", "1022");
                AnalyticsUtils.onEvent(statsTag, map);
            }

            @Override
            public void onContentClick() {
                Map<String, String> map = new ArrayMap<>();
                map.put("conentclick", "1022");
                AnalyticsUtils.onEvent(statsTag, map);
            }

            @Override
            public void onContentImpression(String s) {
                Map<String, String> map = new ArrayMap<>();
                map.put("conentcshow", "1022");
                AnalyticsUtils.onEvent(statsTag, map);
            }

            @Override
            public void loadDataError(String s) {
                Map<String, String> map = new ArrayMap<>();
                map.put("error", s);
                AnalyticsUtils.onEvent(statsTag, map);
            }
        });
        // Data is requested before the view joins the container; both steps repeat on every
        // onViewCreated, after onDestroyView has released the previous view.
        adView.requestData();
        adContainer.addView(adView);
    }


    /**
     * Attaches an empty argument Bundle.
     */
    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "NewsFragment";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the ad view is built later, in onViewCreated through
        // initViews.
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        // The view is destroyed and cleared before super, so a recreated view builds a fresh ad
        // view and onPause and onResume never reach a destroyed one.
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }
        super.onDestroyView();
    }
}
