/*
 * Provisions a device onto the phone's current Wi-Fi network and then binds it to the user's
 * account. The add button passes the SSID read in onResume and the typed password to the BLE
 * linker, and starts a three-minute TimeCount. BLE progress and errors are appended to a
 * timestamped log in tvMessage. If no BLE module is found, the same credentials go to the
 * multicast smart linker instead. A linked module's MAC, from onLinked or from a what==1
 * notification, goes to bindDevice, which checks the server's device list before it sends a bind
 * request and later notifies FragmentMain.
 */
package com.talrifen.android.ui.devciesetting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.blelink.LinkedModule;
import com.talrifen.android.blelink.LinkingError;
import com.talrifen.android.blelink.LinkingProgress;
import com.talrifen.android.blelink.OnLinkListener;
import com.talrifen.android.blelink.v1.BleLinker;
import com.talrifen.android.entity.DevcieJsonBean;
import com.talrifen.android.observer.INotifyListener;
import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.observer.NotifyObject;
import com.talrifen.android.ui.main.FragmentMain;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives three kinds of callback: multicast smart-link results (onLinked, onCompleted,
 * onTimeOut), BLE link events (connectivity, progress, error, timeout), and NotifyListenerManager
 * updates through notifyUpdate.
 */
public class DeviceWifiFragment  extends BaseFragment implements OnSmartLinkListener, OnLinkListener, INotifyListener {
    @BindView(R.id.tv_contact_us_phone_number)
    EditText tvContactUsPhoneNumber;
    @BindView(R.id.btn_device_wifi_add)
    TextView btnDeviceWifiAdd;
    @BindView(R.id.tv_devices_wifi_name)
    TextView tvDevicesWifiName;
    @BindView(R.id.relative_eye_img)
    ImageView relativeEyeImg;
    @BindView(R.id.relative_eye)
    RelativeLayout relativeEye;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.tv_wifi_one)
    TextView tvWifiOne;
    @BindView(R.id.message)
    TextView tvMessage;
    /**
     * MAC reported by the multicast linker; it is set only in onLinked, while a BLE-linked MAC
     * goes to bindDevice directly from notifyUpdate.
     */
    private String mac=null;
    private BleLinker mBleLinker;
    private ISmartLinker mSnifferSmartLinker;
    /**
     * Becomes true once init has initialised mBleLinker. The add button configures and starts BLE
     * only when it is set, and a repeated init destroys the linker before it initialises it again.
     */
    private boolean mBlueInit;
    /**
     * Set just before the multicast fallback starts in onError and cleared after the first
     * onLinked hands its MAC to bindDevice, so later onLinked calls in the same run only log and
     * toast.
     */
    private boolean isConfiging = false;
    private boolean mIsConncting = false;
    private boolean mBluetoothEnabled;
    private boolean mWifiConnected;
    /**
     * Password read from the input when the add button is pressed; it stays null until then and is
     * reused by the multicast fallback in onError.
     */
    private String ssWifiPwd= null;
    /**
     * SSID read in onResume. It stays empty when the location popup is shown instead, and the add
     * button rejects it while it is empty.
     */
    private String ssWifi = "";
    /**
     * True means the next eye tap reveals the password as plain text and shows the eye-off icon;
     * each tap flips it.
     */
    private boolean showPassword = true;
    /**
     * Caps one provisioning run. It is created in init and started by the add button; error,
     * timeout and link paths call its onFinish directly.
     */
    private TimeCount time;
    String tag = "BleLinker";
    /**
     * Timestamp pattern for the log lines that updateMessage writes.
     */
    private SimpleDateFormat mSimpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_devices_wifi;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Keeps the screen on while this page is shown; onDestroy clears the flag. If the linker was
     * already initialised, it is destroyed before init() runs again.
     */
    @Override
    protected void init() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBleLinker = BleLinker.getInstance(mContext);
        // 180000 ms with a 1000 ms interval gives 180 ticks; onTick is empty, so only onFinish has
        // any effect.
        time = new TimeCount(180000, 1000);//构造CountDownTimer对象
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        // Registered here and unregistered in onDestroy, so notifyUpdate receives events only
        // while the fragment is alive.
        registerListener();
        if (mBlueInit) {
            mBleLinker.destroy();
        }
        mBlueInit = true;
        mBleLinker.init();

        // Tapping the Wi-Fi icon toggles the tvMessage log between visible and gone.
        ivWifi.setOnClickListener(view -> {
            if (tvMessage.getVisibility() == View.VISIBLE) {
                tvMessage.setVisibility(View.GONE);
            }else {
                tvMessage.setVisibility(View.VISIBLE);
            }
        });

        //显示/隐藏密码
        relativeEye.setOnClickListener(view -> {
            if (showPassword) {
                relativeEyeImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye_off));
                tvContactUsPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                showPassword = !showPassword;
            } else {
                relativeEyeImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye_on));
                tvContactUsPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPassword = !showPassword;
            }
        });
        btnDeviceWifiAdd.setOnClickListener(view -> {
            // "<unknown ssid>" is what WifiManager reports when the SSID cannot be read, for
            // example when location access is off; "unknown id" is getWIFISSID's answer on SDK 27
            // without a network; "" stays when onResume could not read it with GPS off.
            if (ssWifi == null || ssWifi.equals("") || ssWifi.equals("<unknown ssid>") || ssWifi.equals("unknown id")) {
                Toast.makeText(mContext, "请确保已经链接Wi-Fi", Toast.LENGTH_SHORT).show();
            }else {
                // The input is taken as it stands, so an empty field is sent as an empty password;
                // no length check is made.
                ssWifiPwd = tvContactUsPhoneNumber.getText().toString();

                // The listener is attached before start so that the first BLE callbacks reach this
                // fragment; onTimeOut and onDestroy detach it again.
                mBleLinker.setOnLinkListener(this);
                String mBleName = "AZ";
                try {
                    // The progress dialog stays up until a callback, the timer's onFinish or the
                    // next onResume dismisses it.
                    dialog.setHintText("配网中").show();
                    if (mBlueInit) {
                        mBleLinker.setSsid(ssWifi);
                        mBleLinker.setPassword(ssWifiPwd);
                        mBleLinker.setBleName(mBleName);
                        try {
                            mBleLinker.start();
                            // The log is cleared only after start returns; if start throws, the
                            // old log stays and the timer below still starts.
                            clearMessage();
                            updateMessage(String.format("Start Ble Link\n  ssid: \"%s\"\n  password: \"%s\"\n  bleName: \"%s\"", ssWifi, ssWifiPwd, mBleName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs even when mBlueInit is false or start threw, so the dialog is still
                    // dismissed by onFinish after 180 s at the latest.
                    time.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            dialog.dismiss();
            // On each resume, for example after returning from system settings, any multicast run
            // left over is detached and stopped.
            mSnifferSmartLinker.setOnSmartLinkListener(null);
            mSnifferSmartLinker.stop();
            //位置信息
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The popup appears only when GPS is off on SDK 28 or later. Below SDK 28 the SSID is
            // read whether or not GPS is on.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dialog(view);
            }else {
                //获取WiFi网络的Id
                ssWifi = getWIFISSID(mContext);
                // Shows the raw value, so "<unknown ssid>" or "unknown id" can appear here; the
                // add button refuses these values.
                tvDevicesWifiName.setText(ssWifi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLinked(SmartLinkedModule module) {
        Log.e("mac地址: ","地址: " + module.getMac()+"ip: +"+module.getIp());
        Toast.makeText(mContext, "链接成功", Toast.LENGTH_SHORT).show();
        try {
            // Only the first onLinked after the fallback started binds a device; a call with
            // isConfiging false only logs and toasts.
            if (isConfiging) {
                dialog.setHintText("添加中。。").show();
                mac = module.getMac();
                Log.e("mac地址: ","地址: " + mac);
                Toast.makeText(mContext, "mac:" + mac, Toast.LENGTH_LONG).show();


                bindDevice(mac);
                // Cleared once bindDevice has sent its asynchronous list request, so a second
                // report in the same run does not start a second bind.
                isConfiging = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTimeOut() {
        //超时时间
        dialog.dismiss();
        Toast.makeText(mContext, "链接超时，请重试", Toast.LENGTH_SHORT).show();
         try {
            // Both linkers are detached and stopped, because the fallback can time out while BLE
            // teardown is still pending.
            mSnifferSmartLinker.setOnSmartLinkListener(null);
            mSnifferSmartLinker.stop();
            mBleLinker.setOnLinkListener(null);
            stopBleLinkDevice();
            // onFinish is called directly: it cancels the countdown, dismisses the dialog again
            // and closes BLE.
            time.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters first so that no late notification reaches a fragment that is being torn
            // down; the keep-screen-on flag added in init is cleared last.
            unRegisterListener();
            mSnifferSmartLinker.setOnSmartLinkListener(null);
            mSnifferSmartLinker.stop();
            mBleLinker.setOnLinkListener(null);

            stopBleLinkDevice();
            time.cancel();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        e.printStackTrace();
       }
    }

    /**
     * Chains two requests: it fetches the account's device list and sends the bind only if no
     * entry's devicesUdid equals mac. Example: for mac "B" and list entries "A" and "B" it toasts
     * that the device is already bound and returns without binding. The comparison is exact string
     * equality, so a MAC that differs only in case or separators counts as a new device.
     */
    public void bindDevice(String mac){
        UserNetWorkRequest.loadDeviceListRequest(mContext, new RequestNetworkReturn<String>(){

            @Override
            public void onSuccessResult(String data) {
                try {
                    DevcieJsonBean devcieJsonBean = new Gson().fromJson(data, DevcieJsonBean.class);
                    // An empty list skips the loop and goes straight to the bind request.
                    if (devcieJsonBean.data.size() != 0){
                        for (DevcieJsonBean.DataBean dataBean : devcieJsonBean.data) {
                            if (dataBean.devicesUdid.equals(mac)){
                                dialog.dismiss();
                                Toast.makeText(mContext, "此设备已绑定", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // The bind body is JSON with device_udid, a fixed client_id of 7, and room_id
                    // from stored preferences.
                    Map<String,Object> map = new HashMap<>();
                    map.put("device_udid", mac );
                    map.put("client_id", 7);
                    map.put("room_id", DataPrefrencesUtils.getAddress(mContext));
                    UserNetWorkRequest.loadDeviceBindRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>(){
                        @Override
                        public void onSuccessResult(String data) {
                            dialog.dismiss();
                            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                            // Tells FragmentMain (NotifyObject(4)) 2 s later that the device list
                            // changed, without holding up the UI thread meanwhile.
                            new Handler(Looper.getMainLooper()).postDelayed(() ->
                                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4),FragmentMain.class), 2000);
                        }
                        @Override
                        public void onFailError(int errorCode, String message) {
                            dialog.dismiss();
                            Toast.makeText(mContext, errorCode + ":" + message, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    // Any exception while parsing the list or building the bind request ends here,
                    // and FragmentMain is sent NotifyObject(2).
                    e.printStackTrace();
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2),FragmentMain.class);
                }
            }
            @Override
            public void onFailError(int errorCode, String message) {
                dialog.dismiss();
                Toast.makeText(mContext, errorCode + ":" + message, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onWifiConnectivityChanged(boolean connected, String ssid, WifiInfo wifiInfo) {
        Log.e(tag, "onWifiConnectivityChanged-->connected: " + connected + " ssid: " + ssid + " wifiInfo:" + wifiInfo);
        // Going disconnected aborts any BLE run in progress.
        mWifiConnected = connected;
        // The button follows the latest event from this callback or from
        // onBluetoothEnabledChanged, so a Wi-Fi connect enables it even if Bluetooth was last
        // reported off.
        if (mWifiConnected) {
            btnDeviceWifiAdd.setEnabled(true);
            btnDeviceWifiAdd.setBackgroundResource(R.drawable.bg_button_true_img);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            stopBleLinkDevice();
            Toast.makeText(mContext, "请打开Wi-Fi链接/蓝牙", Toast.LENGTH_SHORT).show();
            btnDeviceWifiAdd.setEnabled(false);
            btnDeviceWifiAdd.setBackgroundResource(R.drawable.bg_device_code_false_img);
        }
    }

    @Override
    public void onBluetoothEnabledChanged(boolean enabled) {
        Log.e(tag, "onBluetoothEnabledChanged-->enabled: " + enabled);
        mBluetoothEnabled = enabled;
        // Mirrors onWifiConnectivityChanged; turning Bluetooth off also ends any BLE run in
        // progress.
        if (mBluetoothEnabled) {
            btnDeviceWifiAdd.setEnabled(true);
            btnDeviceWifiAdd.setBackgroundResource(R.drawable.bg_button_true_img);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            stopBleLinkDevice();

            Toast.makeText(mContext, "请打开Wi-Fi链接/蓝牙", Toast.LENGTH_SHORT).show();
            btnDeviceWifiAdd.setEnabled(false);
            btnDeviceWifiAdd.setBackgroundResource(R.drawable.bg_device_code_false_img);
        }
    }

    @Override
    public void onModuleLinked(LinkedModule module) {
        // Ends the BLE run only. No bind starts here; binding for a BLE module runs from
        // notifyUpdate when a what==1 notification carries it.
        dialog.dismiss();
        updateMessage("onModuleLinked: " + module.getMac());
        stopBleLinkDevice();
    }

    @Override
    public void onModuleLinkTimeOut() {
        Log.e(tag, "onModuleLinkTimeOut--> ");
        dialog.dismiss();
        stopBleLinkDevice();
        updateMessage("onModuleLinkTimeOut");
        Toast.makeText(mContext, "链接超时，请重试", Toast.LENGTH_SHORT).show();
        time.onFinish();
    }

    @Override
    public void onFinished() {
        // Only logs; cleanup is left to the other callbacks and the timer.
        Log.e(tag, "onFinished--> " + mBleLinker.getBlBLeReLink());
        updateMessage("onFinished");
    }

    @Override
    public void onError(LinkingError linkingError) {
        Log.e(tag, "onError-->error: " + linkingError + " mBleLinker.getBlBLeReLink()-->" + mBleLinker.getBlBLeReLink());
        // No BLE module was found, so BLE is torn down fully and the same credentials are retried
        // over the multicast smart linker (password first, then SSID). The 180 s timer keeps
        // running, and the result comes back through onLinked or onTimeOut.
        if (linkingError == LinkingError.BLE_NOT_FOUND) {
            stopBleLinkDevice();
            mBleLinker.destroy();
            try {
                mSnifferSmartLinker.setOnSmartLinkListener(this);
                // Set before start so that even an onLinked arriving at once is accepted.
                isConfiging = true;
                mSnifferSmartLinker.start(mContext, ssWifiPwd, ssWifi);
                mIsConncting = true;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Any other error ends the run: the dialog is dismissed, BLE is closed and onFinish
            // cancels the timer.
            dialog.dismiss();
            mBleLinker.bleClose();
            Toast.makeText(mContext, "链接失败", Toast.LENGTH_SHORT).show();
            time.onFinish();
        }

        // Every error is logged, after the branch above has handled it.
        updateMessage("onError: " + linkingError);
    }

    @Override
    public void onProgress(LinkingProgress linkingProgress) {
        Log.e(tag, "onProgress-->progress: " + linkingProgress);
        updateMessage("onProgress: " + linkingProgress);
    }
    private void clearMessage() {
        tvMessage.setText(null);
    }

    private void updateMessage(String msg) {
        // Example: "onProgress: X" becomes "[yyyy-MM-dd HH:mm:ss] onProgress: X". It is appended
        // after a newline, so the first line after clearMessage begins with an empty line.
        msg = String.format("[%s] %s", mSimpleDataFormat.format(new Date()), msg);
        String old = tvMessage.getText().toString();
        tvMessage.setText(old.concat("\n").concat(msg));
    }




    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        // Only what==1 is handled. Its object must be a LinkedModule; any other type throws a
        // ClassCastException, which the outer catch writes to the log.
        if (notifyObject.what == 1) {
            try {
                final LinkedModule module = (LinkedModule) notifyObject.object;
                // The notification may arrive off the main thread, so all view and toast work is
                // posted to the UI thread.
                getActivity().runOnUiThread(() -> {
                    try {
                        stopBleLinkDevice();
                        Log.e(tag, "onModuleLinked-->module: " + JSON.toJSONString(module));
                        updateMessage("onModuleLinked: " + module.getMac());
                        Toast.makeText(mContext, "链接成功：" + module.getMac(), Toast.LENGTH_SHORT).show();
                        // onFinish also dismisses the dialog and closes BLE, so the bind that
                        // follows runs without a progress dialog until bindDevice shows its
                        // result.
                        time.onFinish();
                        //去判断绑定
                        bindDevice(module.getMac());

                    } catch (Exception e) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(mContext, "数据格式出错，链接失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                updateMessage("mess: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Can be called at any stage and repeatedly: it stops only while linking, always calls
     * bleClose, and prints and swallows exceptions.
     */
    public  void stopBleLinkDevice(){
        try {
            if (mBleLinker.isLinking()){
                mBleLinker.stop();
            }
            mBleLinker.bleClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
         NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    /**
     * Hard limit on one provisioning attempt. onFinish() also serves as the shared cleanup that
     * the error and timeout paths call directly, so it cancels the countdown too.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            cancel();
            dialog.dismiss();
            stopBleLinkDevice();
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }

    /**
     * Shows a centred popup explaining that location access is needed to read the SSID. It dims
     * the window to alpha 0.5 until the popup is dismissed, and the dismiss listener restores
     * alpha 1. A touch outside dismisses it, and the view argument serves only as the anchor for
     * showAtLocation.
     */
    public void dialog(View view) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_commom, null, false);
        PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(() -> {
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1);
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //居中显示
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //编辑框
        EditText content = popupView.findViewById(R.id.content);
        TextView title = popupView.findViewById(R.id.title);
        TextView cancelText = popupView.findViewById(R.id.cancel);
        cancelText.setText("设置");
        cancelText.setTextColor(mContext.getColor(R.color.color_0070BD));
        title.setText("无法获取SSID");
        //显示标题
        title.setVisibility(View.VISIBLE);
        // TYPE_NULL keeps the soft keyboard away, so the message field cannot be typed into.
        content.setInputType(InputType.TYPE_NULL);
        content.setText(String.format("需要打开位置权限才能获得可用的WIFI"));
    }

    /**
     * 获取当前连接的WiFi的SSID：8.1 从当前网络信息读取，其余版本从WifiManager读取
     */
    public static String getWIFISSID(Context context) {
        // Only SDK 27 takes the ConnectivityManager path; it returns "unknown id" when no
        // connected network is found there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            //获取ssid
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected() && ni.getExtraInfo() != null) {
                // The extra info carries the SSID in quotes; for example "\"HomeNet\"" becomes
                // HomeNet.
                return ni.getExtraInfo().replace("\"", "");
            }
            return "unknown id";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Before KitKat the SSID is returned as reported, possibly still quoted. From KitKat on,
        // quotes are stripped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return wifiInfo.getSSID();
        }
        // Example: a reported "\"HomeNet\"" is returned as HomeNet.
        return wifiInfo.getSSID().replace("\"","");
    }
}
