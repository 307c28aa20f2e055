package com.sdk.clean.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.MediaStore;

import com.sdk.clean.CleanerContext;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPicsScannerTest {

    private Application app;

    /** A sunset-like scene: sky gradient, a sun and a ground band, drawn at any scale. */
    private static Bitmap scene(int width, int height, int shift) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < width; x++) {
            int level = 255 * x / width;
            paint.setColor(Color.rgb(Math.min(255, level + shift), 120, 255 - level));
            canvas.drawRect(x, 0, x + 1, height, paint);
        }
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(width * 0.3f, height * 0.35f, height * 0.15f, paint);
        paint.setColor(Color.rgb(30, 90, 30));
        canvas.drawRect(0, height * 0.75f, width, height, paint);
        return bitmap;
    }

    /** A different picture: a checkerboard. */
    private static Bitmap checkerboard(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int cell = width / 9;
        for (int y = 0; y * cell < height; y++) {
            for (int x = 0; x * cell < width; x++) {
                paint.setColor((x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
                canvas.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, paint);
            }
        }
        return bitmap;
    }

    private File save(String name, Bitmap bitmap, long modifiedSeconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                FakeMediaStore.row(file, "image/jpeg", modifiedSeconds));
        return file;
    }

    @Test
    public void nearCopiesFormOneGroupWithTheBestUnchecked() throws IOException {
        app = RuntimeEnvironment.getApplication();
        CleanerContext.appContext = app;
        FakeMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File small = save("small.jpg", scene(320, 240, 0), now - 20);
        File large = save("large.jpg", scene(640, 480, 12), now - 10);
        File other = save("other.jpg", checkerboard(320, 240), now);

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
        MainLooperWait.until(() -> completed.get() != null);

        assertTrue(completed.get());
        assertEquals(3, paths.size());
        assertEquals(1, groups.size());
        List<SimilarPhotoCallback> pics = groups.get(0).getSamePics();
        assertEquals(2, pics.size());
        for (SimilarPhotoCallback pic : pics) {
            assertFalse(pic.getPath().equals(other.getAbsolutePath()));
            boolean isLarge = pic.getPath().equals(large.getAbsolutePath());
            // The larger copy has more pixels, so it is the one to keep.
            assertEquals(isLarge, pic.isBest());
            assertEquals(!isLarge, pic.isChecked());
        }
        assertEquals(small.length() + large.length(), groups.get(0).getSize());
    }
}
