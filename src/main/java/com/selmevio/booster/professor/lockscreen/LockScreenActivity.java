/*
 * Shows a card above the keyguard with the current time and date and three shortcut buttons. Each
 * button launches the splash screen with its own source string and then finishes the card.
 * createIntent builds the start intent for callers that may not be activities. showWhenLocked is
 * package-private so LockScreenNewsActivity can reuse the same window setup.
 */
package com.selmevio.booster.professor.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.base.BaseActivity;

/**
 * The lock screen card: the time and date, and shortcuts that open the splash screen with their
 * "lock_screen_*" source.
 */
public class LockScreenActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        // NEW_TASK is needed when the intent is started from a non-activity context.
        // EXCLUDE_FROM_RECENTS keeps the card out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWhenLocked(this);
        setContentView(R.layout.lock_screen_activity);

        // One timestamp feeds both fields, so the time and date always agree. Both follow the
        // user's locale and 12/24-hour setting, and neither updates while the card stays open.
        long now = System.currentTimeMillis();
        ((TextView) findViewById(R.id.lock_screen_time)).setText(DateFormat.getTimeFormat(this).format(now));
        ((TextView) findViewById(R.id.lock_screen_date)).setText(DateFormat.getLongDateFormat(this).format(now));
        findViewById(R.id.lock_screen_boost).setOnClickListener(v -> open("lock_screen_memory_boost"));
        findViewById(R.id.lock_screen_cpu).setOnClickListener(v -> open("lock_screen_cpu_cooler"));
        findViewById(R.id.lock_screen_battery).setOnClickListener(v -> open("lock_screen_battery_saver"));
    }

    private void open(String from) {
        SplashActivity.launchFrom(this, from);
        // Finishing takes the card off the back stack once a shortcut has been chosen.
        finish();
    }

    static void showWhenLocked(Activity activity) {
        // setShowWhenLocked exists only from API 27. Older releases get the same effect through
        // the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }
}
