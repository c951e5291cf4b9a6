/*
 * Logs a player in against the SDK server with a token and turns the reply into an account plus a
 * login or account-switch event on the Bus; it also queries order status. A successful login
 * request runs dealReqSuccess, which hands the raw reply to an optional callback, decrypts the
 * payload, builds an AccountRecord and stores its uid, name and token in SdkState. dealNotice may
 * then show a web notice and posts the success event only once that notice finishes. Request
 * failures post a fail event with a server or HTTP status, and the isSwitch flag chooses switch
 * events over login events throughout.
 */
package com.synono.fxsdk.core.open;

import android.text.TextUtils;

import com.synono.fxsdk.core.api.JYConstants;
import com.synono.fxsdk.core.open.event.OLoginEv;
import com.synono.fxsdk.core.open.event.OSwitchEv;
import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.pack.AccountRecord;
import com.synono.pack.StringDecoder;
import com.synono.pack.Sdk;
import com.synono.pack.RecordStore;
import com.synono.pack.WebViewDialog;
import com.synono.pack.CipherUtils;
import com.synono.pack.HttpCallbacks;
import com.synono.pack.ApiException;
import com.synono.pack.ApiResponse;
import com.synono.pack.JYSdkImpl;
import com.synono.pack.SdkState;
import com.synono.pack.ToastUtils;
import com.synono.pack.AccountLoginRequest;
import com.synono.pack.OrderStatusRequest;
import com.synono.pack.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenUtils {

    /**
     * Only one notice dialog is kept across calls, so a newer login replaces the reference to the
     * older one.
     */
    private static WebViewDialog loginNoticeDialog;

    //提示框处理
    private static void dealNotice(JSONObject responseJson,AccountRecord currentUser,boolean isSwitch) {
        try{
            // Without the notice object in the reply, the success event is posted at once.
            if (responseJson.has(StringDecoder.decode(new byte[]{},new byte[]{}))){
                JSONObject data = responseJson.getJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
                // The notice URL gets the common request parameters appended before it is loaded.
                String noticeUrl = RequestUtils.addCommonParams(data.getString(StringDecoder.decode(new byte[]{},new byte[]{})),true);
                String displayStyle = data.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
                // onlyConfirm is true when the display style equals the decoded value, and it is
                // passed into the dialog.
                boolean onlyConfirm = StringDecoder.decode(new byte[]{},new byte[]{}).equals(displayStyle);
                if(!TextUtils.isEmpty(noticeUrl)){
                    // An earlier notice still on screen is dismissed before its reference is
                    // replaced.
                    if(loginNoticeDialog != null && loginNoticeDialog.isShowing()){
                        loginNoticeDialog.dismiss();
                    }
                    loginNoticeDialog = null;
                    // The success event waits for the dialog's finish listener, so the game learns
                    // of the login only after the notice.
                    loginNoticeDialog = new WebViewDialog(JYSdkImpl.getCurrentActivity(), noticeUrl, onlyConfirm, new WebViewDialog.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            dealCallback(currentUser,isSwitch);
                        }
                    });
                    loginNoticeDialog.show();
                }else{
                    // An empty notice URL skips the dialog and posts success directly.
                    dealCallback(currentUser,isSwitch);
                }
            }else{
                dealCallback(currentUser,isSwitch);
            }
        }catch (Exception e){
            // A broken notice section still counts as a successful login, so the success event is
            // posted anyway.
            e.printStackTrace();
            dealCallback(currentUser,isSwitch);
        }
    }

    //登录/切换账号回调处理
    private static void dealCallback(AccountRecord currentUser,boolean isSwitch){
        // The account is serialized to JSON and carried inside the event; isSwitch picks OSwitchEv
        // over OLoginEv.
        String jsonData = RecordStore.toJson(currentUser);
        if(isSwitch){
            Bus.getDefault().post(OSwitchEv.getSucc(jsonData));
        }else{
            Bus.getDefault().post(OLoginEv.getSucc(jsonData));
        }
    }

    //请求成功处理
    private static void dealReqSuccess(ApiResponse apiResponse, PartnerLoginCallBack callBack, boolean isSwitch) {
        String data = apiResponse.data;
        // The raw reply goes to the caller's callback before any checks, even when it is empty or
        // later fails to parse.
        if(callBack != null){
            callBack.onFinish(data);
        }
        try{
            // An empty reply, or one equal to the decoded value, posts a SERVER_ERR fail event and
            // returns before session state is touched.
            if(TextUtils.isEmpty(data) || data.equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
                if(isSwitch){
                    Bus.getDefault().post(OSwitchEv.getFail(JYConstants.Status.SERVER_ERR,StringDecoder.decode(new byte[]{},new byte[]{})));
                }else{
                    Bus.getDefault().post(OLoginEv.getFail(JYConstants.Status.SERVER_ERR,StringDecoder.decode(new byte[]{},new byte[]{})));
                }
                return;
            }
            // Session state is reset once a non-empty reply arrives and before parsing, so a parse
            // failure after this point leaves it reset.
            SdkState.resetSession();
            JSONObject responseJson = new JSONObject(data);
            // The account fields sit in an encrypted string inside the outer JSON and are
            // decrypted into a second object; the channel id comes from the outer object.
            String encryptedData = responseJson.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String decryptedData = CipherUtils.decryptSanitizedDefault(encryptedData);
            JSONObject loginResponse = new JSONObject(decryptedData);
            String uid = loginResponse.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String userName = loginResponse.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String channelId = responseJson.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String channelRaw = loginResponse.getString(StringDecoder.decode(new byte[]{},new byte[]{}));

            // The record's token holds the outer channel id, and its secret holds the inner
            // channel value.
            AccountRecord currentUser = new AccountRecord();
            currentUser.setUid(uid);
            currentUser.setUsername(userName);
            currentUser.setToken(channelId);
            currentUser.setSecret(channelRaw);

            // These SdkState writes happen before any notice dialog, so the session is already set
            // while the user reads it.
            SdkState.setLoginAccount(currentUser.getUid());
            SdkState.setLoginUserName(channelRaw);
            SdkState.setLoginToken(currentUser.getToken());

            dealNotice(responseJson,currentUser,isSwitch);
        }catch (Exception e){
            // A missing key, bad JSON or decryption error ends in a SERVER_ERR fail event instead
            // of success.
            e.printStackTrace();
            if(isSwitch){
                Bus.getDefault().post(OSwitchEv.getFail(JYConstants.Status.SERVER_ERR,StringDecoder.decode(new byte[]{},new byte[]{})));
            }else{
                Bus.getDefault().post(OLoginEv.getFail(JYConstants.Status.SERVER_ERR,StringDecoder.decode(new byte[]{},new byte[]{})));
            }
        }
    }

    //请求失败处理
    private static void dealReqFail(Throwable throwable, boolean isSwitch) {
        // An ApiException maps to SERVER_ERR with its error message; any other throwable maps to
        // HTTP_ERR with its own message.
        if (throwable instanceof ApiException) {
            if(isSwitch){
                Bus.getDefault().post(OSwitchEv.getFail(JYConstants.Status.SERVER_ERR,((ApiException) throwable).getErrorMessage()));
            }else{
                Bus.getDefault().post(OLoginEv.getFail(JYConstants.Status.SERVER_ERR,((ApiException) throwable).getErrorMessage()));
            }
        }else{
            if(isSwitch){
                Bus.getDefault().post(OSwitchEv.getFail(JYConstants.Status.HTTP_ERR,throwable.getMessage()));
            }else{
                Bus.getDefault().post(OLoginEv.getFail(JYConstants.Status.HTTP_ERR,throwable.getMessage()));
            }
        }
    }


    //渠道登录调用+请求解析
    public static void loginToPartner(String sdkToken){
        // The overloads default isSwitch to false and drop the callback where none is given; each
        // ends in loginToServer.
        loginToPartner(sdkToken,false);
    }

    public static void loginToPartner(String sdkToken, PartnerLoginCallBack callBack){
        loginToPartner(sdkToken,callBack,false);
    }

    public static void loginToPartner(String sdkToken, boolean isSwitch){
        loginToServer(sdkToken,isSwitch);
    }

    public static void loginToPartner(String sdkToken, PartnerLoginCallBack callBack,boolean isSwitch){
        loginToServer(sdkToken,callBack,isSwitch);
    }

    /**
     * Success flows to dealReqSuccess with the callback. Errors first show a toast on the current
     * activity and then post a fail event.
     */
    private static void loginToServer(String sdkToken,PartnerLoginCallBack callBack,boolean isSwitch){
        AccountLoginRequest loginRequest = new AccountLoginRequest(sdkToken);
        Sdk.getHttpManager().execute(loginRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                dealReqSuccess(apiResponse,callBack,isSwitch);
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                if (throwable instanceof ApiException) {
                    ToastUtils.show(JYSdkImpl.getCurrentActivity(),((ApiException) throwable).getErrorMessage());
                }else{
                    // Errors other than ApiException show a decoded fixed message rather than the
                    // exception text.
                    ToastUtils.show(JYSdkImpl.getCurrentActivity(),StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                dealReqFail(throwable,isSwitch);

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same flow as the callback variant, but passes a null callback so dealReqSuccess skips it.
     */
    private static void loginToServer(String sdkToken,boolean isSwitch){
        AccountLoginRequest loginRequest = new AccountLoginRequest(sdkToken);
        Sdk.getHttpManager().execute(loginRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                dealReqSuccess(apiResponse,null,isSwitch);
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                if (throwable instanceof ApiException) {
                    ToastUtils.show(JYSdkImpl.getCurrentActivity(),((ApiException) throwable).getErrorMessage());
                }else{
                    ToastUtils.show(JYSdkImpl.getCurrentActivity(),StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                dealReqFail(throwable,isSwitch);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The callback gets the reply parsed as JSON, or null when parsing fails or the request
     * errors, so callers must handle null.
     */
    public static void queryOrderStatus(String orderId,QueryOrderCallback callback){
        OrderStatusRequest statusRequest = new OrderStatusRequest(orderId);
        Sdk.getHttpManager().execute(statusRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                try{
                    callback.onFinish(new JSONObject(apiResponse.data));
                }catch (JSONException e){
                    e.printStackTrace();
                    callback.onFinish(null);
                }
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                callback.onFinish(null);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Receives the unparsed reply body before any emptiness or format checks.
     */
    public interface PartnerLoginCallBack{
        void onFinish(String responseMsg);
    }

    /**
     * Receives the order status JSON, or null on a parse or request failure.
     */
    public interface QueryOrderCallback{
        void onFinish(JSONObject resJson);
    }
}
