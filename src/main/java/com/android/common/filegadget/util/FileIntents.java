package com.android.common.filegadget.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.common.filegadget.FileGadget;

public class FileIntents {

    /**
     * A view intent for a file that MediaStore lists, with its content uri and MIME type and read
     * access granted to the viewer. Null when the store has no row for the path.
     */
    public static Intent getOpenIntent(String filePath) {
        Context context = FileGadget.getInstance().getApplication();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(filesUri,
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE},
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Uri uri = ContentUris.withAppendedId(filesUri, cursor.getLong(0));
            String mimeType = cursor.getString(1);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
