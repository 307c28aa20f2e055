/*
 * Checks that the similar-picture scan puts near copies of one scene into a single group and marks
 * which copy to keep. Three pictures are saved through a fake media store with rising modification
 * times: the same scene at two sizes, and a checkerboard. The scan reports the total count, each
 * path, each group and completion through a listener on the main looper, so the test pumps the
 * looper until onCompleted fires. NATIVE graphics mode makes the saved pictures real bitmaps that
 * the scanner can compare.
 */
package com.sdk.clean.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sdk.clean.CleanerContext;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPicsScannerTest {

    @Test
    public void nearCopiesFormOneGroupWithTheBestUnchecked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The context field is set directly; the scanner reads the application from it.
        CleanerContext.appContext = app;
        // The fake store is installed before any picture is saved, so the scanner's media query
        // has rows to read.
        FakeMediaStore.install();
        // The singleton's handler belongs to the looper of the test that made it.
        LooperClock.resetSingletons(SimilarPicsScanner.class);
        // Media times are in seconds; the pictures are saved ten seconds apart, with the
        // checkerboard newest.
        long now = System.currentTimeMillis() / 1000;
        File small = TestPictures.save(app, "small.jpg", TestPictures.scene(320, 240, 0), now - 20);
        File large = TestPictures.save(app, "large.jpg", TestPictures.scene(640, 480, 12), now - 10);
        File other = TestPictures.save(app, "other.jpg", TestPictures.checkerboard(320, 240), now);

        List<SimilarPics> groups = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        AtomicReference<Boolean> completed = new AtomicReference<>();
        SimilarPicsScanner.getInstance().scan(new SimilarPicsScanner.ScanListener() {
            @Override
            public void onNext(SimilarPics similarPics) {
                groups.add(similarPics);
            }

            @Override
            public void publishMax(int max) {
                // The scan announces one unit of work for each of the three pictures.
                assertEquals(3, max);
            }

            @Override
            public void publishFilePath(String filePath) {
                paths.add(filePath);
            }

            @Override
            public void publishProgress(int progress) {
            }

            @Override
            public void onCompleted(boolean result) {
                completed.set(result);
            }
        });
        // completed stays null until onCompleted runs, so null means "not finished" and false
        // would mean a failed scan.
        LooperClock.runUntil(() -> completed.get() != null);

        assertTrue(completed.get());
        assertEquals(3, paths.size());
        assertEquals(1, groups.size());
        // The checkerboard is not similar to the scene, so only the two copies form the group.
        List<SimilarPhotoCallback> pics = groups.get(0).getSamePics();
        assertEquals(2, pics.size());
        for (SimilarPhotoCallback pic : pics) {
            assertFalse(pic.getPath().equals(other.getAbsolutePath()));
            boolean isLarge = pic.getPath().equals(large.getAbsolutePath());
            // The larger copy has more pixels, so it is the one to keep.
            assertEquals(isLarge, pic.isBest());
            assertEquals(!isLarge, pic.isChecked());
        }
        // The group size is the sum of both copies' byte lengths on disk.
        assertEquals(small.length() + large.length(), groups.get(0).getSize());
    }
}
