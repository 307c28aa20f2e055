/*
 * Drives the memory boost screen end to end under Robolectric with native graphics. Two packages
 * are installed with recent usage stats, the activity is opened as if from its home tile, and the
 * test checks the listed apps, the vertical order of the views, the select-all toggle and a row
 * tap, then starts the boost. The boost's new-thread work is routed to a TestScheduler, so the
 * progress page can be captured before that work runs. Afterwards only the package that is still
 * checked is force-stopped, and a last boost time is stored. A screenshot is saved at each stage.
 */
package com.selmevio.booster.professor.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.selmevio.booster.professor.testing.OnScreen.bottom;
import static com.selmevio.booster.professor.testing.OnScreen.top;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.clean.AppCleaner;
import com.sdk.clean.model.CategoryItem;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.SelectableListAdapter;
import com.selmevio.booster.professor.boost.result.BoostResultFragment;
import com.selmevio.booster.professor.testing.HomeTile;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;

import com.selmevio.booster.professor.result.ResultFragment;

import common.core.base.prefs.PreferenceManager2;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoostActivityTest {

    @Test
    public void listsTheAppsThatRanAndStopsTheSelectedOnes() throws Exception {
        // Clears these singletons so that state left by an earlier test in the same process does
        // not leak in.
        LooperClock.resetSingletons(PreferenceManager2.class, AppCleaner.class);
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        for (String pkg : new String[]{"com.example.game", "com.example.mail"}) {
            install(app, pkg);
            // Each package ran 10 minutes in the foreground in a window from 20 minutes to 1
            // minute ago; the assertions below show both are listed.
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(pkg)
                    .setFirstTimeStamp(now - 20 * 60 * 1000)
                    .setLastTimeStamp(now - 60 * 1000)
                    .setTotalTimeInForeground(10 * 60 * 1000)
                    .build());
        }

        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, HomeTile.tap(R.string.mem_boost)).setup().get();
        ImageView boostButton = activity.findViewById(R.id.top_icon);
        // The button is shown and gets its listener only after loading, so the looper is run until
        // both hold.
        LooperClock.runUntil(() -> boostButton.getVisibility() == View.VISIBLE && boostButton.hasOnClickListeners());
        Screenshot.save(activity, "boost_list");

        // Texts, list and button lie one below the other on screen; the button shows an image.
        RecyclerView list = activity.findViewById(R.id.item_list);
        // Matches the two packages given usage stats above.
        assertEquals(2, list.getChildCount());
        // Comparing screen edges checks the vertical order without fixing pixel positions.
        assertTrue(bottom(activity.findViewById(R.id.footer_text)) <= top(list));
        assertTrue(bottom(list) <= top(boostButton));
        assertTrue(boostButton.getHeight() > 0);
        assertNotNull(boostButton.getDrawable());
        SelectableListAdapter adapter = (SelectableListAdapter) list.getAdapter();
        Set<String> listed = new HashSet<>();
        for (CategoryItem item : adapter.getItems()) {
            listed.add(item.getPackageName());
            // Every listed app starts checked.
            assertTrue(item.isChecked());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("com.example.game", "com.example.mail")), listed);

        // "Select all" between the texts and the list: a tap clears every check, the next one
        // checks them all again.
        ViewGroup selectAll = activity.findViewById(R.id.progress_container);
        assertEquals(activity.getString(R.string.select_all), ((TextView) selectAll.getChildAt(0)).getText().toString());
        assertTrue(selectAll.getHeight() > 0);
        selectAll.performClick();
        for (CategoryItem item : adapter.getItems()) {
            assertFalse(item.isChecked());
        }
        selectAll.performClick();
        for (CategoryItem item : adapter.getItems()) {
            assertTrue(item.isChecked());
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Leave the mail app out with a tap on its row, then boost.
        List<CategoryItem> items = adapter.getItems();
        // The test does not fix the adapter order, so the mail row's index comes from the first
        // item: 0 if it is mail, otherwise 1.
        int mail = "com.example.mail".equals(items.get(0).getPackageName()) ? 0 : 1;
        list.findViewHolderForAdapterPosition(mail).itemView.performClick();
        assertFalse(items.get(mail).isChecked());
        // The boost's worker is held, so its page stays on screen to be seen.
        TestScheduler worker = new TestScheduler();
        // Every new-thread scheduler becomes this TestScheduler, so the boost work queues and
        // waits for triggerActions; the handler has to be in place before the click that starts
        // the work.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> worker);
        boostButton.performClick();
        Screenshot.save(activity, "boost_skip");
        LooperClock.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof BoostResultFragment);
        Screenshot.save(activity, "boost_progress");
        assertEquals(activity.getString(R.string.boost_progress_text),
                ((TextView) activity.findViewById(R.id.status_text)).getText().toString());
        // Running the held work lets the boost finish; resetting the plugins right after keeps the
        // replaced scheduler out of later tests.
        worker.triggerActions();
        RxJavaPlugins.reset();

        LooperClock.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof ResultFragment);
        Screenshot.save(activity, "boost_result");
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // Only the package left checked is force-stopped.
        assertTrue(am.isPackageForceStopped("com.example.game"));
        assertFalse(am.isPackageForceStopped("com.example.mail"));
        // A stored time above 0, the default when the key is missing, shows the boost recorded
        // when it ran.
        assertTrue(PreferenceManager2.getInstance().getLong("last_boost_time", 0L) > 0);
    }

    /**
     * Writes a 4096-byte zero-filled file as the package's apk and points both source dirs at it,
     * so a lookup of the apk path finds a real file. The uid is 10000 plus the name length, giving
     * 10016 for com.example.game.
     */
    private static void install(Application app, String pkg) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[4096]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = 10000 + pkg.length();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
