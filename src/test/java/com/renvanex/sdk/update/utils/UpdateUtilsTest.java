/*
 * Checks what confirming the update dialog does: the callback hears button 0, the apk path is
 * stored under ApkPathStore's preference name and key, and an ACTION_VIEW intent is started for
 * the file with the apk MIME type.
 */
package com.renvanex.sdk.update.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.renvanex.sdk.update.apkpath.ApkPathStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {
    @Test
    public void confirmTellsTheCallbackRecordsThePathAndStartsTheInstaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> buttons = new ArrayList<>();
        String apk = "/sdcard/Download/game.apk";
        // buttons::add records every button the callback reports, so the assertion below also
        // catches a second or a missing report.
        AlertDialog dialog = new UpdateUtils(activity, buttons::add).showUpdateDialog(apk, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers its click through the main looper, so this idle() must come before
        // any of the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(0), buttons);
        // The lookup uses ApkPathStore's own constants, so a change to the name or key carries
        // over to this check.
        assertEquals(apk, activity.getSharedPreferences(ApkPathStore.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(ApkPathStore.KEY_APK_PATH, null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Uri.fromFile turns the absolute path into a file: URI, built here the same way as in
        // handleDownload.
        assertEquals(Uri.fromFile(new File(apk)), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }
}
