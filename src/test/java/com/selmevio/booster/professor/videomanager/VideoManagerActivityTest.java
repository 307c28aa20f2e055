/*
 * Tests the video manager screen as a user reaches it. setUp fills a fresh fake media store with
 * two small video files. openList taps the tool's tile in the Tools tab and waits for the list
 * fragment to show two rows. tap sends real touch events, so a disabled button stays inert. One
 * test checks the older video and deletes it through the action button; the other shows that the
 * disabled button leaves the list and both files alone. Screenshots of the list are saved for
 * viewing.
 */
package com.selmevio.booster.professor.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.MediaListFragment;
import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.ToolsTab;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoManagerActivityTest {

    /**
     * Set in setUp before each test and read by the assertions after the screen has acted.
     */
    private Application app;
    private File trip;
    private File party;

    /** Two videos in the media store, the newer one a minute after the other. */
    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        // trip is 3000 bytes and 60 s older; party is 2000 bytes and current, so newest-first
        // order puts party in row 0 and trip in row 1.
        trip = insertVideo("trip.mp4", 3000, now - 60);
        party = insertVideo("party.mp4", 2000, now);
    }

    private File insertVideo(String name, int size, long modifiedSeconds) throws IOException {
        // Written under Movies/ in external storage and inserted through the video URI, so its row
        // carries media type video.
        return FakeMediaStore.put(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/" + name, size,
                "video/mp4", modifiedSeconds);
    }

    /** Opens the video manager from its tools tab tile and waits for its list of two videos. */
    private VideoManagerActivity openList() {
        // ToolsTab fails the test if the tile started any screen other than VideoManagerActivity.
        VideoManagerActivity activity = ToolsTab.tapTile(R.string.wechat_video_manager_title,
                VideoManagerActivity.class);
        // Waiting for MediaListFragment first means list_clean is looked up only once that
        // fragment's view is in content_frame.
        LooperClock.runUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof MediaListFragment);
        RecyclerView list = activity.findViewById(R.id.list_clean);
        // Rows arrive after the media query, so the looper is advanced until both are laid out.
        LooperClock.runUntil(() -> list.getChildCount() == 2);
        return activity;
    }

    /** A finger's tap: unlike performClick, it does nothing on a disabled view. */
    private static void tap(View view) {
        // Down and up at the view's centre in its own coordinates, 50 ms apart. A disabled view
        // consumes these without clicking, and an enabled one posts its click, which idle then
        // runs.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheVideosAndDeletesTheCheckedOne() throws IOException {

        VideoManagerActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.list_clean);
        // The adapter holds exactly the two inserted videos.
        assertEquals(2, list.getAdapter().getItemCount());

        // Newest first: the second row is the older video.
        list.getChildAt(1).findViewById(R.id.check_box).performClick();
        // Checking a row enables the delete button.
        assertTrue(activity.findViewById(R.id.btn_action).isEnabled());
        // Half a second of looper time lets pending animations settle before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screenshot.save(activity, "video_manager_checked");
        tap(activity.findViewById(R.id.btn_action));
        // The transition page, which hands over to the result page once its animation ends.
        LooperClock.runUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return page instanceof GeneralTransitionFragment || page instanceof ResultFragment;
        });

        // Only the checked older video is deleted; the newer one stays.
        assertFalse(trip.exists());
        assertTrue(party.exists());
    }

    @Test
    public void deleteDoesNothingWhileNothingIsChecked() throws IOException {

        VideoManagerActivity activity = openList();
        Screenshot.save(activity, "video_manager_list");
        View delete = activity.findViewById(R.id.btn_action);
        // With nothing checked, the button starts disabled.
        assertFalse(delete.isEnabled());
        tap(delete);
        // One second of looper time gives anything the tap might have posted a chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The list fragment is still shown, so no transition page was started.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof MediaListFragment);
        assertTrue(trip.exists());
        assertTrue(party.exists());
    }
}
