package com.selmevio.booster.professor.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bat.analytics.AnalyticsUtils;

/**
 * Base of the wake-up cards: the subclass sets up its page in onPreCreate, the native ad is
 * rendered into its ad container, and back leaves through onBackToHome.
 */
public abstract class BaseRemindActivity extends BaseActivity {

    /**
     * The wake-up source this card reports its events under.
     */
    protected abstract String getWakeupSource();

    protected abstract ViewGroup getAdContainer();

    /**
     * Sets up the page; runs at the end of onCreate.
     */
    protected void onPreCreate() {
    }

    /**
     * Runs when the card is left with back; a card that leads home overrides it.
     */
    protected void onBackToHome() {
    }

    protected void recordEvent(String action) {
        AnalyticsUtils.onEventWithParam("wakeup_" + getWakeupSource(), "action", action);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate();
    }

    @Override
    public void onBackPressed() {
        onBackToHome();
        super.onBackPressed();
    }
}
