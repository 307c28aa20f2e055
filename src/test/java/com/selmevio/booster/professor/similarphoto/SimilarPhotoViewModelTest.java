/*
 * Exercises the similar-photo view model directly, with no activity, against three drawn pictures
 * in the fake media store. startScan runs the scan while the test polls the scanning flag through
 * LooperClock. The detected flag, the group list, the checked pictures and their byte total are
 * then read from the model. deleteSelected removes the checked file, and the test waits for it to
 * vanish from disk.
 */
package com.selmevio.booster.professor.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sdk.clean.CleanerContext;
import com.sdk.clean.picture.SimilarPhotoCallback;
import com.sdk.clean.picture.SimilarPicsScanner;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoViewModelTest {

    @Test
    public void scanChecksTheCopyAndDeleteRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the plain Application from @Config, the test sets CleanerContext.appContext itself
        // before any scan starts.
        CleanerContext.appContext = app;
        FakeMediaStore.install();
        // Resets the scanner's static instance so this scan does not reuse one from another test.
        LooperClock.resetSingletons(SimilarPicsScanner.class);
        long now = System.currentTimeMillis() / 1000;
        File copy = TestPictures.save(app, "copy.jpg", TestPictures.scene(320, 240, 0), now - 20);
        File best = TestPictures.save(app, "best.jpg", TestPictures.scene(640, 480, 12), now - 10);
        File other = TestPictures.save(app, "other.jpg", TestPictures.checkerboard(320, 240), now);

        SimilarPhotoViewModel viewModel = new SimilarPhotoViewModel(app);
        viewModel.startScan();
        // While scanning nothing is detected yet, so the screen shows its scanning header.
        assertEquals(Boolean.FALSE, viewModel.getSimilarPicsDetected().getValue());
        // The scan finishes off the test thread, so the looper is advanced until the scanning flag
        // drops to false.
        LooperClock.runUntil(() -> Boolean.FALSE.equals(viewModel.getScanning().getValue()));

        assertEquals(Boolean.TRUE, viewModel.getSimilarPicsDetected().getValue());
        // One group: copy and best form it, and the checkerboard forms none.
        assertEquals(1, viewModel.getSimilarPicsLiveData().getValue().size());
        List<SimilarPhotoCallback> selected = viewModel.getSelectedPics();
        assertEquals(1, selected.size());
        assertEquals(copy.getAbsolutePath(), selected.get(0).getPath());
        // The selected size is the checked file's byte length, here that of the single 320x240
        // JPEG.
        assertEquals(copy.length(), (long) viewModel.selectedSizeLiveData.getValue());

        viewModel.deleteSelected();
        // Deletion is asynchronous too, so the test waits on the file itself rather than on a
        // flag.
        LooperClock.runUntil(() -> !copy.exists());

        assertTrue(best.exists());
        assertTrue(other.exists());
        assertFalse(copy.exists());
    }
}
