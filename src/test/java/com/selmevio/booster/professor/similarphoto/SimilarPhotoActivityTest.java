/*
 * Drives the similar-photo screen end to end under Robolectric with native graphics. Three JPEGs
 * are drawn and listed in the fake media store, and the screen is started from the intent its
 * static start method sends. The test then waits for exactly one result row and checks that the
 * row holds the two near copies and that the view model has only the smaller copy checked. Finally
 * it confirms the delete dialog and checks that only that file is gone. LooperClock advances the
 * main looper while background work finishes.
 */
package com.selmevio.booster.professor.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.clean.picture.SimilarPhotoCallback;
import com.sdk.clean.picture.SimilarPicsScanner;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.TestPictures;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoActivityTest {

    @Test
    public void showsTheNearCopiesAsOneGroupAndDeletesTheCheckedCopy() throws Exception {
        // Clears the scanner's static "instance" field, so a scanner left from an earlier test in
        // the same process does not carry its state into this scan; it must happen before the
        // screen starts.
        LooperClock.resetSingletons(SimilarPicsScanner.class);
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so the screen runs with read and write
        // access to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Must come before the pictures are saved, because TestPictures.save inserts their rows
        // through the content resolver into the "media" authority this registers.
        FakeMediaStore.install();
        // Seconds, to match the date columns of the fake store: copy is 20 s old, best 10 s and
        // other is current, so every row has a distinct time.
        long now = System.currentTimeMillis() / 1000;
        // Both scenes share one layout; best is twice the size (640x480) and tinted by 12, so it
        // is a near copy rather than an exact one, while the checkerboard matches neither.
        File copy = TestPictures.save(app, "copy.jpg", TestPictures.scene(320, 240, 0), now - 20);
        File best = TestPictures.save(app, "best.jpg", TestPictures.scene(640, 480, 12), now - 10);
        File other = TestPictures.save(app, "other.jpg", TestPictures.checkerboard(320, 240), now);

        // A bare activity exists only so the intent sent by start can be captured; the "tools"
        // argument is passed as given.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SimilarPhotoActivity.start(launcher, "tools");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Building from the captured intent hands the screen whatever extras start put on it.
        SimilarPhotoActivity activity = Robolectric.buildActivity(SimilarPhotoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.result_list);
        LooperClock.runUntil(() -> list.isShown() && list.getChildCount() == 1);

        // One row, holding the two near copies; the best one is the one left unchecked.
        ViewGroup grid = list.getChildAt(0).findViewById(R.id.pic_grid);
        // A set, so the check holds whatever order the grid lays out its cells.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("copy.jpg", "best.jpg")), names);
        // ViewModelProviders.of(activity) gives the activity-scoped instance the screen itself
        // uses, so its selection is the one shown; the 320x240 copy is checked and the 640x480
        // best is left alone.
        List<SimilarPhotoCallback> selected = ViewModelProviders.of(activity).get(SimilarPhotoViewModel.class).getSelectedPics();
        assertEquals(1, selected.size());
        assertEquals(copy.getAbsolutePath(), selected.get(0).getPath());

        activity.findViewById(R.id.btn_action).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The action button only opens a confirmation dialog; nothing is deleted until its
        // positive button is clicked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The transition page, which hands over to the result page once its animation ends.
        LooperClock.runUntil(() -> {
            // Either page counts, since the transition may already have handed over to the result
            // page by the time the condition is checked.
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
            return page instanceof GeneralTransitionFragment || page instanceof ResultFragment;
        });

        // The checkerboard was never grouped, so it must survive along with the unchecked best
        // copy.
        assertFalse(copy.exists());
        assertTrue(best.exists());
        assertTrue(other.exists());
    }
}
