package com.sdk.clean.picture;

import android.database.Cursor;
import android.provider.MediaStore;

import com.sdk.clean.CleanerContext;
import com.sdk.clean.model.CleanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of the external volume, read from MediaStore.
 */
public class PictureScanner {

    /**
     * Every picture whose file still exists, newest first. Empty when the store gives no cursor.
     */
    public static List<CleanItem> scanPictures() {
        List<CleanItem> pictures = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = CleanerContext.appContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return pictures;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    pictures.add(new CleanItem(path, cursor.getLong(1)));
                }
            }
        }
        return pictures;
    }

    /**
     * The number of pictures on the device.
     */
    public static int scan() {
        return scanPictures().size();
    }
}
