/*
 * Tests the clipboard history. setUp resets the database and monitor singletons and registers the
 * content provider under its authority. The first test starts monitoring, copies texts, opens the
 * list from the tools tab, opens one clip, deletes it and checks that the list shrinks. The second
 * saves 101 clips directly and checks that only the newest 100 are kept, newest first.
 */
package com.selmevio.booster.professor.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.clipboard.db.ClipboardDatabase;
import com.selmevio.booster.professor.clipboard.content.ClipboardManagerContentActivity;
import com.selmevio.booster.professor.clipboard.loading.ClipboardManagerProvider;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.ToolsTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
// App: the clipboard code reaches the application through AppUtils.getContext().
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipboardManagerTest {

    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // The singletons keep the context of the test that created them.
        LooperClock.resetSingletons(ClipboardDatabase.class, ClipboardMonitor.class);
        // Registers ClipboardManagerProvider under this authority so that queries to it reach the
        // provider during the test.
        Robolectric.setupContentProvider(ClipboardManagerProvider.class,
                "com.selmevio.booster.professor.clipboard_manager");
    }

    private void copy(String text) throws InterruptedException {
        // Entries are ordered by their creation time in milliseconds.
        Thread.sleep(5);
        // The pause above gives each copy its own millisecond, so the order of the entries is
        // fixed.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private String title(RecyclerView rows, int position) {
        // The child index matches the adapter position only while every row is laid out on screen.
        return ((TextView) rows.getChildAt(position).findViewById(R.id.text_message)).getText().toString();
    }

    @Test
    public void toolsTileListsCopiedClipsOpensOneAndDeletesIt() throws Exception {
        // Started before any copy so that each clip change is seen.
        ClipboardMonitor.getInstance(app).startMonitoring();
        copy("first");
        LooperClock.runUntil(() -> ClipboardManagerUtils.getClipboardContentList().size() == 1);
        // An empty copy; the count check after "second" shows it was not stored.
        copy("");
        copy("second");
        LooperClock.runUntil(() -> ClipboardManagerUtils.getClipboardContentList().size() == 2);
        // A repeat of the newest text; the row count below shows it added nothing.
        copy("second");

        ActivityController<ClipboardManagerActivity> list = Robolectric.buildActivity(
                ClipboardManagerActivity.class, ToolsTab.tapTile(R.string.feature_clipboard_manager_title)).setup();
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        LooperClock.runUntil(() -> rows.getChildCount() == 2);
        Screenshot.save(list.get(), "clipboard_list");
        // The empty copy and the repeated one were left out.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Newest first, so "second" is on top.
        assertEquals("second", title(rows, 0));
        assertEquals("first", title(rows, 1));

        // The click starts the content activity; Robolectric only records the intent, so the test
        // builds that activity from it and stops the list as if it were covered.
        rows.getChildAt(1).performClick();
        list.pause().stop();
        ActivityController<ClipboardManagerContentActivity> content = Robolectric.buildActivity(
                ClipboardManagerContentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", ((TextView) content.get().findViewById(R.id.text_title)).getText().toString());
        Screenshot.save(content.get(), "clipboard_content");

        // Confirming deletes the shown clip, leaving one stored entry.
        content.get().findViewById(R.id.confirm_button).performClick();
        LooperClock.runUntil(() -> ClipboardManagerUtils.getClipboardContentList().size() == 1);
        content.pause().stop().destroy();
        // The list comes back to the foreground, and the test waits until it shows the one
        // remaining row.
        list.restart().resume();
        LooperClock.runUntil(() -> rows.getChildCount() == 1);
        assertEquals("second", title(rows, 0));
        Screenshot.save(list.get(), "clipboard_list_after_delete");
        // A text already stored is not stored twice.
        assertFalse(ClipboardManagerUtils.saveClipboardContent(new ClipboardContentBean("second")));
    }

    @Test
    public void keepsTheNewestHundredClips() {
        // Timestamps 1000 to 1100 set the order directly, so no sleep is needed; clip0 is the
        // oldest and is the one dropped.
        for (int i = 0; i < 101; i++) {
            ClipboardContentBean clip = new ClipboardContentBean();
            clip.setText("clip" + i);
            clip.setCreatedTimestamp(1000 + i);
            ClipboardManagerUtils.saveClipboardContent(clip);
        }

        List<ClipboardContentBean> list = ClipboardManagerUtils.getClipboardContentList();
        assertEquals(100, list.size());
        assertEquals("clip100", list.get(0).getText());
        assertEquals("clip1", list.get(99).getText());
    }
}
