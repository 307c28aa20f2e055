/*
 * Robolectric test that installs three fake apps with storage stats, opens the app manager from a
 * feature result card and checks its tabbed lists. The activity's private fields are read through
 * ReflectionHelpers: "fragments" to reach each tab's RecyclerView and "viewModel" to trigger a
 * second load. Each list is laid out by hand and flattened into a "name size|..." string, and
 * LooperClock.runUntil polls until the string matches, because loading finishes only after some
 * main-looper work. The test then drives the uninstall dialog and a package-removed broadcast
 * through the same lists.
 */
package com.selmevio.booster.professor.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.MixedContentAdapter;
import com.selmevio.booster.professor.bean.GeneralResultInfo;
import com.selmevio.booster.professor.testing.LooperClock;
import com.sdk.clean.util.SizeFormatter;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    @Test
    public void resultCardOpensTheInstalledAppsSortedPerTabWithTheirSizes() throws Exception {
        // Preferences start empty, as in a freshly installed app.
        LooperClock.resetSingletons(PreferenceManager2.class);
        // Update times of 1000, 2000 and 3000 and totals of 200M, 50M and 5M bytes give the two
        // tabs different orders.
        install("com.example.maps", "Maps", 3_000L, 50_000_000L);
        install("com.example.chat", "Chat", 1_000L, 200_000_000L);
        install("com.example.notes", "Notes", 2_000L, 5_000_000L);

        // The result card of a finished feature: its title over its description, and a tap
        // opens the screen it names.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MixedContentAdapter cards = new MixedContentAdapter(host);
        List<GeneralResultInfo> items = new ArrayList<>();
        // The card carries the canonical class name of the screen to open, along with its title,
        // description and icon resources.
        items.add(new GeneralResultInfo(6, AppManagerActivity.class.getCanonicalName(), R.string.app_manager,
                R.string.app_manager_main_desc, R.drawable.ic_app_manager, "general_result_list_app_manager"));
        cards.setItems(items);
        // The card is created and bound by hand, with a bare FrameLayout as the parent, instead of
        // inside a list.
        RecyclerView.ViewHolder card = cards.onCreateViewHolder(new FrameLayout(host), 1);
        cards.onBindViewHolder(card, 0);
        assertEquals(host.getString(R.string.app_manager), text(card.itemView, R.id.title));
        assertEquals(host.getString(R.string.app_manager_main_desc), text(card.itemView, R.id.subtitle));
        card.itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), started.getComponent().getClassName());

        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class, started).setup().get();
        // Tab 0 is expected as Chat, Notes, Maps: the update times 1000, 2000, 3000 in rising
        // order, not the sizes.
        LooperClock.runUntil(() -> rows(list(activity, 0)).equals(Collections.singletonList(
                "Chat " + SizeFormatter.formatSize(200_000_000L)
                        + "|Notes " + SizeFormatter.formatSize(5_000_000L)
                        + "|Maps " + SizeFormatter.formatSize(50_000_000L))));
        QMUITabSegment tabs = activity.findViewById(R.id.tab_segment);
        // The segment's first child holds one view per tab, three after the first load.
        assertEquals(3, ((android.view.ViewGroup) tabs.getChildAt(0)).getChildCount());

        // A second list (e.g. after usage access comes back) refills the tabs without adding any.
        ((AppManagerViewModel) ReflectionHelpers.getField(activity, "viewModel")).loadApps();
        // Tab 1 is expected smallest first: 5M, 50M, 200M bytes.
        LooperClock.runUntil(() -> rows(list(activity, 1)).equals(Collections.singletonList(
                "Notes " + SizeFormatter.formatSize(5_000_000L)
                        + "|Maps " + SizeFormatter.formatSize(50_000_000L)
                        + "|Chat " + SizeFormatter.formatSize(200_000_000L))));
        // Still three tab views, so the second load refilled the tabs without adding new ones.
        assertEquals(3, ((android.view.ViewGroup) tabs.getChildAt(0)).getChildCount());

        // A row opens the app's dialog, whose uninstall button asks the system to remove it.
        list(activity, 0).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Chat", text(dialog.getWindow().getDecorView(), R.id.uninstall_app_name));
        dialog.findViewById(R.id.uninstall_uninstall).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.chat", delete.getDataString());

        // An uninstall drops the row from every tab.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removePackage("com.example.notes");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        // Three rows become two in both tabs, so the removal reaches each tab and not only the
        // visible one.
        LooperClock.runUntil(() -> list(activity, 0).getAdapter().getItemCount() == 2
                && list(activity, 1).getAdapter().getItemCount() == 2);
    }

    /**
     * Registers an installed package with a label and an update time, plus storage stats for the
     * default volume and the current user.
     */
    private static void install(String pkg, String label, long updated, long bytes) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        // The data bytes include the cache, as on a device.
        ReflectionHelpers.setField(stats, "codeBytes", bytes / 2);
        ReflectionHelpers.setField(stats, "dataBytes", bytes / 2);
        ReflectionHelpers.setField(stats, "cacheBytes", bytes / 4);
        StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
        shadowOf(manager).addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /**
     * Returns null while the tab's fragment has no view yet, which rows treats as empty.
     */
    private static RecyclerView list(AppManagerActivity activity, int tab) {
        AppManagerListFragment[] fragments = ReflectionHelpers.getField(activity, "fragments");
        View root = fragments[tab].getView();
        return root == null ? null : root.findViewById(R.id.recycler_view);
    }

    /** The rows on screen as "name size|name size|...", in a one-element list; empty before the tab exists. */
    private static List<String> rows(RecyclerView list) {
        if (list == null || list.getAdapter() == null) {
            return Collections.emptyList();
        }
        // The list is measured and laid out at a fixed 1080 by 1920 so it creates row views;
        // without a layout it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(i == 0 ? "" : "|").append(text(row, R.id.app_name)).append(' ').append(text(row, R.id.app_size));
        }
        // A single joined string lets runUntil compare the whole list, in order, with one equals
        // call.
        return Collections.singletonList(out.toString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
