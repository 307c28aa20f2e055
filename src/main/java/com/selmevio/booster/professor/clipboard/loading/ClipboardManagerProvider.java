/*
 * Exposes the clipboard history table as a ContentProvider backed by the shared ClipboardDatabase.
 * Queries pass the caller's projection, selection and sort order straight to the clipboardcontents
 * table, inserts go through ClipboardDatabase.insert with its trimming, and successful inserts and
 * every delete notify observers of the clipboard_manager_table URI. Updates change nothing and
 * report zero rows.
 */
package com.selmevio.booster.professor.clipboard.loading;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import base.common.core.Logger;

import com.selmevio.booster.professor.clipboard.db.ClipboardDatabase;

import java.util.Arrays;

public class ClipboardManagerProvider extends ContentProvider {

    private static final UriMatcher uriMatcher;
    private ClipboardDatabase database;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.selmevio.booster.professor.clipboard_manager", "clipboard_manager_table", 1);
    }
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger.debug("dev", "delete, " + uri.toString() + ", selection=" + selection + ", selectionArgs=" + Arrays.toString(selectionArgs));
        int result = database.delete("clipboardcontents", selection, selectionArgs);
        // Observers are notified even when no row matched; the change URI is built from the
        // runtime package name plus ".clipboard_manager".
        getContext().getContentResolver().notifyChange(Uri.parse("content://" + getContext().getPackageName() + ".clipboard_manager" + "/" + "clipboard_manager_table"), null);
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Logger.debug("dev", "insert, " + uri.toString() + ", contentValues=" + values.toString());
        try {
            long id = database.insert(values);
            // -1 comes from ClipboardDatabase.insert on a failed insert or a rolled-back
            // transaction; no notification is sent then.
            if (id == -1) {
                return null;
            }
            getContext().getContentResolver().notifyChange(Uri.parse("content://" + getContext().getPackageName() + ".clipboard_manager" + "/" + "clipboard_manager_table"), null);
            // The new row id is appended to the caller's URI, e.g. id 7 gives
            // .../clipboard_manager_table/7.
            return ContentUris.withAppendedId(uri, id);
        } catch (Exception e) {
            Logger.debug("dev", "insert failed, " + uri.toString() + ", " + e);
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        // Shares the process-wide handle with every other user of ClipboardDatabase.
        database = ClipboardDatabase.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.debug("dev", "query, " + uri.toString() + ", projection=" + Arrays.toString(projection) + ", selection=" + selection
        + ", selectionArgs=" + Arrays.toString(selectionArgs) + ", " + sortOrder);

        try {
            // No limit is applied; a failure returns null instead of throwing, and the caller must
            // close the returned cursor.
            return database.query("clipboardcontents",
                    projection, selection, selectionArgs, sortOrder, null);
        }catch (Exception e) {
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
