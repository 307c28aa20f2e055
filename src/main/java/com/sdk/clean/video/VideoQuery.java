package com.sdk.clean.video;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sdk.clean.CleanerContext;
import com.sdk.clean.model.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Videos of the external volume, read from MediaStore.
 */
public class VideoQuery {

    private static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * Every video whose file still exists, newest first. Empty when the store gives no cursor.
     */
    public static List<VideoInfo> queryVideos() {
        List<VideoInfo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE};
        try (Cursor cursor = CleanerContext.appContext.getContentResolver().query(VIDEO_URI, projection,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return videos;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                videos.add(new VideoInfo(path, cursor.getString(2), cursor.getLong(3)));
            }
        }
        return videos;
    }

    /**
     * Opens the video in a player through its MediaStore uri. Does nothing when the store does not
     * list the path or no player is installed.
     */
    public static void openVideo(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(VIDEO_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(ContentUris.withAppendedId(VIDEO_URI, cursor.getLong(0)), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
