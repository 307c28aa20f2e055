package com.selmevio.booster.professor.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.clipboard.db.ClipboardDatabase;
import com.selmevio.booster.professor.clipboard.loading.ClipboardManagerProvider;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// App: the clipboard code reaches the application through AppUtils.getContext().
@Config(application = App.class)
public class ClipboardManagerTest {

    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // The singletons keep the context of the test that created them.
        LooperClock.resetSingletons(ClipboardDatabase.class, ClipboardMonitor.class);
        Robolectric.setupContentProvider(ClipboardManagerProvider.class,
                "com.selmevio.booster.professor.clipboard_manager");
    }

    private void copy(String text) throws InterruptedException {
        // Entries are ordered by their creation time in milliseconds.
        Thread.sleep(5);
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Test
    public void copiedClipsAreStoredListedAndDeleted() throws Exception {
        ClipboardMonitor.getInstance(app).startMonitoring();

        copy("first");
        LooperClock.runUntil(() -> ClipboardManagerUtils.getClipboardContentList().size() == 1);
        copy("second");
        LooperClock.runUntil(() -> ClipboardManagerUtils.getClipboardContentList().size() == 2);

        List<ClipboardContentBean> list = ClipboardManagerUtils.getClipboardContentList();
        assertEquals("second", list.get(0).getText());
        assertEquals("first", list.get(1).getText());
        // A text already stored is not stored twice.
        assertFalse(ClipboardManagerUtils.saveClipboardContent(new ClipboardContentBean("first")));

        assertEquals(1, ClipboardManagerUtils.deleteClipboardItems(Collections.singletonList(list.get(1).getId())));
        list = ClipboardManagerUtils.getClipboardContentList();
        assertEquals(1, list.size());
        assertEquals("second", list.get(0).getText());
    }

    @Test
    public void keepsTheNewestHundredClips() {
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
