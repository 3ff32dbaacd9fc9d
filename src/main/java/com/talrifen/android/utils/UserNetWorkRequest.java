/*
 * Wraps each backend endpoint in a static method that sends one HTTP call through ViseHttp and
 * passes the raw response string, or the error code and message, to the caller's
 * RequestNetworkReturn. The two sign-in calls (send code, login) attach no Authorization header;
 * every other method reads the access token from DataPrefrencesUtils when it is called and sends
 * it as the Authorization header. The class keeps no state of its own, so calls can be made in any
 * order and at any time. In the authenticated methods, one specific 401 failure is diverted into a
 * NotifyObject posted for MainActivity, and the caller's failure callback is skipped.
 */
package com.talrifen.android.utils;

import android.content.Context;

import com.vise.log.ViseLog;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.observer.NotifyObject;
import com.talrifen.android.ui.main.MainActivity;

/**
 * 高通用网络请求接口
 */
public class UserNetWorkRequest {
    /**
     * The caller builds the JSON body and it is posted unchanged. No token is attached, so this
     * works before any login. The path has no host, so the request goes to whatever base URL
     * ViseHttp is configured with.
     */
    public static void loadEhomeCodeRequest(String json, RequestNetworkReturn<String> request) {//发送验证码接口
        ViseHttp.POST("user/v1/user/user/send/code/ehome")
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The caller's callback runs before the log line, so an exception thrown
                        // inside onSuccessResult skips the log.
                        request.onSuccessResult(data);
                        ViseLog.e("发送验证码:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Every failure, a 401 included, reaches the caller here, because the
                        // unauthenticated calls have no session-expiry branch.
                        request.onFailError(errCode,errMsg);
                        ViseLog.e("发送验证码："+errCode+"，errMsg："+errMsg);
                    }
                });
    }
    /**
     * The response string is handed back unparsed. This class only reads the access token and
     * never stores one, so saving the token returned by login is the caller's job.
     */
    public static void loadEhomeLoginRequest(String json ,RequestNetworkReturn<String> request) {//登录
        ViseHttp.POST("user/v1/user/user/login/by/ehome")
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // As in the send-code call, the caller sees the data before it is logged.
                        request.onSuccessResult(data);
                        ViseLog.e("登录:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode,errMsg);
                        ViseLog.e("登录："+errCode+"，errMsg："+errMsg);
                    }
                });
    }

    /**
     * The token is read at call time, so a token stored just before this call is used without any
     * other setup. The caller supplies no body; a fixed literal is always posted.
     */
    public static void loadRoomInitRequest(final Context context,RequestNetworkReturn<String> request) {//初始化房间（地址）
        ViseHttp.POST("baseecic/v1/base/room/init/ehome")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson("{\"client_id\":7}")
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("初始化房间（地址）:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Both tests must hold. A 401 with any other message, for example errCode
                        // 401 with "Unauthorized", falls to the else branch and reaches
                        // onFailError(401, "Unauthorized"). When both match, the caller's
                        // onFailError is never called and nothing is logged, so a screen waiting
                        // on this request gets no completion from it.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            // The notification goes through the NotifyListenerManager singleton,
                            // addressed to MainActivity.class, and carries the value 3. Delivery
                            // depends on what that manager has registered.
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e("初始化房间（地址）："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * This is a POST with no body. The only input is the Authorization header, so the customer
     * whose rooms are returned is the one the stored token belongs to.
     */
    public static void loadCustByRoomAllRequest(final Context context, RequestNetworkReturn<String> request) {//获取当前客户的所有房间（地址）
        ViseHttp.POST("baseecic/v1/base/room/all/by/cust")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("获取当前客户的所有房间（地址）:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The session-expiry test is the same as in loadRoomInitRequest: it needs
                        // the exact 401 code and message, and a match suppresses the caller's
                        // failure callback.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e("获取当前客户的所有房间（地址）："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * The caller's JSON must name the room and its new name; this method sends it unchanged and
     * does no checking of its own.
     */
    public static void loadRoomUpdateNameRequest(final Context context, String json, RequestNetworkReturn<String> request) {//更新房间（地址）名称
        ViseHttp.POST("baseecic/v1/base/room/update/name")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("更新房间(地址)名称:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On a match, the rename failure is never reported to the caller, only the
                        // notification is sent.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e("更新房间(地址)名称："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * Like the room listing, this uses a POST with no body and scopes the result through the token
     * alone.
     */
    public static void loadDeviceListRequest(final Context context, RequestNetworkReturn<String> request) {//获取当前客户的所有设备&工作区域
        ViseHttp.POST("baseecic/v1/device/list/by/cust")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("获取当前客户的所有设备&工作区域:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The caller's callback runs only in the else branch, so the two failure
                        // paths are mutually exclusive.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e("获取当前客户的所有设备&工作区域："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * One endpoint serves both renames, work area and device. The JSON the caller builds decides
     * which fields change.
     */
    public static void loadDeviceEhomeExtendUpdateRequest(final Context context, String json, RequestNetworkReturn<String> request) {//工作区域或设备名称的更新
        ViseHttp.POST("baseecic/v1/device/ehome/extend/update")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("更新设备区域和设备名称:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The same expiry rule applies here as in the other authenticated methods.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e("更新设备区域和设备名称："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * This is a GET, so the device id goes in the query string, not in a JSON body.
     */
    public static void loadDeviceDetailRequest(final Context context, String deviceUdid, RequestNetworkReturn<String> request) {//获取设备详情
        ViseHttp.GET("baseecic/v1/device/detail")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .addParam("device_udid", deviceUdid)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("获取设备详情:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A matching 401 yields only the notification, and no device detail or
                        // error reaches the caller.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e("获取设备详情："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * The room id is taken as a String and sent as the room_id query parameter, so numeric ids
     * must be converted by the caller.
     */
    public static void loadDeviceListByRoomRequest(final Context context, String roomId, RequestNetworkReturn<String> request) {//获取指定房间下的设备详情列表
        ViseHttp.GET("baseecic/v1/device/list/by/room")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .addParam("room_id", roomId)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("获取指定房间下的设备详情列表:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The same expiry rule applies: a match skips both the caller's callback
                        // and the log.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e("获取指定房间下的设备详情列表："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * This binds a device to a room, which adds the device. The binding details come wholly from
     * the caller's JSON.
     */
    public static void loadDeviceBindRequest(final Context context, String json, RequestNetworkReturn<String> request) {//设备和房间绑定（添加设备）
        ViseHttp.POST("baseecic/v1/device/ehome/bind")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e(" 设备和房间绑定（添加设备）:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // If the token has expired, the add fails without the caller being told,
                        // and only the notification is posted.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e(" 设备和房间绑定（添加设备）："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * This is the inverse of loadDeviceBindRequest: same header and caller-built JSON, different
     * endpoint.
     */
    public static void loadDeviceUBindRequest(final Context context, String json, RequestNetworkReturn<String> request) {//设备和房间解绑（删除设备）
        ViseHttp.POST("baseecic/v1/device/ehome/unbind")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e(" 设备和房间解绑（删除设备）:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The same expiry rule applies as for binding.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e(" 设备和房间解绑（删除设备）："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * This changes an existing binding rather than removing and re-adding it, so one request moves
     * a device to another room.
     */
    public static void loadDeviceUpdatebindRequest(final Context context, String json, RequestNetworkReturn<String> request) {//修改设备和房间绑定（修改地址）
        ViseHttp.POST("baseecic/v1/device/ehome/updatebind")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e(" 修改设备和房间绑定（修改地址）:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The same expiry rule applies; other failures reach the caller with the
                        // server's code and message.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e(" 修改设备和房间绑定（修改地址）："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * The instruction JSON is sent through a separate service path from the other device calls,
     * but with the same token header.
     */
    public static void loadSendInstructRequest(final Context context, String message, RequestNetworkReturn<String> request) {//指令下发
        // Unlike the other methods, this logs the outgoing body before sending, so the exact
        // instruction can be compared with the response in the log.
        ViseLog.e(" 指令json: "+message);
        ViseHttp.POST("xdriot/v1/device/xdriot/json/sendInstruct")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson(message)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e(" 指令下发:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // An expired session here means the instruction fails with only the
                        // notification raised, and the caller gets neither result nor error.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e(" 指令下发："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
    /**
     * The schedule JSON from the caller is posted as-is; the header and failure handling are the
     * same as for the other authenticated device calls.
     */
    public static void loadDeviceEhomeScheduleUpdate(final Context context, String message, RequestNetworkReturn<String> request) {//更新设备定时
        ViseHttp.POST("baseecic/v1/device/ehome/schedule/update")
                .addHeader("Authorization", DataPrefrencesUtils.getAccessToken(context))
                .setJson(message)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e(" 指令下发:" + data.toString());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // This is the same two-part test as everywhere else, so a change to the
                        // server's expiry message would need to be made in every one of these
                        // branches.
                        if (errCode==401&&errMsg.equals("登录超时,请重新登录")){//判断如果Token过期,通知主界面跳转到登录界面
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3), MainActivity.class);
                        } else {//Token没有过期
                            request.onFailError(errCode,errMsg);
                            ViseLog.e(" 指令下发："+errCode+"，errMsg："+errMsg);
                        }
                    }
                });
    }
}
