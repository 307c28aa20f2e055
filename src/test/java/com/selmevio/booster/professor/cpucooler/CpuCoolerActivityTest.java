/*
 * Tests the CPU cooler screen with the temperature source pointed at fake thermal zone folders in
 * a temporary directory, swapped in by reflection on the static thermalDir field. setUp writes the
 * zones and swaps the field, and tearDown puts the saved value back, so the two must stay paired.
 * Each test builds the activity and polls the main looper through LooperClock until the wanted
 * view or fragment shows. It then reads the preference singleton the screen writes. A second
 * activity built after changing preferences checks the unit switch and the dropped recommendation.
 */
package com.selmevio.booster.professor.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selmevio.booster.professor.testing.OnScreen.bottom;
import static com.selmevio.booster.professor.testing.OnScreen.top;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.clean.temperature.TemperatureSource;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import androidx.fragment.app.Fragment;

import com.selmevio.booster.professor.result.ResultFragment;

import common.core.base.prefs.PreferenceManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CpuCoolerActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Field dir;
    /**
     * The field's value before the swap, kept only so tearDown can restore it.
     */
    private Object sysDir;

    /** The temperature is read from thermal zones in a folder of the test's. */
    @Before
    public void setUp() throws Exception {
        // Resets the preference singleton so keys left by an earlier test, such as the last cool
        // time, don't change what this one sees.
        LooperClock.resetSingletons(PreferenceManager2.class);
        zone(tmp.getRoot(), 0, "battery", "31000");
        // Only this zone's value is expected on screen: 45300 shows as 45.3°C, so the battery
        // zone's 31000 is not the one read.
        zone(tmp.getRoot(), 1, "cpu-0-0-usr", "45300");
        dir = TemperatureSource.class.getDeclaredField("thermalDir");
        dir.setAccessible(true);
        sysDir = dir.get(null);
        // The field is static, so the target is null; from here on TemperatureSource lists the
        // temporary folder.
        dir.set(null, tmp.getRoot());
    }

    @After
    public void tearDown() throws Exception {
        // Without this the field would keep pointing at a folder that JUnit deletes after the
        // test.
        dir.set(null, sysDir);
    }

    @Test
    public void showsTheThermalZoneTemperatureInBothUnitsThenCoolsDown() throws Exception {
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        assertEquals("45.3°C", shownTemperature(activity));
        Screenshot.save(activity, "cpu_cooler");
        // The title bar sits above the page.
        assertTrue(bottom(activity.findViewById(R.id.toolbar)) <= top(activity.findViewById(R.id.fragment_container)));
        // Cooling runs on the looper, and the page only becomes a ResultFragment once it has
        // finished.
        LooperClock.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ResultFragment);
        assertTrue(PreferenceManager2.getInstance().getBoolean("key_is_from_cool_down"));
        assertTrue(PreferenceManager2.getInstance().getLong("key_last_cpu_cool", 0L) > 0);
        Fragment result = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(activity.getString(R.string.transition_btn_text_cooling_down_finished),
                result.getArguments().getString("com.bat.clean.args_description"));

        PreferenceManager2.getInstance().putBoolean("key_is_celsius_unit", false);
        // Zeroing the stored cool time makes the next activity start as though no cooling had
        // happened yet.
        PreferenceManager2.getInstance().putLong("key_last_cpu_cool", 0L);
        CpuCoolerActivity second = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        // The same zone read in Fahrenheit: 45.3 × 9 / 5 + 32 = 113.54, shown with one decimal as
        // 113.5°F.
        assertEquals("113.5°F", shownTemperature(second));
    }

    @Test
    public void aTappedRecommendationIsNotRecommendedNextTime() throws Exception {
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        View card = recommendation(activity);
        assertEquals(activity.getString(R.string.main_feature_one), ((TextView) card.findViewById(R.id.title)).getText().toString());
        card.performClick();
        assertEquals(CleanActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

        PreferenceManager2.getInstance().putLong("key_last_cpu_cool", 0L);
        CpuCoolerActivity second = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        String next = ((TextView) recommendation(second).findViewById(R.id.title)).getText().toString();
        // The tapped feature has been remembered, so the new result page's first card names
        // another one.
        assertNotEquals(activity.getString(R.string.main_feature_one), next);
        Screenshot.save(second, "cpu_cooler_result");
    }

    /** The result page's first recommendation card, once the page has loaded it. */
    private static View recommendation(CpuCoolerActivity activity) {
        // Polls until the page is a ResultFragment with a view and its list has laid out a first
        // row that carries a title view.
        LooperClock.runUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (!(page instanceof ResultFragment) || page.getView() == null) {
                return false;
            }
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.title) != null;
        });
        RecyclerView list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getView().findViewById(R.id.recycler_view);
        return list.getChildAt(0);
    }

    private static String shownTemperature(CpuCoolerActivity activity) {
        // The degrees view may be absent or hidden while the page loads, so wait until it is both
        // present and visible.
        LooperClock.runUntil(() -> {
            View degrees = activity.findViewById(R.id.tv_degrees);
            return degrees != null && degrees.getVisibility() == View.VISIBLE;
        });
        return ((TextView) activity.findViewById(R.id.tv_degrees)).getText().toString();
    }

    private static void zone(File dir, int index, String type, String temp) throws IOException {
        // Builds a thermal_zone<index> folder holding a type file and a temp file, each a single
        // line ending in a newline.
        File zone = new File(dir, "thermal_zone" + index);
        zone.mkdirs();
        try (FileWriter w = new FileWriter(new File(zone, "type"))) {
            w.write(type + "\n");
        }
        try (FileWriter w = new FileWriter(new File(zone, "temp"))) {
            w.write(temp + "\n");
        }
    }
}
