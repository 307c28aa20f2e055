package com.selmevio.booster.professor.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.activity.WebViewActivity;
import com.selmevio.booster.professor.main.MainActivity;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;

/**
 * The home tab's slide, picked from the server's RedirectSlide rows (backend/seed): "Phone care
 * tips" opens in the app's web page, "Battery guide" in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {

    @Test
    public void theServersSlideIsShownAndOpensItsPage() throws Exception {
        // A Xiaomi phone, where the title bar also offers the permission prompt.
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TextView slide = activity.findViewById(R.id.slide_text);
        // The promoted apps' button shows once the server's apps have come.
        LooperClock.runUntil(() -> slide.getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.share_button).getVisibility() == View.VISIBLE);
        Screenshot.save(activity, "home_slide");

        HomeViewModel viewModel = ViewModelProviders.of(home).get(HomeViewModel.class);
        boolean webview = false;
        boolean browser = false;
        while (!(webview && browser)) {
            slide.performClick();
            Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
            if ("Phone care tips".contentEquals(slide.getText())) {
                assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("https://example.com/phone-care-tips", opened.getStringExtra("url"));
                webview = true;
            } else {
                assertEquals("Battery guide", slide.getText().toString());
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("https://example.com/battery-guide", opened.getDataString());
                browser = true;
            }
            // A new roll over the same rows, as a new home screen makes.
            viewModel.pickRedirectSlide();
        }
    }
}
