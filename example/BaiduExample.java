/*
 * Runs the Baidu channel plug-in and then the update dialog under Robolectric, with every setting
 * taken from one properties file whose path comes from the "example" system property. The file's
 * entries go into a single map, which serves as the plug-in's settings, as the pay order and as
 * the source of the apk path and action type for the dialog. The plug-in gets its settings and
 * result listener before onInit and before the Activity, so its init can read the settings and
 * report results. Nothing is asserted: result codes, the recorded apk path and the installer
 * intent are only printed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.renvanex.sdk.update.apkpath.ApkPathStore;
import com.renvanex.sdk.update.utils.UpdateUtils;
import com.renvanex.ymnsdk.baidu.BaiduInterface;
import com.renvanex.ymnsdk.feature.protocol.YFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The host's part: runs the plug-in and the update dialog with a properties file's values.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduExample {
    @Test
    public void run() throws Exception {
        Properties file = new Properties();
        // The default path is relative to the working directory; if the file is missing,
        // FileNotFoundException ends the run before the plug-in is made.
        try (FileReader in = new FileReader(System.getProperty("example", "example/example.properties"))) {
            file.load(in);
        }
        Map<String, String> values = new HashMap<>();
        // The entries are copied into a Map<String, String> because setProperties, pay and the
        // dialog all take plain string values.
        file.stringPropertyNames().forEach(key -> values.put(key, file.getProperty(key)));

        BaiduInterface plugin = new BaiduInterface();
        plugin.setProperties(values);
        plugin.setResultListener((code, msg) -> System.out.println(code + " " + msg));
        System.out.println(plugin.getPluginId() + " " + plugin.getPluginName() + " "
                + plugin.getPluginVersion() + " " + plugin.getSdkVersion());
        // setup() takes the Activity through create, start and resume, so it can show a dialog and
        // start another activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onInit(activity.getApplication());
        plugin.onContextChanged(activity);
        plugin.login();
        call(plugin, "showToolBar");
        // The settings map doubles as the order, so the file must also hold the order keys the
        // plug-in reads, such as order_id and price.
        plugin.pay(values);
        call(plugin, "hideToolBar");
        plugin.onPause();
        plugin.onResume();
        call(plugin, "logout");
        call(plugin, "exit");

        // A missing or non-numeric action_type makes parseInt throw NumberFormatException. The
        // click goes to the dialog's positive (Install) button.
        new UpdateUtils(activity, button -> System.out.println("button " + button))
                .showUpdateDialog(values.get("apk_path"), Integer.parseInt(values.get("action_type")))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog hands its button click to the main looper, so idle() runs the confirm step
        // before the saved path and the started intent are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("recorded " + activity.getSharedPreferences(ApkPathStore.PREFS_NAME, 0).getString(ApkPathStore.KEY_APK_PATH, null));
        // getNextStartedActivity gives null if nothing was started, and the next line would then
        // throw NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("installer " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
    }

    /** Calls the plug-in's function by its @YFunction name, as the host does. */
    private static void call(Object plugin, String name) throws Exception {
        // getMethods lists only public methods, inherited ones included. Each match is invoked
        // with no arguments, and an exception thrown inside it arrives wrapped in
        // InvocationTargetException. A name that no annotated method carries does nothing.
        for (Method method : plugin.getClass().getMethods()) {
            YFunction function = method.getAnnotation(YFunction.class);
            if (function != null && function.name().equals(name)) {
                method.invoke(plugin);
            }
        }
    }
}
