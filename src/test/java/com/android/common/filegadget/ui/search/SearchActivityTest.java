/*
 * Drives the search screen as a user would. The test grants media permissions, seeds two PDFs into
 * external storage and the fake media store, opens search from the tools tab, types a query and
 * clicks search. One test waits for a single matching row, saves screenshots, checks the searching
 * dialog's layout and checks that clicking the row starts a view intent with the file's MIME type.
 * The other waits for the empty-state text. search runs first in each test because it sets app and
 * report, which put and the asserts read.
 */
package com.android.common.filegadget.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.selmevio.booster.professor.testing.OnScreen.bottom;
import static com.selmevio.booster.professor.testing.OnScreen.top;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.ToolsTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode gives views real rendered pixels and bounds, which the screenshots and the
 * top and bottom edge checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    private Application app;
    /**
     * Set by search to the only seeded file whose name contains "report".
     */
    private File report;

    private File put(String name, String mimeType) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content plays no part in matching, so 100 zero bytes are enough.
            out.write(new byte[100]);
        }
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"),
                FakeMediaStore.row(file, mimeType, System.currentTimeMillis() / 1000));
        return file;
    }

    /** Opens search from the tools tab, as a user does, and searches for text. */
    private SearchActivity search(String text) throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity starts, covering both the older storage permissions and the
        // per-media ones.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FakeMediaStore.install();
        // Only this name contains "report" and neither name contains "invoice", which gives one
        // match and zero matches.
        report = put("docs/annual_report_2020.pdf", "application/pdf");
        put("docs/notes.pdf", "application/pdf");

        SearchActivity activity = ToolsTab.tapSearch(SearchActivity.class);
        ((TextView) activity.findViewById(R.id.tvContent)).setText(text);
        // Results arrive after the click returns, so callers wait on the looper for them.
        activity.findViewById(R.id.btnSearch).performClick();
        return activity;
    }

    @Test
    public void findsTheFileByTitleAndOpensIt() throws IOException {
        SearchActivity activity = search("report");
        RecyclerView list = activity.findViewById(R.id.recyclerResult);
        // Waits until exactly one result row is laid out.
        LooperClock.runUntil(() -> list.getChildCount() == 1);
        Screenshot.save(activity, "search_results");
        // The "Searching…" dialog, gone with the results, is shown again for its picture: the
        // spinner above its text.
        Dialog searching = ShadowDialog.getLatestDialog();
        searching.show();
        // Idling the main looper lets the shown dialog lay out before the picture and the position
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.save(searching, "search_dialog");
        TextView message = searching.findViewById(R.id.tvContent);
        assertEquals(activity.getString(R.string.search_scanning), message.getText().toString());
        // The spinner's bottom edge must lie at or above the message's top edge, so the two are
        // stacked and do not overlap.
        assertTrue(bottom(searching.findViewById(R.id.progressBar)) <= top(message));
        searching.dismiss();
        assertEquals(report.getAbsolutePath(),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvPath)).getText().toString());
        // The empty-state text stays hidden while results are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmptyHolder).getVisibility());

        list.getChildAt(0).performClick();
        // Returns the intent the row click started, or null if none was started, which the next
        // assert rules out.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Equals the MIME type that put stored for the report file.
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void showsNoResultsWhenNothingMatches() throws IOException {
        SearchActivity activity = search("invoice");
        TextView empty = activity.findViewById(R.id.tvEmptyHolder);
        // Waits until the empty-state text becomes visible, the signal that the search ended with
        // nothing.
        LooperClock.runUntil(() -> empty.getVisibility() == View.VISIBLE);
        Screenshot.save(activity, "search_no_results");

        assertEquals(activity.getString(R.string.search_no_results), empty.getText().toString());
        // No result rows are laid out.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerResult)).getChildCount());
    }
}
