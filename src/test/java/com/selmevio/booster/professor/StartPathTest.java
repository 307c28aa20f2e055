package com.selmevio.booster.professor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.activity.StartActivity;
import com.selmevio.booster.professor.main.MainActivity;
import com.selmevio.booster.professor.main.home.HomeFragment;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * The start path: the manifest's App, the splash sending a first run to the consent screen, and,
 * once the user has agreed, the splash leading to the main screen with its home tab.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartPathTest {

    @Test
    public void splashLeadsToConsentThenToTheHomeTab() {
        App app = (App) RuntimeEnvironment.getApplication();

        SplashActivity firstRun = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(firstRun.isFinishing());

        PreferenceManager2.getInstance().putBoolean("key_is_started", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash routes on when its ad is done or at the latest after its 5 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = mainActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull(home);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
    }
}
