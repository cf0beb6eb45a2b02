package com.renvanex.sdk.update.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shows the update dialog for a downloaded apk and hands the apk to the system installer.
 */
public class UpdateUtils {
    final Context context;
    final UpdateCallback callback;

    public UpdateUtils(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Shows the dialog on the context, an Activity; confirm installs the apk at filePath. */
    public AlertDialog showUpdateDialog(String filePath, int type) {
        return new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage("A new version is ready to install.")
                .setPositiveButton("Install", new UpdateConfirmListener(this, filePath, type))
                .show();
    }

    // The type is the action type the dialog was shown with; every type installs the same way.
    static void handleDownload(UpdateUtils updateUtils, String filePath, int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateUtils.context.startActivity(intent);
    }
}
