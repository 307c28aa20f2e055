/*
 * Exercises the chat-cleaning feature against real files written under tencent/MicroMsg in
 * external storage, each aged by its modification time. The first test drives ChatCleanViewModel
 * directly: it lists image files in week, month and older buckets, deletes one selected file, and
 * then has the scan remove the cache. The second follows the same path through the Tools tab, the
 * cleanup activity and its MediaFragment, and the third checks ChatCleanAdapter alone. setUp gives
 * each test a new view model, and every asynchronous step is awaited with LooperClock.runUntil
 * before its results are asserted.
 */
package com.selmevio.booster.professor.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.ReminderHelper;
import com.selmevio.booster.professor.testing.ToolsTab;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.TestFiles;
import com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter;
import com.selmevio.booster.professor.wechat.bean.ChatCleanFileItem;
import com.selmevio.booster.professor.wechat.bean.ChatCleanHeaderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes Robolectric draw views to real pixels, so the screenshots taken in
 * the tools-tab test capture drawn content.
 */
@RunWith(RobolectricTestRunner.class)
// App: the repository reads its bucket titles through App.getInstance().
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatCleanViewModelTest {

    /**
     * One day in milliseconds, 86,400,000; ages of 1, 10 and 40 days place files in the
     * within-a-week, within-a-month and older buckets.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Root folder that every test file is written under, where the scan must find them for the
     * assertions to hold.
     */
    private File wx;
    private ChatCleanViewModel viewModel;
    /**
     * A lifecycle owner that is already resumed, so LiveData observers and list owners given it
     * are active at once without any activity around them.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        {
            // Going straight to ON_RESUME in the initializer moves the registry through created
            // and started, so it is resumed before any test uses the owner.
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
        // Backdating the modification time is what sorts a file into an age bucket; for example,
        // 40 * DAY makes the file about 40 days old, which is over a month.
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    @Test
    public void groupsFilesByAgeAndDeletesOnlyTheSelected() throws Exception {
        // Sizes of 100, 200 and 400 bytes under image2 give an image total of 700, while the
        // 50-byte file under sns is counted as cache, not as an image.
        File recent = write("acc1/image2/a/recent.jpg", 100, DAY);
        File lastMonth = write("acc1/image2/b/last_month.jpg", 200, 10 * DAY);
        File old = write("acc1/image2/c/old.jpg", 400, 40 * DAY);
        File cache = write("acc1/sns/cache1", 50, DAY);

        // Handing over the owner starts the listing; nothing is read until cleanFinished turns
        // true.
        viewModel.setListOwner(owner);
        LooperClock.runUntil(() -> Boolean.TRUE.equals(viewModel.getCleanFinished().getValue()));

        // Within a week, within a month, older: one header each, in that order, with its file.
        List<String> buckets = new ArrayList<>();
        // Each entry of type 1's media data is a header whose sub-items are the files of one age
        // bucket.
        for (MultiItemEntity item : viewModel.getMediaData(1)) {
            ChatCleanHeaderItem header = (ChatCleanHeaderItem) item;
            buckets.add(header.category);
            assertEquals(1, header.getSubItems().size());
        }
        assertEquals("[seven_in, seven_ago, month_ago]", buckets.toString());
        // 100 + 200 + 400 = 700: the first category's size sums all three buckets.
        assertEquals(700, viewModel.getFileList().getValue().get(0).fileSize);
        assertEquals(50, viewModel.getCacheSize());

        // A no-op observer keeps the delete-state LiveData observed by the resumed owner while the
        // delete runs.
        viewModel.getDeleteState().observe(owner, state -> { });
        // Only the 40-day-old file is marked, so deleting type 1 must remove it and leave the
        // other two.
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
        // 700 - 400 = 300: the deleted file's size comes off the category total.
        assertEquals(300, viewModel.getFileList().getValue().get(0).fileSize);

        // The clean screen cleans the cache found by the scan.
        viewModel.setLifecycleOwner(owner);
        // A second pass, through the scan path with its own owner and scanDone flag, is what
        // removes the cache file.
        viewModel.startScan();
        LooperClock.runUntil(() -> Boolean.TRUE.equals(viewModel.getScanDone().getValue()));
        assertFalse(cache.exists());
        assertEquals(0, viewModel.getCacheSize());
        // 450 = 400 from the earlier delete + 50 of cache, so the cleaned total covers both steps.
        assertEquals(450, viewModel.getCleanedSize());
    }

    @Test
    public void toolsTileOpensACategoryWhoseOldFilesAreDeletedUnderTheBanner() throws Exception {
        // Only two image files here, 100 and 400 bytes, so the category row should read 500.00B
        // and the media page should show two buckets.
        File recent = write("acc1/image2/a/recent.jpg", 100, DAY);
        File old = write("acc1/image2/c/old.jpg", 400, 40 * DAY);
        write("acc1/sns/cache1", 50, DAY);
        App app = (App) RuntimeEnvironment.getApplication();
        // Grants storage write permission before the activity starts, so the scan runs with it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As after the consent screen: the ad SDKs are started; the ad config comes from the backend.
        ReminderHelper.initSdks(app);

        // Tools tab, then its Chat Clean tile.
        WeChatCleanupActivity activity = ToolsTab.tapTile(R.string.feature_wechat_cleaner_title, WeChatCleanupActivity.class);

        // The categories are listed with their sizes once the scan is done; the cache size shows.
        RecyclerView categories = activity.findViewById(R.id.recycler_view);
        // Waits for all eight category rows and for the first row to show 100 + 400 = 500 bytes as
        // 500.00B.
        LooperClock.runUntil(() -> categories.getAdapter().getItemCount() == 8 && categories.getChildCount() > 0
                && "500.00B".equals(((TextView) categories.getChildAt(0).findViewById(R.id.remove_image)).getText().toString()));
        // The 50-byte cache size is split over two views: the number 50.00 and its unit B.
        assertEquals("50.00", ((TextView) activity.findViewById(R.id.size_text)).getText().toString());
        assertEquals("B", ((TextView) activity.findViewById(R.id.count_text)).getText().toString());
        Screenshot.save(activity, "chat_clean_list");

        // Chat images: the banner slot loads, the old bucket is selected and deleted.
        categories.getChildAt(0).performClick();
        // Clicking the first row opens MediaFragment; the wait covers both the fragment's view
        // appearing and the banner being added to its container.
        LooperClock.runUntil(() -> media(activity) != null
                && ((ViewGroup) media(activity).findViewById(R.id.container)).getChildCount() > 0);
        View page = media(activity);
        TextView banner = (TextView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        // The banner is the container's first child, a TextView whose text shows the ad slot has
        // loaded.
        assertEquals("Ad 887000004", banner.getText().toString());
        RecyclerView files = page.findViewById(R.id.list);
        // Four rows are expected: two bucket headers, each followed by its one file.
        LooperClock.runUntil(() -> files.getChildCount() == 4);
        Screenshot.save(activity, "chat_clean_media");
        // Rows: within a week, its file, over a month ago, its file.
        files.getChildAt(2).findViewById(R.id.header_select).performClick();
        // The click above selected the over-a-month header at row 2; this button deletes that
        // bucket's 400-byte file.
        page.findViewById(R.id.button).performClick();
        // After the delete, the list shrinks to the remaining header and its file, which is 2
        // rows.
        LooperClock.runUntil(() -> !old.exists() && files.getChildCount() == 2);
        assertTrue(recent.exists());
    }

    @Test
    public void aNewListOfCategoriesRebindsEveryRow() {
        // A bare RecyclerView that is never attached to a window is enough, because layOut forces
        // it to create and bind rows.
        RecyclerView rows = new RecyclerView(RuntimeEnvironment.getApplication());
        rows.setLayoutManager(new LinearLayoutManager(rows.getContext()));
        ChatCleanAdapter adapter = new ChatCleanAdapter();
        rows.setAdapter(adapter);
        adapter.submitList(categories(100));
        layOut(rows);
        // Both lists give their first bean the same first constructor argument, 1, but different
        // sizes, so row 0 must be rebound to change from 100.00B to 200.00B.
        adapter.submitList(categories(200, 300));
        layOut(rows);

        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            // For i = 0 this expects 200.00B, and for i = 1 it expects 300.00B.
            assertEquals((i + 2) + "00.00B", ((TextView) rows.getChildAt(i).findViewById(R.id.remove_image)).getText().toString());
        }
    }

    /**
     * Builds one bean per size; the first constructor argument counts up from 1 in list order.
     */
    private static List<ChatCleanAdapter.ChatCleanBean> categories(long... sizes) {
        List<ChatCleanAdapter.ChatCleanBean> beans = new ArrayList<>();
        for (long size : sizes) {
            ChatCleanAdapter.ChatCleanBean bean = new ChatCleanAdapter.ChatCleanBean(beans.size() + 1, 0, "Files", "");
            bean.fileSize = size;
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Measures and lays out at exactly 1080 by 1920 pixels, so the RecyclerView creates and binds
     * its rows without a window.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns null until MediaFragment is added and has a view, so runUntil conditions can poll it
     * without a null pointer exception.
     */
    private static View media(WeChatCleanupActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("MediaFragment");
        return fragment == null ? null : fragment.getView();
    }
}
