/*
 * Classifies a path as image, audio or video by looking up its lowercased extension in three fixed
 * sets. A path that matches none of them returns false from all three checks.
 */
package com.android.common.filegadget.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells a file's kind by the extension of its path, case-insensitively.
 */
public class FileTypes {

    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "wav", "aac", "m4a", "ogg", "oga", "flac", "amr", "wma", "mid", "midi", "opus"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "ts", "mpeg", "mpg"));

    private static String extensionOf(String path) {
        if (path == null) {
            return "";
        }
        // The last dot counts, so "a.tar.gz" yields "gz". A path ending in a dot yields an empty
        // extension, which no set contains.
        int dot = path.lastIndexOf('.');
        // A dot inside a folder name is not an extension.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        // Locale.US keeps lowercasing independent of the device language; "IMG.JPG", for example,
        // gives "jpg".
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isImage(String path) {
        return IMAGE.contains(extensionOf(path));
    }

    public static boolean isAudio(String path) {
        return AUDIO.contains(extensionOf(path));
    }

    public static boolean isVideo(String path) {
        return VIDEO.contains(extensionOf(path));
    }
}
