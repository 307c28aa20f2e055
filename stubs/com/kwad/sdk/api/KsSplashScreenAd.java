/*
 * Stand-in for the Kuaishou ad network SDK (com.kwad.sdk.api), which no registry serves: only the
 * members this app calls. It fills with a placeholder reading "Ad" and the position id once
 * KsAdSDK was initialised with an app id and the position id is set (not 0); otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A placeholder splash (as a view or a fragment): reports show start when on screen, show end 3 s later. */
public class KsSplashScreenAd {
    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandIn.placeholder(context, posId);
        StandIn.onShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
                StandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShowEnd();
                    }
                }, 3000);
            }
        });
        return view;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.ad = this;
        fragment.listener = listener;
        return fragment;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public static class SplashFragment extends Fragment {
        KsSplashScreenAd ad;
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return ad.getView(inflater.getContext(), listener);
        }
    }
}
