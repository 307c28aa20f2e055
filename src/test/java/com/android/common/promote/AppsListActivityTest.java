/*
 * Checks the promoted-apps screens against a fixed list of two apps. The data fetcher set on
 * AppsPromote supplies that list, and the shadow package manager installs one of the two apps.
 * Each screen's RecyclerView is read by creating and binding view holders directly, not through
 * layout. The first test opens the wall as a grid via start2, then as a list via showAppWall after
 * storing the list type. The second fills AppUtils.promoteApps and reads the first row of
 * PromoteActivity.
 */
package com.android.common.promote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.activity.PromoteActivity;
import com.selmevio.booster.professor.bean.PromoteApp;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsListActivityTest {

    /**
     * Icon and thumbnail URLs are built from the package name, so each app's are distinct; every
     * app gets the market action.
     */
    private static PromoteApp promote(String pkg, String name, String content) {
        PromoteApp app = new PromoteApp();
        app.setPkgName(pkg);
        app.setName(name);
        app.setContent(content);
        app.setIconUrl("https://promo.example/" + pkg + "/icon.png");
        app.setThumUrl("https://promo.example/" + pkg + "/thumb.png");
        app.setAction(PromoteApp.ACTION_MARKET);
        return app;
    }

    @Test
    public void theAppWallShowsThePromotedAppsAsAGridOrAList() {
        Application context = RuntimeEnvironment.getApplication();
        List<PromoteApp> apps = Arrays.asList(
                promote("com.example.weather", "Weather", "Forecasts for ten days"),
                promote("com.example.flashlight", "Flashlight", "A bright torch"));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.flashlight";
        // With the flashlight package installed, its button is expected to read Open, while the
        // weather app, not installed, reads Install.
        shadowOf(context.getPackageManager()).installPackage(installed);
        // What the home tab installs once the backend answers.
        AppsPromote.setDataFetcher(() -> apps);

        // The mine tab opens the grid.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // start2 only launches an intent from main; the grid activity is then built from that
        // recorded intent so it receives the same extras.
        AppsListActivity.start2(main, AppsPromote.TYPE_GRID);
        AppsListActivity grid = Robolectric.buildActivity(AppsListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView cells = grid.findViewById(R.id.rvApps);
        // Waits until an adapter is attached; by then the loading view is expected to be hidden.
        LooperClock.runUntil(() -> cells.getAdapter() != null);
        // The grid type is expected to give a GridLayoutManager.
        assertEquals(GridLayoutManager.class, cells.getLayoutManager().getClass());
        assertEquals(View.GONE, grid.findViewById(R.id.llLoading).getVisibility());
        assertEquals("Weather|Forecasts for ten days|Install", row(cells, 0));
        assertEquals("Flashlight|A bright torch|Open", row(cells, 1));

        // With the stored config set to lists, showAppWall opens the list.
        AppsPromote.initPara(context, new AppsPromote.PromoteConfig()
                .setColors(R.color.colorPrimary, R.color.colorPrimary));
        // Stores the list type, so the following showAppWall passes TYPE_LIST under the "arg_type"
        // extra.
        AppsPromote.setListType();
        AppsPromote.showAppWall(main);
        // showAppWall also only starts an intent, which is read back from main's shadow and used
        // to build the list activity.
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppsPromote.TYPE_LIST, listIntent.getStringExtra("arg_type"));
        AppsListActivity list = Robolectric.buildActivity(AppsListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvApps);
        LooperClock.runUntil(() -> rows.getAdapter() != null);
        // The list type is expected to give a LinearLayoutManager.
        assertEquals(LinearLayoutManager.class, rows.getLayoutManager().getClass());
        // The same data yields the same first row as in the grid.
        assertEquals("Weather|Forecasts for ten days|Install", row(rows, 0));
    }

    @Test
    public void promoteActivityListsTheAppsTheHomeTabLoaded() {
        // A static field set before the activity is built, because setup runs the activity's
        // creation and the row is bound straight after with no wait.
        AppUtils.promoteApps = Arrays.asList(promote("com.example.weather", "Weather", "Forecasts for ten days"));
        PromoteActivity activity = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The holder is created with view type 0 and bound at position 0 by hand, so the row can
        // be read without a layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Weather", ((TextView) holder.itemView.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Forecasts for ten days", ((TextView) holder.itemView.findViewById(R.id.promote_content)).getText().toString());
    }

    /** Name, description and button label of the item at position. */
    private static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Using the item's own view type makes this work for both the grid and the list adapters.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View v = holder.itemView;
        // The three texts are joined by bars, for example "Weather|Forecasts for ten
        // days|Install".
        return ((TextView) v.findViewById(R.id.tvAppName)).getText() + "|"
                + ((TextView) v.findViewById(R.id.tvDesc)).getText() + "|"
                + ((TextView) v.findViewById(R.id.btnInstall)).getText();
    }
}
