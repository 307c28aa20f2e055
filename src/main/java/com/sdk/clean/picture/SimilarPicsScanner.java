package com.sdk.clean.picture;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.sdk.clean.CleanerContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds groups of similar pictures among those MediaStore lists, comparing their contents (see
 * {@link ImageUtils}). The scan runs on a background thread; the listener is called on the main
 * thread. Groups come oldest first, so a list that puts each new group on top ends newest first.
 */
public class SimilarPicsScanner {

    public interface ScanListener {
        void onNext(SimilarPics similarPics);

        /** The number of pictures to compare. */
        void publishMax(int max);

        /** The picture being read. */
        void publishFilePath(String filePath);

        /** The number of pictures read so far. */
        void publishProgress(int progress);

        /** True when at least one group was found. */
        void onCompleted(boolean result);
    }

    private static class Picture {
        String path;
        long size;
        long time;
        long pixels;
    }

    private static SimilarPicsScanner instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Bumped by release, so a running scan stops and its pending callbacks are dropped. */
    private volatile int generation;

    public static synchronized SimilarPicsScanner getInstance() {
        if (instance == null) {
            instance = new SimilarPicsScanner();
        }
        return instance;
    }

    public void scan(ScanListener listener) {
        final int token = generation;
        executor.execute(() -> scanPictures(listener, token));
    }

    /** Stops the running scan; its listener hears nothing more. */
    public void release() {
        generation++;
    }

    private void post(int token, Runnable runnable) {
        mainHandler.post(() -> {
            if (token == generation) {
                runnable.run();
            }
        });
    }

    private List<Picture> queryPictures() {
        List<Picture> pictures = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED};
        try (Cursor cursor = CleanerContext.appContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " ASC")) {
            if (cursor == null) {
                return pictures;
            }
            while (cursor.moveToNext()) {
                Picture picture = new Picture();
                picture.path = cursor.getString(0);
                if (picture.path == null || !new File(picture.path).isFile()) {
                    continue;
                }
                picture.size = cursor.getLong(1);
                // DATE_MODIFIED is in seconds.
                picture.time = cursor.getLong(2) * 1000;
                pictures.add(picture);
            }
        }
        return pictures;
    }

    private void scanPictures(ScanListener listener, int token) {
        List<Picture> pictures = queryPictures();
        post(token, () -> listener.publishMax(pictures.size()));
        List<Picture> hashed = new ArrayList<>();
        List<Long> hashes = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            if (token != generation) {
                return;
            }
            Picture picture = pictures.get(i);
            post(token, () -> listener.publishFilePath(picture.path));
            Long hash = ImageUtils.differenceHash(picture.path);
            if (hash != null) {
                BitmapFactory.Options bounds = ImageUtils.readBounds(picture.path);
                picture.pixels = (long) bounds.outWidth * bounds.outHeight;
                hashed.add(picture);
                hashes.add(hash);
            }
            int progress = i + 1;
            post(token, () -> listener.publishProgress(progress));
        }

        List<List<Integer>> groups = ImageUtils.groupSimilar(hashes);
        for (List<Integer> indexes : groups) {
            List<Picture> group = new ArrayList<>();
            for (int index : indexes) {
                group.add(hashed.get(index));
            }
            SimilarPics similarPics = toSimilarPics(group);
            post(token, () -> listener.onNext(similarPics));
        }
        post(token, () -> listener.onCompleted(!groups.isEmpty()));
    }

    /**
     * The best picture is the one with the most pixels, then the largest file, then the newest.
     */
    private static SimilarPics toSimilarPics(List<Picture> group) {
        Picture best = group.get(0);
        long newest = 0;
        for (Picture picture : group) {
            newest = Math.max(newest, picture.time);
            if (picture.pixels != best.pixels ? picture.pixels > best.pixels
                    : picture.size != best.size ? picture.size > best.size : picture.time > best.time) {
                best = picture;
            }
        }
        List<SimilarPhotoCallback> pics = new ArrayList<>();
        for (Picture picture : group) {
            pics.add(new SimilarPhotoCallback(picture.path, picture.size, picture == best));
        }
        String timeName = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(newest));
        return new SimilarPics(pics, timeName);
    }
}
