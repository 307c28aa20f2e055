package com.android.common.filegadget.common;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;

import com.android.common.filegadget.R;
import com.android.common.filegadget.util.DateUtils;
import com.android.common.filegadget.util.FileSizeUtils;

/**
 * View model of the file screens that show a file's details on a long press.
 */
public class FileInfoViewModel extends ViewModel {

    /**
     * Shows the name, path, size and modification time of the file in a dialog. The context must be
     * an activity.
     */
    public void showFileInfo(Context context, FileProfile profile) {
        String message = context.getString(R.string.file_info_message, profile.getFilePath(),
                FileSizeUtils.formatSize(profile.getFileSize()), DateUtils.formatTime(profile.getCreateTime()));
        new AlertDialog.Builder(context)
                .setTitle(profile.getFileName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
