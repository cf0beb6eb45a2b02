/*
 * Adapts the Baidu game SDK to the YmnChannelInterface plugin contract by turning each Baidu
 * callback into a numeric result code passed to sendResult. onInit does the application-level
 * setup: it rewrites the app's resource ids through ResourceHelper, then initialises Baidu with
 * the Application. The activity-level setup runs once, the first time onContextChanged receives an
 * Activity. That setup covers the app id, key and orientation, plus the account-switch and session
 * listeners. Login, pay, exit, logout and the tool bar calls use getActivity() as the host, and
 * pause and resume are forwarded to Baidu.
 */
package com.renvanex.ymnsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.renvanex.ymnsdk.feature.YmnDataBuilder;
import com.renvanex.ymnsdk.feature.plugin.YmnChannelInterface;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;

import java.util.Map;

/**
 * Description:  百度包装类
 */
@YPlugin(entrance = YPlugin.Entrance.APPLICATION, strategy = YPlugin.Policy.FORCE)
public class BaiduInterface extends YmnChannelInterface {
    /**
     * Becomes true after the first Activity context, so the Baidu activity setup and its listeners
     * are registered only once.
     */
    private boolean isInited = false;

    @Override
    public String getPluginId() {
        return "10019";
    }

    @Override
    public String getPluginName() {
        return "baidu";
    }

    @Override
    public int getPluginVersion() {
        return 12;
    }

    @Override
    public String getSdkVersion() {
        return "4.1.1";
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        // Resource fields are rewritten to this app's runtime ids before the Baidu SDK is
        // initialised.
        ResourceHelper.initBaiduR(context);
        // The context must be an Application here; any other Context type throws
        // ClassCastException.
        BDGameSDK.initApplication((Application) context);
    }

    @Override
    public void onContextChanged(Context context) {
        super.onContextChanged(context);
        // Non-Activity contexts are ignored and leave the flag false, so a later Activity context
        // still triggers the setup.
        if(!isInited && context instanceof Activity){
            doInitOnActivity();
            // The flag is set only after setup returns; if setup throws, the next Activity context
            // tries it again.
            isInited = true;
        }
    }

