package com.sdk.clean.picture;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.sdk.clean.model.CleanItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compares pictures by content: a 64-bit difference hash of each picture shrunk to 9x8 gray
 * pixels, where bit i says whether a pixel is brighter than its right neighbour. Pictures whose
 * hashes differ in at most {@link #SIMILAR_DISTANCE} bits count as similar.
 */
public class ImageUtils {

    static final int SIMILAR_DISTANCE = 10;

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The picture's width and height in outWidth and outHeight, both -1 or 0 when the file is not
     * a picture.
     */
    static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        return options;
    }

    /**
     * Decodes the picture with a power-of-two sample size so that its shorter side stays at least
     * maxSide pixels. Null when the file is not a picture.
     */
    static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = readBounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    /**
     * The difference hash of the picture at path, or null when it cannot be decoded.
     */
    static Long differenceHash(String path) {
        Bitmap bitmap = decodeSampled(path, 32);
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 9, 8, true);
        int[] pixels = new int[9 * 8];
        small.getPixels(pixels, 0, 9, 0, 0, 9, 8);
        if (small != bitmap) {
            small.recycle();
        }
        bitmap.recycle();
        long hash = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                hash <<= 1;
                if (gray(pixels[y * 9 + x]) > gray(pixels[y * 9 + x + 1])) {
                    hash |= 1;
                }
            }
        }
        return hash;
    }

    private static int gray(int color) {
        return (((color >> 16) & 0xff) * 299 + ((color >> 8) & 0xff) * 587 + (color & 0xff) * 114) / 1000;
    }

    static boolean isSimilar(long hash1, long hash2) {
        return Long.bitCount(hash1 ^ hash2) <= SIMILAR_DISTANCE;
    }

    /**
     * The pictures that look like at least one other picture of the list, each group's members next
     * to each other. A picture is compared through its thumbnail when it has one.
     */
    public static List<CleanItem> findSimilarPairs(List<CleanItem> items) {
        List<CleanItem> pictures = new ArrayList<>();
        List<Long> hashes = new ArrayList<>();
        for (CleanItem item : items) {
            Long hash = differenceHash(item.getThumbPath() != null ? item.getThumbPath() : item.getPath());
            if (hash != null) {
                pictures.add(item);
                hashes.add(hash);
            }
        }
        List<CleanItem> similar = new ArrayList<>();
        for (List<Integer> group : groupSimilar(hashes)) {
            for (int index : group) {
                similar.add(pictures.get(index));
            }
        }
        return similar;
    }

    /**
     * The groups of hashes that look alike, as indexes in list order: each group is a hash and the
     * later ones similar to it that no earlier group took. Hashes like no other are left out.
     */
    static List<List<Integer>> groupSimilar(List<Long> hashes) {
        List<List<Integer>> groups = new ArrayList<>();
        boolean[] grouped = new boolean[hashes.size()];
        for (int i = 0; i < hashes.size(); i++) {
            if (grouped[i]) {
                continue;
            }
            List<Integer> group = new ArrayList<>();
            group.add(i);
            for (int j = i + 1; j < hashes.size(); j++) {
                if (!grouped[j] && isSimilar(hashes.get(i), hashes.get(j))) {
                    grouped[j] = true;
                    group.add(j);
                }
            }
            if (group.size() > 1) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Opens the picture in a viewer through its MediaStore uri. Does nothing when the store does
     * not list the path or no viewer is installed.
     */
    public static void openImage(Context context, String path) {
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(imagesUri,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(ContentUris.withAppendedId(imagesUri, cursor.getLong(0)), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
