/*
 * Stand-in for the Baidu game SDK (sign-in and billing; no registry serves it). Plain and in
 * memory; pay answers unpaid. Public static fields are what a test reads or sets.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class BDGameSDK {
    public static Application application;
    public static BDGameSDKSetting settings;
    public static IResponse<Void> changeAccountListener;
    public static IResponse<Void> sessionInvalidListener;
    /** What login answers; only tests set another code than 0. */
    public static int loginCode = 0;
    /** What pay answers: unpaid; only tests set 0. */
    public static int payCode = -30;
    public static PayOrderInfo lastPayOrder;
    public static boolean floatViewShown;

    private static String loginUid;
    private static String loginAccessToken;

    public static void initApplication(Application app) {
        application = app;
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        settings = setting;
        if (setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty()) {
            response.onResponse(0, "init success", null);
        } else {
            response.onResponse(-10, "invalid appId or appKey", null);
        }
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /**
     * Login here answers at once with a random uid and a fresh token and shows no screen, unlike
     * the Baidu SDK, whose login opens its own sign-in page.
     */
    public static void login(Activity activity, IResponse<Void> response) {
        if (loginCode != 0) {
            response.onResponse(loginCode, "login not done", null);
            return;
        }
        loginUid = String.valueOf(ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE));
        loginAccessToken = UUID.randomUUID().toString();
        response.onResponse(0, "login success", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static boolean isLogined() {
        return loginUid != null;
    }

    public static void logout() {
        loginUid = null;
        loginAccessToken = null;
    }

    /**
     * Pay here answers payCode at once and only keeps the order, with no payment page, unlike the
     * Baidu SDK, which opens its own payment screen.
     */
    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastPayOrder = order;
        response.onResponse(payCode, payCode == 0 ? "pay success" : "pay failed", order);
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public static void closeFloatView(Activity activity) {
        floatViewShown = false;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
