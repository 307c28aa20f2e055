package com.selmevio.booster.professor.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.db.AppDatabase;

import base.common.core.task.TaskExecutor;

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

    /**
     * "Don't remind me": turns the given wake-up category off, which WakeupDispatcher reads as
     * "show again only after 3 days".
     */
    protected void recordEvent(String action) {
        AnalyticsUtils.onEventWithParam("wakeup_" + getWakeupSource(), "action", action);
        TaskExecutor.secondary().execute(() -> AppDatabase.getInstance(getApplicationContext()).getOpenHelper()
                .getWritableDatabase().execSQL(
                        "update wakeup_record set enable_type = 0, last_show_time = ? where _category = ?",
                        new Object[]{System.currentTimeMillis(), action}));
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
