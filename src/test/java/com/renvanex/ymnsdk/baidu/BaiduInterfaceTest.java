/*
 * Tests the Baidu channel plug-in against BDGameSDK's in-memory behaviour under Robolectric,
 * checking the "code msg" strings it sends to the result listener. BDGameSDK keeps its state in
 * static fields, so setUp resets the login code, the pay code and the logged-in user before each
 * test, then gives the plug-in a mutable property map, the listener and a TestApp through onInit.
 * The helper startActivity supplies an Activity, and loggedIn also logs in and clears the results,
 * so later assertions see only the step under test.
 */
package com.renvanex.ymnsdk.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting.Orientation;
import com.baidu.platformsdk.PayOrderInfo;
import com.renvanex.ymnsdk.baidu.testapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaiduInterfaceTest {
    /** An app whose R is testapp.R and whose resources are the framework's. */
    static final class TestApp extends Application {
        /**
         * Reports testapp.R's package as the app's package, so code that looks up the app's R from
         * the package name reaches testapp.R.
         */
        @Override
        public String getPackageName() {
            return R.class.getPackage().getName();
        }

        @Override
        public Resources getResources() {
            // Each call wraps the framework's assets, metrics and configuration in a new Resources
            // whose getIdentifier always searches the "android" package. So fade_in resolves to
            // android.R.anim.fade_in, textColor to android.R.attr.textColor, and not_a_resource to
            // 0, because no framework resource has that name.
            Resources base = RuntimeEnvironment.getApplication().getResources();
            return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public int getIdentifier(String name, String type, String pkg) {
                    return super.getIdentifier(name, type, "android");
                }
            };
        }
    }

    private final List<String> results = new ArrayList<>();
    /**
     * A HashMap copy, because Map.of is immutable and some tests put() a changed appId or appKey
     * before the Activity arrives.
     */
    private final Map<String, String> properties = new HashMap<>(Map.of("appId", "10086", "appKey", "key"));
    private final BaiduInterface plugin = new BaiduInterface();

    @Before
    public void setUp() {
        // A login code of 0 lets login succeed, and -30 makes pay answer unpaid; logout() clears
        // any user left by an earlier test.
        BDGameSDK.loginCode = 0;
        BDGameSDK.payCode = -30;
        BDGameSDK.logout();
        plugin.setProperties(properties);
        plugin.setResultListener((code, msg) -> results.add(code + " " + msg));
        plugin.onInit(new TestApp());
    }

    private void startActivity() {
        plugin.onContextChanged(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void loggedIn() {
        startActivity();
        plugin.login();
        // Clears the init results (100, 205) and login's 102, so a test sees only what follows.
        results.clear();
    }

    @Test
    public void applicationInitRewritesRAndHandsOverTheApplication() {
        TestApp app = new TestApp();
        plugin.onInit(app);
        assertSame(app, BDGameSDK.application);
        // After onInit, R's fields hold ids looked up anew by name. In Label, the entry equal to
        // the old attr.textColor id becomes the framework's textColor, while 0x7f0f0000, which
        // matches no field of R.attr, keeps its value.
        assertEquals(android.R.anim.fade_in, R.anim.fade_in);
        assertEquals(0, R.string.not_a_resource);
        assertArrayEquals(new int[]{android.R.attr.textColor, 0x7f0f0000}, R.styleable.Label);
    }

    @Test
    public void activityInitRunsOnceOnTheFirstActivity() {
        // An Application is not an Activity, so it starts no init. The first Activity sends 100
        // then 205, and the second sends nothing more.
        plugin.onContextChanged(RuntimeEnvironment.getApplication());
        startActivity();
        startActivity();
        assertEquals(List.of("100 null", "205 null"), results);
        assertEquals(10086, BDGameSDK.settings.appId);
        assertEquals(Orientation.PORTRAIT, BDGameSDK.settings.orientation);
    }

    @Test
    public void activityInitErrorSends101Then206() {
        // An empty appKey makes BDGameSDK.init answer -10, which the plug-in reports as 101
        // followed by 206.
        properties.put("appKey", "");
        // The "land" qualifier makes isScreenLandscape true, so the settings get LANDSCAPE instead
        // of the default PORTRAIT.
        RuntimeEnvironment.setQualifiers("land");
        startActivity();
        assertEquals(List.of("101 null", "206 null"), results);
        assertEquals(Orientation.LANDSCAPE, BDGameSDK.settings.orientation);
    }

    @Test
    public void nonNumericAppIdThrowsAndTheNextActivityRetries() {
        properties.put("appId", "abc");
        try {
            startActivity();
        } catch (NumberFormatException expected) {
            properties.put("appId", "1");
        }
        startActivity();
        assertEquals(List.of("100 null", "205 null"), results);
    }

    private void assertUser(String result, int code) throws Exception {
        assertTrue(result.startsWith(code + " "));
        // substring(4) skips a three-digit code and its space, such as "102 ", so this helper fits
        // only three-digit codes like 102 and 115.
        JSONObject json = new JSONObject(result.substring(4));
        assertEquals(BDGameSDK.getLoginUid(), json.getString("uid"));
        assertEquals(BDGameSDK.getLoginAccessToken(), json.getString("session"));
        assertEquals("411", json.getString("version"));
    }

    @Test
    public void loginSendsTheUser() throws Exception {
        startActivity();
        results.clear();
        plugin.login();
        assertEquals(1, results.size());
        assertUser(results.get(0), 102);
    }

    @Test
    public void loginCancelSends106AndOtherCodesSend105Once() {
        startActivity();
        results.clear();
        // Login code -20 gives 106 and -21 gives 105. Each call sends exactly one result, whose
        // message is "code|description".
        BDGameSDK.loginCode = -20;
        plugin.login();
        BDGameSDK.loginCode = -21;
        plugin.login();
        assertEquals(List.of("106 -20|login not done", "105 -21|login not done"), results);
    }

    @Test
    public void accountSwitchSends115Or116() throws Exception {
        loggedIn();
        // The listener was registered during Activity init. Code 0 sends 115 with the user JSON;
        // any other code sends 116 with "code|description".
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        BDGameSDK.changeAccountListener.onResponse(-1, "failed", null);
        assertUser(results.get(0), 115);
        assertEquals("116 -1|failed", results.get(1));
    }

    @Test
    public void sessionExpirySends103ThenTheCode() {
        loggedIn();
        // Code 0 sends 103 before passing the code on, while -5 is passed on alone: the expected
        // three strings come from two calls.
        BDGameSDK.sessionInvalidListener.onResponse(0, "expired", null);
        BDGameSDK.sessionInvalidListener.onResponse(-5, "invalid", null);
        assertEquals(List.of("103 expired", "0 expired", "-5 invalid"), results);
    }

    private Map<String, String> order(String price) {
        return Map.of("order_id", "o-1", "product_name", "gems", "price", price, "ext", "ext",
                "notify_url", "http://localhost/notify", "callback_message", "paid o-1");
    }

    @Test
    public void payBuildsTheOrderAndSends202UnpaidOr200Paid() {
        loggedIn();
        plugin.pay(order("0.29"));
        PayOrderInfo info = BDGameSDK.lastPayOrder;
        assertEquals("o-1", info.cooperatorOrderSerial);
        assertEquals("gems", info.productName);
        // The price is in yuan and becomes 29 cents. In double arithmetic, 0.29 × 100 is
        // 28.999999999999996, so the conversion must round rather than truncate to pass.
        assertEquals(29, info.totalPriceCent);
        assertEquals("ext", info.extInfo);
        assertEquals(BDGameSDK.getLoginUid(), info.cpUid);
        BDGameSDK.payCode = 0;
        plugin.pay(order("6"));
        // The first pay, with code -30, reports 202 "-30|pay failed". The second, with code 0,
        // reports 200 with the order's callback_message.
        assertEquals(List.of("202 -30|pay failed", "200 paid o-1"), results);
    }

    @Test
    public void exitSends112AndLogoutSends107() {
        loggedIn();
        plugin.exit();
        plugin.logout();
        assertFalse(BDGameSDK.isLogined());
        assertEquals(List.of("112 null", "107 null"), results);
    }

    @Test
    public void toolBarShowsOnlyForALoggedInUser() {
        startActivity();
        // Called before login, showToolBar leaves the float view hidden.
        plugin.showToolBar();
        assertFalse(BDGameSDK.floatViewShown);
        plugin.login();
        plugin.showToolBar();
        assertTrue(BDGameSDK.floatViewShown);
        plugin.hideToolBar();
        assertFalse(BDGameSDK.floatViewShown);
    }
}
