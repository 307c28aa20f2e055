/*
 * Static helpers over the system clipboard and a content-provider table of saved clipboard text.
 * The read helper captures the current primary clip, capped in length. The save helper inserts it
 * only when the text is non-empty and ClipboardDatabase does not already contain it. The list
 * query returns rows newest first, each marked selected. The delete helper builds an OR of id
 * matches. Every call here reaches the clipboard or provider through the application context from
 * AppUtils.
 */
package com.selmevio.booster.professor.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import base.common.core.Logger;

import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.clipboard.db.ClipboardDatabase;
import com.selmevio.booster.professor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ClipboardManagerUtils {
    public static void clearPrimaryClip() {
        ClipboardManager manager = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Clears the clipboard by overwriting it with an empty plain-text clip with no label;
        // nothing happens when the clipboard service is unavailable.
        ClipData clip = ClipData.newPlainText(null, "");
        if (manager != null) {
            manager.setPrimaryClip(clip);
        }
    }

    public static int deleteClipboardItems(List<Integer> selectedIds) {
        if (selectedIds == null || selectedIds.isEmpty()) {
            // -1 means there is nothing to delete; a delete that throws returns the same value.
            return -1;
        }
        try {
            StringBuilder where = new StringBuilder();
            String[] selectionArgs = new String[selectedIds.size()];
            // Builds one placeholder per id and binds the ids as arguments. For example, ids [3,
            // 7] give "_id=? or _id=?" with args {"3", "7"}.
            for (int i = 0; i < selectedIds.size(); i++) {
                where.append("_id=?");
                selectionArgs[i] = String.valueOf(selectedIds.get(i));
                if (i < selectedIds.size() - 1) {
                    where.append(" or ");
                }
            }
            ContentResolver contentResolver = AppUtils.getContext().getContentResolver();
            // Returns the provider's count of deleted rows.
            return contentResolver.delete(Uri.parse("content://com.selmevio.booster.professor.clipboard_manager/clipboard_manager_table"), where.toString(), selectionArgs);
        } catch (Exception e) {
            Logger.error("jdoe", "e:" + e);
        }

        return -1;
    }

    public static ClipboardContentBean getCurrentClipboardContent() {
        Logger.debug("jdoe", "ClipboardManagerUtils getClipboardContentBean");
        ClipboardManager clipboardManager = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            // Each failure path returns a bean with null text instead of null, so callers can call
            // getText without checking the bean.
            return new ClipboardContentBean(null);
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null) {
            return new ClipboardContentBean(null);
        }
        // Only the first item of the clip is read.
        ClipData.Item item0 = clip.getItemAt(0);
        if (item0 == null || item0.getText() == null) {
            return new ClipboardContentBean(null);
        }
        String text = item0.getText().toString();
        // Text of 1000 or more characters is cut to its first 997 characters plus "...", which
        // gives exactly 1000. For example, a 1500-character clip is stored as 1000 characters,
        // while shorter text is kept as is.
        if (!TextUtils.isEmpty(text) && text.length() >= 1000) {
            text = text.substring(0, 997) + "...";
        }

        return new ClipboardContentBean(text);
    }

    public static List<ClipboardContentBean> getClipboardContentList() {
        Logger.debug("jdoe", "getClipboardContentBeanList");
        List<ClipboardContentBean> contentBeanList = new ArrayList<>();
        // No projection and no filter; rows are sorted by created_timestamp descending, so the
        // newest entry comes first.
        Cursor cursor = AppUtils.getContext().getContentResolver().query(
                Uri.parse("content://" + AppUtils.getContext().getPackageName() + ".clipboard_manager/clipboard_manager_table"),
                null, null, null, "created_timestamp desc");
        try {
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop never
                // runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ClipboardContentBean clipboardContentBean = new ClipboardContentBean();
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    clipboardContentBean.setId(id);
                    String text = cursor.getString(cursor.getColumnIndex("text"));
                    clipboardContentBean.setText(text);
                    long timestamp = cursor.getLong(cursor.getColumnIndex("created_timestamp"));
                    clipboardContentBean.setCreatedTimestamp(timestamp);

                    // Each loaded entry starts out selected.
                    clipboardContentBean.setSelected(true);
                    contentBeanList.add(clipboardContentBean);

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // On a read error the entries gathered so far are still returned.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including errors.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentBeanList;
    }

    public static boolean saveClipboardContent(ClipboardContentBean contentBean) {
        Logger.debug("jdoe", "saveClipboardContentBean: " + contentBean);
        // Null or empty text is never stored.
        if (TextUtils.isEmpty(contentBean.getText())) {
            return false;
        }
        // check if contentBean text exists
        if (ClipboardDatabase.getInstance(AppUtils.getContext()).contains(contentBean.getText())) {
            Logger.debug("jdoe", "saveClipboardContentBean: " + contentBean + "isTextExists true");
            return false;
        }
        // Only the text and the creation time are written; the id is not set here.
        ContentValues values = new ContentValues();
        values.put("text", contentBean.getText());
        values.put("created_timestamp", contentBean.getCreatedTimestamp());
        Uri insert = AppUtils.getContext().getContentResolver().insert(Uri.parse("content://com.selmevio.booster.professor.clipboard_manager/clipboard_manager_table"), values);
        // True only when the provider returned a row uri.
        return insert != null;
    }
}
