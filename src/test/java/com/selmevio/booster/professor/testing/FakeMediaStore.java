/*
 * Backs the media authority with one in-memory SQLite table. install registers the provider
 * through Robolectric, and onCreate builds the table. query, delete and update pass the caller's
 * selection through where, which narrows it to one media type for image and video URIs. insert
 * stamps media_type from the URI the same way, so a row added through images/media is found
 * through images/media or the file URI but not through video/media. put and row are helpers that
 * write a file and build its row.
 */
package com.selmevio.booster.professor.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

/**
 * Test fixture: the "media" authority as one SQLite files table, so code that reads MediaStore runs
 * against rows a test inserts. content://media/external/file is every row; images/media and
 * video/media are the rows of media type 1 and 3.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * In-memory database owned by this provider instance; each install creates a new provider, so
     * rows do not carry over between tests.
     */
    private SQLiteDatabase db;

    /** Registers a fresh store for the running test. */
    public static FakeMediaStore install() {
        // Robolectric creates the provider, calls onCreate and registers it under "media" before
        // returning it.
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path makes SQLite open an in-memory database.
        db = SQLiteDatabase.create(null);
        // Column names follow the MediaStore columns that readers query; the autoincrement _id
        // supplies the id that insert appends to the URI.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
                + " title TEXT, _display_name TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " media_type INTEGER, duration INTEGER)");
        return true;
    }

    private static Integer mediaTypeOf(Uri uri) {
        String path = uri.getPath();
        if (path.contains("/images/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (path.contains("/video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        return null;
    }

    private static String where(Uri uri, String selection) {
        Integer type = mediaTypeOf(uri);
        if (type == null) {
            return selection;
        }
        // For a video URI, the selection "_size > ?" becomes "(_size > ?) AND media_type = 3"; the
        // parentheses keep an OR in the caller's selection from escaping the type filter.
        String byType = "media_type = " + type;
        return selection == null ? byType : "(" + selection + ") AND " + byType;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the values so adding media_type does not change the caller's ContentValues.
        ContentValues row = new ContentValues(values);
        Integer type = mediaTypeOf(uri);
        if (type != null) {
            row.put("media_type", type);
        }
        // The new row id is appended to the URI the caller used, giving for example
        // .../images/media/1.
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * Writes size bytes to path under the external storage and lists the file in the collection.
     */
    public static File put(Context context, Uri collection, String path, int size, String mimeType,
                           long modifiedSeconds) throws IOException {
        // The file holds size zero bytes at path under the external storage directory; its row is
        // then inserted into the given collection, which sets the media type.
        File file = TestFiles.write(Environment.getExternalStorageDirectory(), path, size);
        context.getContentResolver().insert(collection, row(file, mimeType, modifiedSeconds));
        return file;
    }

    /** A row for a file: its path, size and name as given, modified at the given second. */
    public static ContentValues row(File file, String mimeType, long modifiedSeconds) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", mimeType);
        String name = file.getName();
        values.put("_display_name", name);
        // Drops only the last extension: "trip.mp4" gives "trip", "a.b.jpg" gives "a.b", and a
        // name without a dot is kept whole.
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        // Zero when the file does not exist or is a directory.
        values.put("_size", file.isFile() ? file.length() : 0);
        // date_added and date_modified both take the given seconds, so ordering by either gives
        // the same result.
        values.put("date_added", modifiedSeconds);
        values.put("date_modified", modifiedSeconds);
        return values;
    }
}
