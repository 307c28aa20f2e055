package com.selmevio.booster.professor.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.MediaListFragment;
import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {

    private Application app;

    private File insertVideo(String name, int size, long modifiedSeconds) throws IOException {
        return FakeMediaStore.put(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/" + name, size,
                "video/mp4", modifiedSeconds);
    }

    @Test
    public void listsTheVideosAndDeletesTheCheckedOne() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File trip = insertVideo("trip.mp4", 3000, now - 60);
        File party = insertVideo("party.mp4", 2000, now);

        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class,
                new Intent(app, VideoManagerActivity.class)).setup().get();
        LooperClock.runUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof MediaListFragment);
        RecyclerView list = activity.findViewById(R.id.list_clean);
        LooperClock.runUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Newest first: the second row is the older video.
        list.getChildAt(1).findViewById(R.id.check_box).performClick();
        assertTrue(activity.findViewById(R.id.btn_action).isEnabled());
        activity.findViewById(R.id.btn_action).performClick();
        // The transition page, which hands over to the result page once its animation ends.
        LooperClock.runUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return page instanceof GeneralTransitionFragment || page instanceof ResultFragment;
        });

        assertFalse(trip.exists());
        assertTrue(party.exists());
    }
}
