package com.selmevio.booster.professor.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: starts the main screen, taps the home grid tile with the given title as a user
 * would, and returns the intent the tile sent.
 */
public final class HomeTile {

    public static Intent tap(int titleRes) {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
        RecyclerView grid = main.findViewById(R.id.list_view);
        String title = app.getString(titleRes);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (title.contentEquals(((TextView) tile.findViewById(R.id.shortcut_title)).getText())) {
                tile.performClick();
                return shadowOf(app).getNextStartedActivity();
            }
        }
        fail("no home tile " + title);
        return null;
    }
}
