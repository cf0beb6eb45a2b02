/*
 * Stand-in for the aggregation SDK's channel base class (the host that loads this plug-in;
 * not served by any registry). The host hands the plug-in its settings and a result listener,
 * keeps the last Activity it is given and reads the order map's keys.
 */
package com.renvanex.ymnsdk.feature.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Map;

public abstract class YmnChannelInterface {
    public interface ResultListener {
        void onResult(int code, String msg);
    }

    private Map<String, String> properties;
    private ResultListener resultListener;
    private Activity activity;
    private String orderId;

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public abstract String getPluginId();

    public abstract String getPluginName();

    public abstract int getPluginVersion();

    public abstract String getSdkVersion();

    public void onInit(Context context) {
    }

    public void onContextChanged(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPropertie(String key) {
        return properties.get(key);
    }

    public boolean isScreenLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void sendResult(int code, String msg) {
        resultListener.onResult(code, msg);
    }

    public abstract void login();

    public void pay(Map<String, String> orderMap) {
        orderId = orderMap.get("order_id");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderExtArg(Map<String, String> orderMap) {
        return orderMap.get("ext");
    }

    public double getOrderTotalPrice(Map<String, String> orderMap) {
        return Double.parseDouble(orderMap.get("price"));
    }

    public String getOrderNotifyUrl(Map<String, String> orderMap) {
        return orderMap.get("notify_url");
    }

    public String getOrdeCallbackMessage(Map<String, String> orderMap) {
        return orderMap.get("callback_message");
    }

    public void exit() {
    }

    public abstract void logout();

    public abstract void showToolBar();

    public void hideToolBar() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
