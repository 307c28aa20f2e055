package com.selmevio.booster.professor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.main.MainActivity;

import org.robolectric.Robolectric;

/**
 * Test fixture: the way a user reaches a tool. Starts the main screen, taps the Tools tab in the
 * bottom bar, then taps a tile (by its title) or the toolbar's search item, and starts the screen
 * that tap asked for.
 */
public final class ToolsTab {

    /** The main screen with its Tools tab shown. */
    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_advanced).performClick();
        LooperClock.runUntil(() -> main.findViewById(R.id.top_list) != null
                && main.findViewById(R.id.top_list).isShown());
        return main;
    }

    /** Taps the tile titled titleRes and returns the intent the tap sent. */
    public static Intent tapTile(int titleRes) {
        MainActivity main = open();
        String title = main.getString(titleRes);
        View tile = null;
        for (int list : new int[]{R.id.top_list, R.id.bottom_list}) {
            ViewGroup grid = main.findViewById(list);
            for (int i = 0; i < grid.getChildCount() && tile == null; i++) {
                if (shows(grid.getChildAt(i), title)) {
                    tile = grid.getChildAt(i);
                }
            }
        }
        tile.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the tile titled titleRes and returns the screen it starts, set up. */
    public static <T extends Activity> T tapTile(int titleRes, Class<T> screen) {
        return start(tapTile(titleRes), screen);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the search item of the Tools tab's toolbar and returns the search screen, set up. */
    public static <T extends Activity> T tapSearch(Class<T> screen) {
        MainActivity main = open();
        main.findViewById(R.id.menu_item_search).performClick();
        return start(shadowOf(main).getNextStartedActivity(), screen);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the tap started " + intent.getComponent());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
