/*
 * Draws the pictures the similarity tests compare and stores them where a media query finds them.
 * scene and checkerboard paint ARGB bitmaps on a Canvas. save writes one as a JPEG under DCIM in
 * external storage and inserts its row into the images collection. FakeMediaStore must therefore
 * be installed before save is called.
 */
package com.selmevio.booster.professor.testing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test fixture: pictures drawn for similarity tests (needs native graphics), saved as JPEG files
 * under DCIM and listed in {@link FakeMediaStore}.
 */
public final class TestPictures {

    /** A landscape: sky gradient, a sun and a ground band, the same at any size; shift tints it. */
    public static Bitmap scene(int width, int height, int shift) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < width; x++) {
            // The gradient is proportional to width: at width 320, x = 160 gives level 127, so
            // every size shows the same picture stretched.
            int level = 255 * x / width;
            // Red is level plus shift, capped at 255, and blue falls as red rises; a shift of 12
            // only warms the sky.
            paint.setColor(Color.rgb(Math.min(255, level + shift), 120, 255 - level));
            canvas.drawRect(x, 0, x + 1, height, paint);
        }
        paint.setColor(Color.YELLOW);
        // Positions scale with the bitmap: at 320x240 the sun is centred at (96, 84) with radius
        // 36.
        canvas.drawCircle(width * 0.3f, height * 0.35f, height * 0.15f, paint);
        paint.setColor(Color.rgb(30, 90, 30));
        // The ground is the bottom quarter, from y = 180 at height 240.
        canvas.drawRect(0, height * 0.75f, width, height, paint);
        return bitmap;
    }

    /** A picture unlike the scene: a checkerboard. */
    public static Bitmap checkerboard(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Integer division: at width 320, cell is 35. The loops draw while the cell's start is
        // inside the bitmap, giving 10 columns (to 350) and 7 rows (to 245), with the overhang
        // clipped.
        int cell = width / 9;
        for (int y = 0; y * cell < height; y++) {
            for (int x = 0; x * cell < width; x++) {
                paint.setColor((x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
                canvas.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, paint);
            }
        }
        return bitmap;
    }

    public static File save(Context context, String name, Bitmap bitmap, long modifiedSeconds) throws IOException {
        // Stored at DCIM/<name> under external storage, with the folder created first.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, so the saved bytes differ from the bitmap even for identical
            // scenes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The images URI makes the fake store mark the row as media type image; modifiedSeconds
        // becomes both date columns.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                FakeMediaStore.row(file, "image/jpeg", modifiedSeconds));
        return file;
    }
}
