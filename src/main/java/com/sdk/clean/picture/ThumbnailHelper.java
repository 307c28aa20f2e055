package com.sdk.clean.picture;

import android.graphics.Bitmap;

import com.sdk.clean.CleanerContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Small JPEG copies of pictures in the app's cache, named after the source path and its
 * modification time so that a changed picture gets a new thumbnail.
 */
public class ThumbnailHelper {

    private static final int THUMBNAIL_SIDE = 128;

    /**
     * The path of the picture's thumbnail, made when missing. Null when the picture cannot be
     * decoded or the thumbnail cannot be written.
     */
    public static String createThumbnail(String path) {
        File source = new File(path);
        File dir = new File(CleanerContext.appContext.getCacheDir(), "thumbnails");
        File thumbnail = new File(dir, Integer.toHexString(path.hashCode()) + "_" + source.lastModified() + ".jpg");
        if (thumbnail.isFile()) {
            return thumbnail.getAbsolutePath();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        Bitmap bitmap = ImageUtils.decodeSampled(path, THUMBNAIL_SIDE);
        if (bitmap == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(thumbnail)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return thumbnail.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
        thumbnail.delete();
        return null;
    }
}