    private void doInitOnActivity() {
        /**
         * 对游戏的聚合SDK初始化
         */
        BDGameSDKSetting settings = new BDGameSDKSetting();
        // appId must parse as an int; a non-numeric value throws NumberFormatException and aborts
        // the rest of the setup.
        settings.setAppID(Integer.parseInt( getPropertie("appId")));
        settings.setAppKey(getPropertie("appKey"));
        settings.setDomain(BDGameSDKSetting.Domain.RELEASE);
        settings.setOrientation(isScreenLandscape()? BDGameSDKSetting.Orientation.LANDSCAPE :
            BDGameSDKSetting.Orientation.PORTRAIT);
        BDGameSDK.init(getActivity(), settings, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Result 0 fetches the announcement and reports 100 and then 205; any other code
                // reports 101 and then 206.
                switch (resultCode) {
                    case 0:
                        BDGameSDK.getAnnouncementInfo(getActivity());
                        sendResult(100,null);
                        sendResult(205,null);
                        break;
                    default:{
                        sendResult(101,null);
                        sendResult(206,null);
                        break;
                    }
                }
            }
        });
        /**
         * 切换账号后的回调
         */
        BDGameSDK.setSuspendWindowChangeAccountListener(getActivity(),
                new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        switch (resultCode) {
                            // 切换用户成功时回调
                            case 0:

                                // A successful switch sends the new uid, the access token and the
                                // SDK version with its dots removed ("4.1.1" becomes "411") as
                                // result 115.
                                YmnDataBuilder.createJson(BaiduInterface.this)
                                        .append("uid", BDGameSDK.getLoginUid())
                                        .append("session", BDGameSDK.getLoginAccessToken())
                                        .append("version", getSdkVersion().replace(".", ""))
                                        .sendResult(115);
                                break;
                            default:
                                // Failures report 116 with the detail formatted as "code|desc".
                                sendResult(116, resultCode + "|" + resultDesc);
                                break;
                        }
                    }
                });
        /**
         * 会话失效回调
         */
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>()
        {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData)
            {
                // Result 0 first reports 103; every call, 0 included, then also forwards Baidu's
                // raw code as a result code.
                if(resultCode == 0){
                    sendResult(103, resultDesc);
                }
                sendResult(resultCode, resultDesc);
            }
        });



    }

    @Override
    public void login() {

            /**
             * 调用login方法
             */
            BDGameSDK.login(getActivity(), new IResponse<Void>() {
                @Override
                public void onResponse(int resultCode, String resultDesc, Void extraData) {
                    String result = resultCode + "|" + resultDesc;
                    // -20 reports 106; -21 and any unlisted code report 105; only 0 reports 102
                    // with uid, token and version. Cases match by value, so placing default before
                    // case 0 changes nothing.
                    switch (resultCode) {
                        case -20:
                            // 取消登录
                            sendResult(106, result);
                            break;
                        case -21:
                            sendResult(105, result);
                            break;
                        default:
                            sendResult(105, result);
                            break;
                        case 0:
                            // 登录成功
                            YmnDataBuilder.createJson(BaiduInterface.this)
                                    .append("uid",BDGameSDK.getLoginUid())
                                    .append("session",BDGameSDK.getLoginAccessToken())
                                    .append("version",getSdkVersion().replace(".", ""))
                                    .sendResult(102);
                            break;
                    }
                }
            });
    }

    @Override
    public void pay(Map<String, String> orderMap) {
        super.pay(orderMap);
        String orderSerial = getOrderId();
        String callBackInfo = getOrderExtArg(orderMap);
        PayOrderInfo payOrderInfo = new PayOrderInfo();

        // Setter exceptions are printed and swallowed, and the payment still goes ahead with the
        // fields that were set.
        try {
            payOrderInfo.setCooperatorOrderSerial(orderSerial);
            payOrderInfo.setProductName(orderMap.get("product_name"));
            // 价格转换为分，先乘再取整以保留小数部分
            payOrderInfo.setTotalPriceCent((int) Math.round(getOrderTotalPrice(orderMap) * 100));
            payOrderInfo.setRatio(1);
            payOrderInfo.setExtInfo(callBackInfo);
            payOrderInfo.setCpUid(BDGameSDK.getLoginUid());
        }catch (Exception e){
            e.printStackTrace();
        }

        String notify_url = getOrderNotifyUrl(orderMap);

        BDGameSDK.pay(getActivity(), payOrderInfo, notify_url, new IResponse<PayOrderInfo>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo orderInfo) {
                String result = resultCode + "|" + resultDesc;
                // -30 reports 202; -31 and -32 both report 201; 0 reports 200 with the order
                // callback message; any other code sends nothing.
                switch (resultCode) {

                    case -30:
                        // 1. 支付失败
                        sendResult(202, result);
                        break;
                    case -31:
                        // 2. 支付取消
                        sendResult(201, result);
                        break;
                    case -32:
                        // 3. 支付进行中
                        sendResult(201, result);
                        break;
                    case 0:
                        // 4. 支付成功
                        sendResult(200,getOrdeCallbackMessage(orderMap));
                        break;
                    default:
                        break;
                }
            }
        });
    }




    @YFunction(name = "exit")
    @Override
    public void exit() {
        super.exit();
        // Result 112 is sent only when Baidu calls onGameExit.
        BDGameSDK.gameExit(getActivity(), new OnGameExitListener() {

            @Override
            public void onGameExit() {
                sendResult(112,null);
            }
        });
    }



    @YFunction(name = "logout")
    @Override
    public void logout() {

            BDGameSDK.logout();
            // 107 is reported immediately after logout, without waiting for any Baidu callback.
            sendResult(107,null);
    }
    @YFunction(name = "showToolBar")
    @Override
    public void showToolBar() {
        // The float view is shown only for a logged-in user; hiding it has no such check.
        if (BDGameSDK.isLogined()) {
            BDGameSDK.showFloatView(getActivity());
        }
    }
    @YFunction(name = "hideToolBar")
    @Override
    public void hideToolBar() {
        super.hideToolBar();
        BDGameSDK.closeFloatView(getActivity());
    }

    @Override
    public void onPause() {
       super.onPause();
        BDGameSDK.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        BDGameSDK.onResume(getActivity());
    }

}
