package com.selmevio.booster.professor.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.TestFiles;
import com.selmevio.booster.professor.wechat.bean.ChatCleanFileItem;
import com.selmevio.booster.professor.wechat.bean.ChatCleanHeaderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// App: the repository reads its bucket titles through App.getInstance().
@Config(application = App.class)
public class ChatCleanViewModelTest {

    private static final long DAY = 24L * 3600 * 1000;

    private File wx;
    private ChatCleanViewModel viewModel;
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };

    @Before
    public void setUp() {
        wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        viewModel = new ChatCleanViewModel(RuntimeEnvironment.getApplication());
    }

    private File write(String path, int size, long ageMillis) throws IOException {
        File file = TestFiles.write(wx, path, size);
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    @Test
    public void groupsFilesByAgeAndDeletesOnlyTheSelected() throws Exception {
        File recent = write("acc1/image2/a/recent.jpg", 100, DAY);
        File lastMonth = write("acc1/image2/b/last_month.jpg", 200, 10 * DAY);
        File old = write("acc1/image2/c/old.jpg", 400, 40 * DAY);
        File cache = write("acc1/sns/cache1", 50, DAY);

        viewModel.setListOwner(owner);
        LooperClock.runUntil(() -> Boolean.TRUE.equals(viewModel.getCleanFinished().getValue()));

        // Within a week, within a month, older: one header each, in that order, with its file.
        List<String> buckets = new ArrayList<>();
        for (MultiItemEntity item : viewModel.getMediaData(1)) {
            ChatCleanHeaderItem header = (ChatCleanHeaderItem) item;
            buckets.add(header.category);
            assertEquals(1, header.getSubItems().size());
        }
        assertEquals("[seven_in, seven_ago, month_ago]", buckets.toString());
        assertEquals(700, viewModel.getFileList().getValue().get(0).fileSize);
        assertEquals(50, viewModel.getCacheSize());

        viewModel.getDeleteState().observe(owner, state -> { });
        viewModel.setItemSelected(1, old.getAbsolutePath(), -1, true);
        viewModel.deleteSelected(1);
        LooperClock.runUntil(() -> Integer.valueOf(202).equals(viewModel.getDeleteState().getValue()));

        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertTrue(lastMonth.exists());
        // The emptied bucket is gone from the list and its size from the type's total.
        assertEquals(2, viewModel.getMediaData(1).size());
        for (MultiItemEntity item : viewModel.getMediaData(1)) {
            for (ChatCleanFileItem file : ((ChatCleanHeaderItem) item).getSubItems()) {
                assertFalse(file.path.equals(old.getAbsolutePath()));
            }
        }
        assertEquals(300, viewModel.getFileList().getValue().get(0).fileSize);

        // The clean screen cleans the cache found by the scan.
        viewModel.setLifecycleOwner(owner);
        viewModel.startScan();
        LooperClock.runUntil(() -> Boolean.TRUE.equals(viewModel.getScanDone().getValue()));
        assertFalse(cache.exists());
        assertEquals(0, viewModel.getCacheSize());
        assertEquals(450, viewModel.getCleanedSize());
    }
}
