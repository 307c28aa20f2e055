/*
 * Null-tolerant file helpers taking a File or a path string; string forms go through toFile, so a
 * blank path acts like a null File. Covers deletion, MD5 digests, recursive size and existence or
 * emptiness checks.
 */
package com.android.common.filegadget.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils {

    static {
        System.getProperty("line.separator");
    }

    /**
     * 递归删除文件夹
     */
    public static boolean deleteRecursively(File file) {
        // Null gives false and a missing path true; a plain file gives false, since only
        // directories are deleted here.
        if (file == null) {
            return false;
        } else if (!file.exists()) {
            return true;
        } else if (!file.isDirectory()) {
            return false;
        } else {
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length == 0) {
                return file.delete();
            }
            // Children go depth-first and the first failure returns false at once, leaving earlier
            // deletions done; entries that are neither file nor directory are skipped, so the
            // final delete then fails on the non-empty directory.
            for (File subFile : fileList) {
                if (subFile.isFile()) {
                    if (!subFile.delete()) {
                        return false;
                    }
                } else if (subFile.isDirectory()) {
                    if (!deleteRecursively(subFile)) {
                        return false;
                    }
                }
            }
            return file.delete();
        }
    }

    public static boolean deleteRecursively(String path) {
        return deleteRecursively(toFile(path));
    }

    public static boolean deleteFile(File file) {
        // Null gives false, a missing path true, an existing regular file the result of delete,
        // and a directory false.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    public static boolean deleteFile(String file) {
        return deleteFile(toFile(file));
    }

    public static File toFile(String path) {
        // Null, empty and whitespace-only paths map to null, e.g. a path of two spaces makes
        // deleteFile return false.
        return isBlank(path) ? null : new File(path);
    }

    public static byte[] md5Digest(File file) {
        if (file == null) {
            return null;
        }
        DigestInputStream dis = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            dis = new DigestInputStream(fis, messageDigest);
            // Reads in 256 KiB chunks; the DigestInputStream updates the digest as bytes pass
            // through, so the loop body is empty.
            byte[] buffer = new byte[256 * 1024];
            while (dis.read(buffer) > 0) {
                // read file data for calculating message digest
            }
            // A 16-byte MD5 hash; a missing or unreadable file ends in the IOException branch and
            // gives null.
            return dis.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(dis);
        }
    }

    public static byte[] md5Digest(String file) {
        return md5Digest(toFile(file));
    }

    /**
     * Size in bytes of a file, or of everything under a directory. 0 for a blank or missing path.
     */
    public static long getSize(String path) {
        return getSize(toFile(path));
    }

    /**
     * Files give their length, directories the recursive sum of their contents; a directory whose
     * listing fails counts as 0.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    public static boolean isDirectory(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static boolean isDirectory(String file) {
        return isDirectory(toFile(file));
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static boolean isFile(String file) {
        return isFile(toFile(file));
    }

    // null, empty or whitespace-only
    private static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        int length = s.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyDirectory(String dir) {
        if (isBlank(dir)) {
            return false;
        }
        File directory = new File(dir);
        if (!directory.isDirectory()) {
            return false;
        }
        File[] files = directory.listFiles();
        // A null listing, as when the directory cannot be read, counts as empty.
        return files == null || files.length <= 0;
    }

    public static boolean isEmptyFile(String file) {
        if (isBlank(file)) {
            return false;
        }
        File f = new File(file);
        // True only for an existing regular file of length zero; directories give false.
        return f.isFile() && f.length() == 0;
    }
}
