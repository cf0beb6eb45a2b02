/*
 * Dialog click handler that, for whichever button was pressed, reports button index 0 to the
 * owning UpdateUtils callback if one is set, stores the file path through ApkPathStore, then
 * passes the path and action type to UpdateUtils.handleDownload.
 */
package com.renvanex.sdk.update.utils;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private final String filePath;
    private final int actionType;
    final UpdateUtils updateUtils;

    UpdateConfirmListener(UpdateUtils updateUtils, String filePath, int type) {
        this.updateUtils = updateUtils;
        this.filePath = filePath;
        this.actionType = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.updateUtils.callback != null) {
            this.updateUtils.callback.onButtonClick(0);
        }

        // The path is saved before download handling starts, so it is already stored even if
        // handleDownload throws.
        com.renvanex.sdk.update.apkpath.ApkPathStore.save(this.updateUtils.context, this.filePath);
        UpdateUtils.handleDownload(this.updateUtils, this.filePath, this.actionType);
    }
}
