/*
 * Shows one heating device of the selected room and sends it commands for power, mode and a set
 * point in half-degree steps. init wires the sub-device list and the arc seek bar. getAddress then
 * loads the rooms, restores or saves the chosen room id and starts a shared five-second timer,
 * while a separate request decides whether the empty view shows. getDevcies loads one room's
 * devices, keeps the first of type 89, 88 or 87, rebuilds bdevBeans and udidStrings from it, and
 * setDeviceDataUI copies the chosen entry into the state fields and widgets. Each control handler
 * rebuilds map, mapOne and mapBean and posts them through sendIntruct; the seek bar holds every
 * temperature as its negated doubled value, so 22.5 is progress -45.
 */
package com.talrifen.android.ui.leftDeviceFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.entity.DevcieJsonBean;
import com.talrifen.android.entity.DevicesBean;
import com.talrifen.android.entity.RoomDataJsonBean;
import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.observer.NotifyObject;
import com.talrifen.android.ui.devciesetting.DevicesListMainBaseAdapter;
import com.talrifen.android.ui.main.FragmentMain;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;
import com.talrifen.android.view.ArcSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 暖气控制界面
 */
public class HeatingControlFragment extends BaseFragment {
    @BindView(R.id.arc_seek_bar)
    ArcSeekBar arcSeekBar;
    @BindView(R.id.btn_heating_control_add_device)
    Button btnHeatingControlAddDevice;
    @BindView(R.id.heating_address_btn)
    ImageView heatingAddressBtn;
    @BindView(R.id.heating_address_btn_layout)
    LinearLayout heatingAddressBtnLayout;
    @BindView(R.id.heating_address_layout)
    RelativeLayout heatingAddressLayout;
    @BindView(R.id.heating_address_tv)
    TextView heatingAddressTv;
    @BindView(R.id.heating_area_btn)
    ImageView heatingAreaBtn;
    @BindView(R.id.heating_area_btn_layout)
    LinearLayout heatingAreaBtnLayout;
    @BindView(R.id.heating_area_layout)
    RelativeLayout heatingAreaLayout;
    @BindView(R.id.heating_area_tv)
    TextView heatingAreaTv;
    @BindView(R.id.heating_manual_mode_btn)
    TextView heatingManualModeBtn;
    @BindView(R.id.heating_max_temp)
    TextView heatingMaxTemp;
    @BindView(R.id.heating_min_temp)
    TextView heatingMinTemp;
    @BindView(R.id.heating_on_off_btn_layout)
    ImageView heatingOnOffBtnLayout;
    /**
     * Shows dis_temp, the reading from the selected device, while heatingTempText shows the set
     * point or the active mode's preset.
     */
    @BindView(R.id.heating_temp_shin_text)
    TextView tempShi;
    @BindView(R.id.heating_temp_shin_unit)
    TextView heatingTempShinUnit;
    @BindView(R.id.heating_temp_text)
    TextView heatingTempText;
    @BindView(R.id.heating_temp_unit)
    TextView heatingTempUnit;
    @BindView(R.id.item_address_one_text)
    TextView itemAddressOneText;
    @BindView(R.id.item_address_three_text)
    TextView itemAddressThreeText;
    @BindView(R.id.item_address_two_text)
    TextView itemAddressTwoText;
    @BindView(R.id.item_check_bed)
    CheckBox itemCheckBed;
    @BindView(R.id.item_check_bedroom)
    CheckBox itemCheckBedroom;
    @BindView(R.id.item_check_door)
    CheckBox itemCheckDoor;
    @BindView(R.id.item_check_house)
    CheckBox itemCheckHouse;
    @BindView(R.id.item_check_kitchen)
    CheckBox itemCheckKitchen;
    @BindView(R.id.item_check_shower)
    CheckBox itemCheckShower;
    @BindView(R.id.iv_boliner)
    ImageView ivBoliner;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.heating_temp_jia)
    ImageView heatingTempJia;
    @BindView(R.id.heating_temp_jian)
    ImageView heatingTempJian;
    @BindView(R.id.rl_heating_no_devices)
    RelativeLayout rlNoDevices;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rlv_devices)
    RecyclerView rlvDevices;
    @BindView(R.id.rl_heating_control)
    RelativeLayout rlHeatingControl;
    @BindView(R.id.tv_heating_temp)
    TextView tvHeatingTemp;


    //当前选中的房间
    int roomId;

    //获取所有区域的信息
    private RoomDataJsonBean roomDataJsonBean;
    //获取所有设备信息
    private DevcieJsonBean devcieJsonBean;

    /**
     * Parsed from a type-89 entry's devicesJsonObject; its four slots bdev01 to bdev04 feed
     * bdevBeans, and BolierOnOff picks the boiler icon.
     */
    private DevicesBean devicesBean;

    /**
     * Selects the instruction format: "89" nests fields under a "bdev0N" key, "88" and "87" send
     * them flat, and any other code, or a hub with no listed sub-device, leaves "instruct" out of
     * the request.
     */
    private String devicesTypeCode = "89";
    /**
     * Parsed from the selected entry's connectState; a value of 2 makes setDeviceDataUI lock every
     * control and return before reading any value.
     */
    private int connect_state = 0;
    /**
     * Copied from the device entry's onLine in getDevcies; 0 makes setDeviceDataUI disable
     * everything and skip reading the entry at all.
     */
    private int on_line = 0;
    /**
     * 1 means on. The power handler flips it before sending, and setTypeAnTemp reads it to decide
     * whether modes 4 and 5 unlock editing.
     */
    private int on_off = 0;
    /**
     * Bounds for the plus and minus buttons and for the seek bar range; setDeviceDataUI uses 35
     * and 5 when the entry omits them.
     */
    private double temp_max = 0;
    private double temp_min = 0;
    /**
     * Presets for modes 1, 2 and 3, together with save_mt and cof_mt below; setTypeAnTemp shows
     * the one for the active mode and locks editing.
     */
    private double out_mt = 0;
    private double save_mt = 0;
    private double cof_mt = 0;
    /**
     * The set point in degrees, moved in 0.5 steps by the buttons and the seek bar, and sent as
     * its string form, for example "22.5".
     */
    private double dis_setting_temp = 0;
    private double dis_temp = 0;
    /**
     * Mode number 1 to 5, one more than its index in getMode's list; the default 5 is one of the
     * two modes that allow editing.
     */
    private int heating_mode = 5;
    private String udid;
    private List<String> modeList;
    /**
     * Shared by getSingletonToast across all instances, so repeated command replies update one
     * toast instead of stacking new ones.
     */
    private static Toast mToast;
    /**
     * Index into bdevBeans of the tapped sub-device; that entry's bdevKey is the "bdev0N"
     * instruction key.
     */
    private int bdevPosition = 0;
    /**
     * Reapplied to the rebuilt bdevBeans after every refresh; a refresh whose list has no entry
     * there resets it, with bdevPosition, to 0.
     */
    private int position = 0;
    /**
     * Static, so one refresh timer serves every instance; timerThread starts it only while it is
     * null, and stopTimer cancels and clears it.
     */
    public static Timer timer;   // 计时器
    public static TimerTask timerTask;  // 计时任务
    /**
     * Acts as a token: a worker thread creates the timer only while it is still the thread stored
     * here.
     */
    public static Thread thread;
    /**
     * Request body: "udid" maps to udidStrings and, for a known type code, "instruct" maps to the
     * JSON text of mapOne or mapBean.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Used only for type 89, where it wraps mapBean under the selected sub-device's bdevKey.
     */
    HashMap<String, Object> mapOne = new HashMap<>();
    /**
     * Holds the single command field, such as "on_off" to "1"; every value is put in as a string.
     */
    HashMap<String, Object> mapBean = new HashMap<>();

    /**
     * Built over bdevBeans itself, so clearing and refilling that list shows up after
     * notifyDataSetChanged without a new adapter.
     */
    DevicesListMainBaseAdapter devicesListMainBaseAdapter;

    /**
     * Sub-devices of the current heating device in list order; both position fields index this
     * list, and it is empty until getDevcies finds a heating device.
     */
    ArrayList<DevicesBean.BdevBean> bdevBeans = new ArrayList<>();

    /**
     * Holds at most the one udid of the current heating device; getDevcies clears and refills it,
     * and a command sent before that carries an empty list.
     */
    private ArrayList<String> udidStrings = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        // Its ids must match every @BindView and @OnClick id used in this class.
        return R.layout.fragment_heating_control;
    }

    /**
     * Arms nodevice: it shows its toast and re-checks the full list only while this is true, then
     * sets it false; each room pick sets it true again.
     */
    public boolean blToast = true;

    /**
     * Runs the setup in order: panel listeners, the sub-device list, the seek bar, then the two
     * network loads. Any exception while wiring is printed and the remaining setup is skipped.
     */
    @Override
    protected void init() {
        initCheckChange();
        try {
            devicesListMainBaseAdapter = new DevicesListMainBaseAdapter(bdevBeans);
            //竖向
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            //横向
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //初始化view
            rlvDevices.setLayoutManager(manager);
            // The adapter starts over the empty bdevBeans; entries appear once getDevcies fills
            // the list and notifies.
            rlvDevices.setAdapter(devicesListMainBaseAdapter);

            // Marks exactly one entry selected by clearing every flag first, then stores the index
            // both in bdevPosition, used for commands, and in position, kept across refreshes.
            devicesListMainBaseAdapter.setOnItemClickListener((adapter, view, position) -> {
                bdevPosition = position;
                for (DevicesBean.BdevBean bdevBean : bdevBeans) {
                    bdevBean.blSelect = false;
                }
                bdevBeans.get(position).blSelect = true;
                this.position = position;
                devicesListMainBaseAdapter.notifyDataSetChanged();
                // Closes the area panel before the controls are redrawn for the tapped entry.
                heatingAreaLayout.setVisibility(View.GONE);
                setDeviceDataUI(bdevBeans.get(position));
            });

            // Sends code 1 to FragmentMain; what that code does is up to the listener registered
            // there.
            btnHeatingControlAddDevice.setOnClickListener(v -> NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), FragmentMain.class));

            // 拖动监听
            arcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(ArcSeekBar arcSeekBar, int progress, boolean fromUser) {
                    // Progress is negative, so abs and halving give degrees back: progress -45
                    // shows "22.5". This runs on every change, so the text tracks the drag.
                    heatingTempText.setText(String.valueOf(Math.abs(progress) / 2.0));
                }

                @Override
                public void onStartTrackingTouch(ArcSeekBar arcSeekBar) {
                    // Code 1 goes to MainActivity when a drag starts and code 2 when it ends,
                    // always as a pair.
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), MainActivity.class);
                }

                @Override
                public void onStopTrackingTouch(ArcSeekBar arcSeekBar) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), MainActivity.class);
                    // Reads the value back from the text so the sent set point is exactly what the
                    // drag last showed.
                    dis_setting_temp = Double.parseDouble(heatingTempText.getText().toString());
                    // Fresh maps for each command, so a request already handed to sendIntruct is
                    // not changed by the next one.
                    map = new HashMap<>();
                    mapOne = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("dis_setting_temp", dis_setting_temp + "");
                    // Same three-way shape as every other command handler in this class; a change
                    // to the instruction format has to be made in each of them.
                    if (devicesTypeCode.equals("89") && !bdevBeans.isEmpty()) {
                        // The key is the hub slot the tapped sub-device was read from.
                        mapOne.put(bdevBeans.get(bdevPosition).bdevKey, mapBean);
                        map.put("instruct", new Gson().toJson(mapOne));
                    } else if (devicesTypeCode.equals("88") || devicesTypeCode.equals("87")) {
                        map.put("instruct", new Gson().toJson(mapBean));
                    }
                    sendIntruct(map);
                }
            });

            // Both loads are asynchronous and may answer in either order; roomDataJsonBean can
            // still be null when the device list arrives, which the null check below allows for.
            getAddress();
            // 获取设备列表信息
            UserNetWorkRequest.loadDeviceListRequest(mContext, new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String response) {
                    try {
                        devcieJsonBean = new Gson().fromJson(response, DevcieJsonBean.class);
                        // An account with no devices at all shows the empty view and sends
                        // FragmentMain code 2.
                        if (devcieJsonBean.data.size() == 0) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                            rlNoDevices.setVisibility(View.VISIBLE);
                        } else {
                            // Scans the whole account's list, not one room's, so the empty view
                            // hides even when the saved room has no heating device.
                            for (DevcieJsonBean.DataBean datum : devcieJsonBean.data) {
                                // The empty view is hidden if any heating-type entry exists; only
                                // a list without one shows it and falls back to the first room.
                                if (datum.devicesTypeCode.equals("89") || datum.devicesTypeCode.equals("88") || datum.devicesTypeCode.equals("87")) {
                                    rlNoDevices.setVisibility(View.GONE);
                                    break;
                                } else if (datum == devcieJsonBean.data.get(devcieJsonBean.data.size() - 1)) {
                                    // Reached only on the last entry with no match before it,
                                    // since a match breaks out first; the identity comparison with
                                    // the last element marks that final pass.
                                    if (roomDataJsonBean != null)
                                        roomId = roomDataJsonBean.room.get(0).roomId;
                                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                                    rlNoDevices.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, such as a reply without data, is treated as having no
                        // devices.
                        e.printStackTrace();
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                        // The null check covers a reply that arrives while rlNoDevices is not
                        // bound.
                        if (rlNoDevices != null)
                            rlNoDevices.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailError(int errorCode, String errorMsg) {
                    // Any failure shows the empty view; only when the device reports no network
                    // does the text change and the add button hide.
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                    if (rlNoDevices != null) {
                        Log.e("网络状态", "" + isNetworkConnected(mContext));
                        rlNoDevices.setVisibility(View.VISIBLE);
                        if (!isNetworkConnected(mContext)) {
                            tvText.setText("暂无网络，请连接Wi-Fi或使用使用移动数据");
                            btnHeatingControlAddDevice.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the control background closes both overlay panels; tapping the area panel itself
     * closes just that one.
     */
    private void initCheckChange() {
        rlHeatingControl.setOnClickListener(v -> {
            heatingAreaLayout.setVisibility(View.GONE);
            heatingAddressLayout.setVisibility(View.GONE);
        });
        heatingAreaLayout.setOnClickListener(v -> {
            heatingAreaLayout.setVisibility(View.GONE);
        });
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick({R.id.heating_area_btn_layout, R.id.heating_address_btn_layout, R.id.item_address_one_text,
            R.id.item_address_two_text, R.id.item_address_three_text, R.id.heating_on_off_btn_layout,
            R.id.heating_manual_mode_btn, R.id.heating_temp_jia, R.id.heating_temp_jian, R.id.rl_heating_no_devices})
    public void onViewClicked(View view) {
        // Dispatches by view id the clicks bound in the annotation; each command case builds its
        // own request and calls sendIntruct directly.
        switch (view.getId()) {
            case R.id.heating_area_btn_layout:
                // Opens the area panel; it is closed by a tap on the background, on the panel
                // itself, or on a sub-device.
                heatingAreaLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.heating_address_btn_layout:
                heatingAddressLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.item_address_one_text:
                // The three room entries are fixed to indices 0..2 of the room list; nothing
                // happens until the rooms have loaded, nor for an entry past the account's rooms.
                if (roomDataJsonBean != null) {
                    // Re-arms nodevice so the new room gets one toast if it turns out to have no
                    // heating device.
                    blToast = true;
                    // A new room starts from its first sub-device, which also keeps the old index
                    // from pointing past a shorter list.
                    position = bdevPosition = 0;
                    heatingAddressLayout.setVisibility(View.GONE);
                    roomId = roomDataJsonBean.room.get(0).roomId;
                    // Saved so getAddress restores this room on the next load.
                    DataPrefrencesUtils.putAddress(mContext, roomId);
                    getDevcies(roomDataJsonBean.room.get(0).roomId);
                    // The highlight follows the tapped entry; getAddress sets the same highlight
                    // from the saved id.
                    itemAddressOneText.setBackgroundResource(R.drawable.bg_address_true_img);
                    itemAddressTwoText.setBackground(null);
                    itemAddressThreeText.setBackground(null);
                }
                break;
            case R.id.item_address_two_text:
                // Guarded by the list size, so an account with one room ignores the second entry.
                if (roomDataJsonBean != null && roomDataJsonBean.room.size() > 1) {
                    blToast = true;
                    position = bdevPosition = 0;
                    heatingAddressLayout.setVisibility(View.GONE);
                    roomId = roomDataJsonBean.room.get(1).roomId;
                    DataPrefrencesUtils.putAddress(mContext, roomId);
                    getDevcies(roomDataJsonBean.room.get(1).roomId);
                    itemAddressOneText.setBackground(null);
                    itemAddressTwoText.setBackgroundResource(R.drawable.bg_address_true_img);
                    itemAddressThreeText.setBackground(null);
                }
                break;
            case R.id.item_address_three_text:
                // Needs at least three rooms; with fewer, the tap changes nothing.
                if (roomDataJsonBean != null && roomDataJsonBean.room.size() > 2) {
                    blToast = true;
                    position = bdevPosition = 0;
                    heatingAddressLayout.setVisibility(View.GONE);
                    roomId = roomDataJsonBean.room.get(2).roomId;
                    DataPrefrencesUtils.putAddress(mContext, roomId);
                    getDevcies(roomDataJsonBean.room.get(2).roomId);
                    itemAddressOneText.setBackground(null);
                    itemAddressTwoText.setBackground(null);
                    itemAddressThreeText.setBackgroundResource(R.drawable.bg_address_true_img);
                }
                break;
            case R.id.heating_on_off_btn_layout:
                map = new HashMap<>();
                mapOne = new HashMap<>();
                mapBean = new HashMap<>();
                map.put("udid", udidStrings);
                // Flips the stored state and sends the new one: with on_off 1 it sends "0" and
                // on_off becomes 0.
                if (on_off == 1) {
                    on_off = 0;
                    mapBean.put("on_off", "0");
                } else {
                    on_off = 1;
                    mapBean.put("on_off", "1");
                }
                if (devicesTypeCode.equals("89") && !bdevBeans.isEmpty()) {
                    mapOne.put(bdevBeans.get(bdevPosition).bdevKey, mapBean);
                    map.put("instruct", new Gson().toJson(mapOne));
                } else if (devicesTypeCode.equals("88") || devicesTypeCode.equals("87")) {
                    map.put("instruct", new Gson().toJson(mapBean));
                }
                // The controls switch at once without waiting for the reply; setDeviceDataUI later
                // redraws them from the device's own onOff.
                setOn_off(on_off);
                sendIntruct(map);
                break;
            case R.id.heating_manual_mode_btn:
                // Opens the wheel picker over the five mode names, starting at the current mode.
                initPopType(view, getMode());
                break;
            case R.id.heating_temp_jia:
                // Steps up only while below temp_max: 34.5 with a max of 35 becomes 35.0 and is
                // sent; at 35.0 the tap sends nothing.
                if (dis_setting_temp < temp_max) {
                    dis_setting_temp = dis_setting_temp + 0.5;
                    heatingTempText.setText(dis_setting_temp + "");
                    // Keeps the seek bar in its negated doubled scale: 35.0 becomes progress -70.
                    arcSeekBar.setProgress((int) -(dis_setting_temp * 2));
                    map = new HashMap<>();
                    mapOne = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("dis_setting_temp", dis_setting_temp + "");
                    if (devicesTypeCode.equals("89") && !bdevBeans.isEmpty()) {
                        mapOne.put(bdevBeans.get(bdevPosition).bdevKey, mapBean);
                        map.put("instruct", new Gson().toJson(mapOne));
                    } else if (devicesTypeCode.equals("88") || devicesTypeCode.equals("87")) {
                        map.put("instruct", new Gson().toJson(mapBean));
                    }
                    sendIntruct(map);
                }
                break;
            case R.id.heating_temp_jian:
                // Mirror of the plus case: 5.5 with a min of 5 becomes 5.0, and at 5.0 the tap
                // does nothing.
                if (dis_setting_temp > temp_min) {
                    dis_setting_temp = dis_setting_temp - 0.5;
                    heatingTempText.setText(dis_setting_temp + "");
                    arcSeekBar.setProgress((int) -(dis_setting_temp * 2));
                    map = new HashMap<>();
                    mapOne = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("dis_setting_temp", dis_setting_temp + "");
                    if (devicesTypeCode.equals("89") && !bdevBeans.isEmpty()) {
                        mapOne.put(bdevBeans.get(bdevPosition).bdevKey, mapBean);
                        map.put("instruct", new Gson().toJson(mapOne));
                    } else if (devicesTypeCode.equals("88") || devicesTypeCode.equals("87")) {
                        map.put("instruct", new Gson().toJson(mapBean));
                    }
                    sendIntruct(map);
                }
                break;
        }
    }

    /**
     * 获取模式
     *
     * @return
     */
    public List<String> getMode() {
        // Builds a new list on each call; the order fixes the mode numbers, index 0 being mode 1
        // and index 4 mode 5.
        modeList = new ArrayList<>();
        modeList.add("外出模式");
        modeList.add("节能模式");
        modeList.add("舒适模式");
        modeList.add("定时模式");
        modeList.add("手动模式");

        return modeList;
    }

    /**
     * 选择器
     *
     * @param view
     * @param list
     */
    private void initPopType(View view, List<String> list) {
        // Inflates the picker and shows it at the bottom of the window; only the finish button
        // sends a command, and cancel just closes it.
        View outerView = LayoutInflater.from(mContext).inflate(R.layout.pop_picker, null, false);
        PopupWindow popupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // setBackgroundAlpha is called with 0.5 while the picker is up, and the dismiss listener
        // calls it with 1 again.
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        WheelView wheelView = outerView.findViewById(R.id.pop_whellview);
        wheelView.setCyclic(false);
        wheelView.setTextSize(20);
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        // heating_mode 5 selects index 4, the last entry.
        wheelView.setCurrentItem(heating_mode - 1);
        outerView.findViewById(R.id.pop_cancel).setOnClickListener(v -> popupWindow.dismiss());
        outerView.findViewById(R.id.pop_finish).setOnClickListener(v -> {
            popupWindow.dismiss();
            String mode = list.get(wheelView.getCurrentItem());
            // Index back to mode number: the first entry gives mode 1.
            heating_mode = wheelView.getCurrentItem() + 1;
            // The screen switches to the chosen mode's preset or set point before the command is
            // sent.
            setTypeAnTemp(heating_mode);
            map = new HashMap<>();
            mapOne = new HashMap<>();
            mapBean = new HashMap<>();
            map.put("udid", udidStrings);
            // Sends the mode as a number string, "1" to "5", not the mode name.
            mapBean.put("heating_mode", heating_mode + "");
            if (devicesTypeCode.equals("89") && !bdevBeans.isEmpty()) {
                mapOne.put(bdevBeans.get(bdevPosition).bdevKey, mapBean);
                map.put("instruct", new Gson().toJson(mapOne));
            } else if (devicesTypeCode.equals("88") || devicesTypeCode.equals("87")) {
                map.put("instruct", new Gson().toJson(mapBean));
            }
            sendIntruct(map);
        });
    }

    /**
     * 获取区域Check
     */
    private void getAddress() {
        // Loads the account's rooms, names up to three room entries, settles roomId and then
        // starts the refresh timer.
        UserNetWorkRequest.loadCustByRoomAllRequest(mContext, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                try {
                    // Names up to three rooms; with fewer, the later entries keep their text.
                    roomDataJsonBean = new Gson().fromJson(response, RoomDataJsonBean.class);
                    // An empty room list throws here; the catch below then skips the rest, so no
                    // room is chosen and the timer is not started.
                    itemAddressOneText.setText(roomDataJsonBean.room.get(0).roomName);
                    if (roomDataJsonBean.room.size() > 1)
                        itemAddressTwoText.setText(roomDataJsonBean.room.get(1).roomName);
                    if (roomDataJsonBean.room.size() > 2)
                        itemAddressThreeText.setText(roomDataJsonBean.room.get(2).roomName);
                    // -1 means no room is saved yet, so the first room is used and saved.
                    roomId = DataPrefrencesUtils.getAddress(mContext);
                    if (roomId == -1) {
                        roomId = roomDataJsonBean.room.get(0).roomId;
                        DataPrefrencesUtils.putAddress(mContext, roomId);
                    } else {
                        // Highlights the saved room's entry only when it is among the first three;
                        // otherwise the highlights stay as they were.
                        for (int i = 0; i < roomDataJsonBean.room.size(); i++) {
                            if (roomDataJsonBean.room.get(i).roomId == roomId) {
                                if (i == 0) {
                                    itemAddressOneText.setBackgroundResource(R.drawable.bg_address_true_img);
                                    itemAddressTwoText.setBackground(null);
                                    itemAddressThreeText.setBackground(null);
                                } else if (i == 1) {
                                    itemAddressOneText.setBackground(null);
                                    itemAddressTwoText.setBackgroundResource(R.drawable.bg_address_true_img);
                                    itemAddressThreeText.setBackground(null);
                                } else if (i == 2) {
                                    itemAddressOneText.setBackground(null);
                                    itemAddressTwoText.setBackground(null);
                                    itemAddressThreeText.setBackgroundResource(R.drawable.bg_address_true_img);
                                }
                            }
                        }
                    }
                    // Called here only after the rooms parsed without error.
                    timerThread(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure leaves the room entries unnamed and the timer unstarted.
            @Override
            public void onFailError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 获取设备列表信息--根据房间
     */
    public void getDevcies(int roomId) {
        // Loads one room's devices and shows the first heating device found; the state fields,
        // bdevBeans and udidStrings all come from that single entry.
        UserNetWorkRequest.loadDeviceListByRoomRequest(mContext, String.valueOf(roomId), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                try {
                    devcieJsonBean = new Gson().fromJson(response, DevcieJsonBean.class);
                    if (devcieJsonBean.data.size() != 0) {
                        heatingAreaBtnLayout.setClickable(true);
                        // Entries are scanned in order; the first with code 89, 88 or 87 is used
                        // and the loop breaks, so a later heating device in the same room is not
                        // shown.
                        for (DevcieJsonBean.DataBean datum : devcieJsonBean.data) {
                            if (datum.devicesTypeCode.equals("89") || datum.devicesTypeCode.equals("88") || datum.devicesTypeCode.equals("87")) {
                                // Set here, it decides the format of every command until the next
                                // load.
                                devicesTypeCode = datum.devicesTypeCode;
                                rlNoDevices.setVisibility(View.GONE);
                                on_line = datum.onLine;
                                udid = datum.devicesUdid;
                                // Replaced rather than appended, so commands target only this
                                // device.
                                udidStrings.clear();
                                udidStrings.add(udid);
                                itemCheckBed.setVisibility(View.GONE);
                                itemCheckDoor.setVisibility(View.GONE);
                                itemCheckBedroom.setVisibility(View.GONE);
                                itemCheckHouse.setVisibility(View.GONE);
                                itemCheckKitchen.setVisibility(View.GONE);
                                itemCheckShower.setVisibility(View.GONE);

                                // Cleared in place because the adapter holds this same list.
                                bdevBeans.clear();
                                if (datum.devicesTypeCode.equals("89")) {
                                    devicesBean = new Gson().fromJson(datum.devicesJsonObject, DevicesBean.class);
                                    // Only sub-devices with a non-"0" connect state are listed, so
                                    // indices shift: if bdev01 is "0", bdev02 sits at position 0.
                                    // Each keeps its slot as bdevKey for the instruction key.
                                    if (devicesBean.bdev01 != null && devicesBean.bdev01.connectState != null && !devicesBean.bdev01.connectState.equals("0")) {
                                        devicesBean.bdev01.bdevKey = "bdev01";
                                        bdevBeans.add(devicesBean.bdev01);
                                    }

                                    if (devicesBean.bdev02 != null && devicesBean.bdev02.connectState != null && !devicesBean.bdev02.connectState.equals("0")) {
                                        devicesBean.bdev02.bdevKey = "bdev02";
                                        bdevBeans.add(devicesBean.bdev02);
                                    }

                                    if (devicesBean.bdev03 != null && devicesBean.bdev03.connectState != null && !devicesBean.bdev03.connectState.equals("0")) {
                                        devicesBean.bdev03.bdevKey = "bdev03";
                                        bdevBeans.add(devicesBean.bdev03);
                                    }

                                    if (devicesBean.bdev04 != null && devicesBean.bdev04.connectState != null && !devicesBean.bdev04.connectState.equals("0")) {
                                        devicesBean.bdev04.bdevKey = "bdev04";
                                        bdevBeans.add(devicesBean.bdev04);
                                    }

                                    // Only the exact string "1" shows the boiler as on; absent or
                                    // any other value shows it off.
                                    if (devicesBean.BolierOnOff != null && devicesBean.BolierOnOff.equals("1")) {
                                        ivBoliner.setBackgroundResource(R.mipmap.icon_boliner_on);
                                    } else {
                                        ivBoliner.setBackgroundResource(R.mipmap.icon_boliner_off);
                                    }
                                } else if (datum.devicesTypeCode.equals("88") || datum.devicesTypeCode.equals("87")) {
                                    on_line = datum.onLine;
                                    // An 88 or 87 device is a single unit: its whole JSON becomes
                                    // one entry with no bdevKey, and its commands are sent flat.
                                    DevicesBean.BdevBean bdevBean = new Gson().fromJson(datum.devicesJsonObject, DevicesBean.BdevBean.class);
                                    bdevBeans.add(bdevBean);
                                    // getString throws when "boiler_on_off" is missing; the inner
                                    // catch then leaves the boiler icon as it was.
                                    JSONObject obj = new JSONObject(datum.devicesJsonObject);
                                    try {
                                        String boiler_on_off = obj.getString("boiler_on_off");
                                        if (boiler_on_off != null && boiler_on_off.equals("1")) {
                                            ivBoliner.setBackgroundResource(R.mipmap.icon_boliner_on);
                                        } else {
                                            ivBoliner.setBackgroundResource(R.mipmap.icon_boliner_off);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A room change resets position to the first device. A refresh keeps
                                // the user's choice while it is listed, else shows the first device;
                                // a hub with no connected sub-device lists none and locks the controls.
                                if (position >= bdevBeans.size()) {
                                    position = bdevPosition = 0;
                                }
                                if (bdevBeans.isEmpty()) {
                                    // Notifies so the list shows empty, and switches the power
                                    // button off and unclickable.
                                    devicesListMainBaseAdapter.notifyDataSetChanged();
                                    setOn_off(0);
                                    heatingOnOffBtnLayout.setClickable(false);
                                    break;
                                }
                                // Selects the kept position; for example, with position 1 and two
                                // listed sub-devices, the second entry is marked and shown.
                                bdevBeans.get(position).blSelect = true;
                                devicesListMainBaseAdapter.notifyDataSetChanged();
                                setDeviceDataUI(bdevBeans.get(position));
                                break;
                            } else if (datum == devcieJsonBean.data.get(devcieJsonBean.data.size() - 1)) {
                                // A non-heating last entry means the room has no heating device;
                                // blToast keeps that to one toast and one re-check.
                                nodevice();
                            }
                        }
                    } else {
                        // An empty room locks every control and greys the display before nodevice
                        // runs.
                        heatingOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                        heatingOnOffBtnLayout.setClickable(false);
                        heatingManualModeBtn.setClickable(false);
                        heatingTempJia.setClickable(false);
                        heatingTempJian.setClickable(false);
                        heatingAreaBtnLayout.setClickable(false);
                        arcSeekBar.setTouch(false);
                        heatingAreaBtn.setBackgroundResource(R.mipmap.icon_device_area_btn_false);
                        heatingAreaTv.setTextColor(getResources().getColor(R.color.color_false));
                        setOnlineOff(false);
                        nodevice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                // Only the no-network case changes the view; any other failure leaves the screen
                // as it was.
                if (!isNetworkConnected(mContext)) {
                    rlNoDevices.setVisibility(View.VISIBLE);
                    tvText.setText("暂无网络，请连接Wi-Fi或使用使用移动数据");
                    btnHeatingControlAddDevice.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Runs at most once per arming of blToast: it toasts, then fetches the whole device list to
     * decide on the empty view the same way init does.
     */
    public void nodevice() {
        if (blToast) {
            blToast = false;
            Toast.makeText(mContext, "该房间暂无设备", Toast.LENGTH_SHORT).show();
            UserNetWorkRequest.loadDeviceListRequest(mContext, new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String response) {
                    try {
                        devcieJsonBean = new Gson().fromJson(response, DevcieJsonBean.class);
                        if (devcieJsonBean.data.size() == 0) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                            rlNoDevices.setVisibility(View.VISIBLE);
                        } else {
                            for (DevcieJsonBean.DataBean datum : devcieJsonBean.data) {
                                if (datum.devicesTypeCode.equals("89") || datum.devicesTypeCode.equals("88") || datum.devicesTypeCode.equals("87")) {
                                    rlNoDevices.setVisibility(View.GONE);
                                    break;
                                } else if (datum == devcieJsonBean.data.get(devcieJsonBean.data.size() - 1)) {
                                    if (roomDataJsonBean != null)
                                        roomId = roomDataJsonBean.room.get(0).roomId;
                                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                                    rlNoDevices.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                        if (rlNoDevices != null)
                            rlNoDevices.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailError(int errorCode, String errorMsg) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                    if (rlNoDevices != null) {
                        Log.e("网络状态", "" + isNetworkConnected(mContext));
                        rlNoDevices.setVisibility(View.VISIBLE);
                        if (!isNetworkConnected(mContext)) {
                            tvText.setText("暂无网络，请连接Wi-Fi或使用使用移动数据");
                            btnHeatingControlAddDevice.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }


    /**
     * Copies one sub-device's values into the state fields and widgets. The checks run in order:
     * device offline, then connectState 2 or unparsable, and only past both are the values read.
     */
    public void setDeviceDataUI(DevicesBean.BdevBean deviceBean) {
        try {
            if (on_line == 0) {
                // Offline locks every control, the area button included, and greys the display.
                heatingOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                heatingOnOffBtnLayout.setClickable(false);
                heatingManualModeBtn.setClickable(false);
                heatingTempJia.setClickable(false);
                heatingTempJian.setClickable(false);
                arcSeekBar.setClickable(false);
                arcSeekBar.setTouch(false);
                heatingAreaBtnLayout.setClickable(false);
                setOnlineOff(false);
                heatingAreaBtn.setBackgroundResource(R.mipmap.icon_device_area_btn_false);
                heatingAreaTv.setTextColor(getResources().getColor(R.color.color_false));
            } else {
                // Online re-enables the area button before the connect state is checked, so it
                // stays usable even for a locked sub-device.
                heatingAreaBtnLayout.setClickable(true);
                tempShi.setTextColor(getResources().getColor(R.color.black));
                heatingAreaBtn.setBackgroundResource(R.mipmap.icon_device_area_btn_true);
                heatingAreaTv.setTextColor(getResources().getColor(R.color.color_0070BD));

                if (deviceBean.connectState != null) {
                    try {
                        // A non-numeric connectState lands in the catch, which locks the buttons
                        // and returns before any value is read.
                        connect_state = Integer.parseInt(deviceBean.connectState);
                        if (connect_state == 2) {
                            heatingOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                            heatingOnOffBtnLayout.setClickable(false);
                            heatingManualModeBtn.setClickable(false);
                            heatingTempJia.setClickable(false);
                            heatingTempJian.setClickable(false);
                            arcSeekBar.setClickable(false);
                            arcSeekBar.setTouch(false);
                            setOnlineOff(false);
                            return;
                        } else {
                            heatingOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_true);
                            heatingOnOffBtnLayout.setClickable(true);
                            heatingManualModeBtn.setClickable(true);
                            heatingTempJia.setClickable(true);
                            heatingTempJian.setClickable(true);
                            arcSeekBar.setClickable(true);
                            arcSeekBar.setTouch(true);
                        }
                    } catch (Exception e) {
                        heatingOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                        heatingOnOffBtnLayout.setClickable(false);
                        heatingManualModeBtn.setClickable(false);
                        heatingTempJia.setClickable(false);
                        heatingTempJian.setClickable(false);
                        return;
                    }
                }
                // Each field keeps its previous value when the entry omits it, so a value from an
                // earlier device can stay on screen.
                if (deviceBean.onOff != null) {
                    on_off = Integer.parseInt(deviceBean.onOff);
                }
                // Runs even without onOff, so the controls always match on_off.
                setOn_off(on_off);
                if (deviceBean.disTemp != null) {
                    dis_temp = Double.parseDouble(deviceBean.disTemp);
                }

                if (deviceBean.tempMax == null) {
                    temp_max = 35;
                } else {
                    temp_max = Double.parseDouble(deviceBean.tempMax);
                }

                if (deviceBean.tempMin == null) {
                    temp_min = 5;
                } else {
                    temp_min = Double.parseDouble(deviceBean.tempMin);
                }

                if (deviceBean.disSettingTemp != null) {
                    dis_setting_temp = Double.parseDouble(deviceBean.disSettingTemp);
                }

                // The scale is negated, so the bounds swap: temp_min 5 gives max -10 and temp_max
                // 35 gives min -70; a set point of 22.5 then maps to -45, inside that range.
                arcSeekBar.setMaxValue((int) -(temp_min * 2));
                arcSeekBar.setMinValue((int) -(temp_max * 2));
                arcSeekBar.setProgress((int) -(dis_setting_temp * 2));

                if (deviceBean.outMt != null) {
                    out_mt = Double.parseDouble(deviceBean.outMt);
                }
                if (deviceBean.saveMt != null) {
                    save_mt = Double.parseDouble(deviceBean.saveMt);
                }
                if (deviceBean.cofMt != null) {
                    cof_mt = Double.parseDouble(deviceBean.cofMt);
                }

                if (deviceBean.heatingMode != null) {
                    heating_mode = Integer.parseInt(deviceBean.heatingMode);
                }
                // The int cast shows 35.0 as "35".
                heatingMaxTemp.setText((int) temp_max + "");
                heatingMinTemp.setText((int) temp_min + "");
                tempShi.setText(dis_temp + "");
                // Called after on_off is set because modes 4 and 5 read it; in modes 1 to 3 it
                // replaces the progress set above with a preset.
                setTypeAnTemp(heating_mode);

                // Sends FragmentMain code 2 together with the device name.
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, deviceBean.deviceName), FragmentMain.class);
            }
        } catch (Exception e) {
            // A parse error part-way leaves the fields read so far updated and the rest unchanged.
            e.printStackTrace();
        }
    }

    /**
     * The power button stays clickable in both states so the device can be switched back on; the
     * other controls follow on_off.
     */
    public void setOn_off(int on_off) {
        if (on_off == 1) {
            heatingOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_true);
            heatingOnOffBtnLayout.setClickable(true);
            heatingManualModeBtn.setClickable(true);
            heatingTempJia.setClickable(true);
            heatingTempJian.setClickable(true);
            arcSeekBar.setClickable(true);
            arcSeekBar.setTouch(true);
            setOnlineOff(true);
        } else {
            heatingOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_false);
            heatingOnOffBtnLayout.setClickable(true);
            heatingManualModeBtn.setClickable(false);
            heatingTempJia.setClickable(false);
            heatingTempJian.setClickable(false);
            arcSeekBar.setClickable(false);
            arcSeekBar.setTouch(false);
            setOnlineOff(false);
        }
    }


    /**
     * 暖气 5 种模式
     *
     * @param modeFlag
     */
    public void setTypeAnTemp(int modeFlag) {
        // Modes 1 to 3 show their preset and lock editing; modes 4 and 5 show dis_setting_temp and
        // unlock editing only while on_off is 1. Any other value changes nothing.
        if (modeFlag == 1) {
            heatingManualModeBtn.setText("外出模式  ▾");
            arcSeekBar.setClickable(false);
            arcSeekBar.setTouch(false);
            heatingTempJia.setClickable(false);
            heatingTempJian.setClickable(false);
            // For example, out_mt 16.0 gives progress -32 and the text "16.0".
            arcSeekBar.setProgress((int) -(out_mt * 2));
            heatingTempText.setText(out_mt + "");
        } else if (modeFlag == 2) {
            heatingManualModeBtn.setText("节能模式  ▾");
            arcSeekBar.setClickable(false);
            arcSeekBar.setTouch(false);
            heatingTempJia.setClickable(false);
            heatingTempJian.setClickable(false);
            arcSeekBar.setProgress((int) -(save_mt * 2));
            heatingTempText.setText(save_mt + "");
        } else if (modeFlag == 3) {
            heatingManualModeBtn.setText("舒适模式  ▾");
            arcSeekBar.setClickable(false);
            arcSeekBar.setTouch(false);
            heatingTempJia.setClickable(false);
            heatingTempJian.setClickable(false);
            arcSeekBar.setProgress((int) -(cof_mt * 2));
            heatingTempText.setText(cof_mt + "");
        } else if (modeFlag == 4) {
            heatingManualModeBtn.setText("定时模式  ▾");
            arcSeekBar.setProgress((int) -(dis_setting_temp * 2));
            heatingTempText.setText(dis_setting_temp + "");
            // When off, the locks already set by setOn_off stay in place.
            if (on_off == 1) {
                arcSeekBar.setClickable(true);
                arcSeekBar.setTouch(true);
                heatingTempJia.setClickable(true);
                heatingTempJian.setClickable(true);
            }
        } else if (modeFlag == 5) {
            heatingManualModeBtn.setText("手动模式  ▾");
            arcSeekBar.setProgress((int) -(dis_setting_temp * 2));
            heatingTempText.setText(dis_setting_temp + "");
            if (on_off == 1) {
                arcSeekBar.setClickable(true);
                arcSeekBar.setTouch(true);
                heatingTempJia.setClickable(true);
                heatingTempJian.setClickable(true);
            }
        }
    }

    /**
     * 发送指令（控制设备）
     *
     * @param map
     */
    public void sendIntruct(HashMap map) {
        // Serialises the whole map as the request body; "instruct" is already JSON text, so it
        // travels as a string inside it, for example the text {"bdev02":{"on_off":"1"}}.
        UserNetWorkRequest.loadSendInstructRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    // A reply without "message" or "status" throws here and is only printed, so no
                    // toast shows.
                    String message = response.getString("message");
                    int status = response.getInt("status");
                    getSingletonToast(mContext, message).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                // Failures bypass the shared toast and show the error code and message in a new
                // one.
                Toast.makeText(mContext, errorCode + ":" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Blackens or greys the temperature texts and swaps the plus, minus and mode button
     * backgrounds; it changes no clickable state.
     */
    public void setOnlineOff(boolean on) {
        tempShi.setTextColor(on ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_false));
        heatingTempShinUnit.setTextColor(on ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_false));
        tvHeatingTemp.setTextColor(on ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_false));
        heatingTempText.setTextColor(on ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_false));
        heatingTempUnit.setTextColor(on ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_false));
        heatingTempJia.setBackgroundResource(on ? R.mipmap.icon_device_plus_btn_true : R.mipmap.icon_device_plus_btn_false);
        heatingTempJian.setBackgroundResource(on ? R.mipmap.icon_device_minus_btn_true : R.mipmap.icon_device_minus_btn_false);
        heatingManualModeBtn.setBackgroundResource(on ? R.drawable.bg_button_true_img : R.drawable.bg_button_false_img);
    }

    public void timerThread(Context context) {
        // The check covers every instance, since the timer is static; a second instance reuses the
        // running loop. A stopTimer() before the thread runs, or a newer call, clears or replaces
        // thread, and the older thread then starts nothing; nor does one that finds a timer
        // started meanwhile.
        if (timer != null) {
            return;
        }
        // The thread only creates and schedules the timer, doing so under the class lock.
        thread = new Thread(() -> {
            // Same lock as the static synchronized stopTimer, so creating and stopping the timer
            // never interleave.
            synchronized (HeatingControlFragment.class) {
                if (thread != Thread.currentThread() || timer != null) {
                    return;
                }
                timer = new Timer();
                // The task is constructed with this instance.
                timerTask = new HeatingRefreshTask(this);
                // First run at once, then every 5000 ms at a fixed rate.
                timer.scheduleAtFixedRate(timerTask, 0, 5000);
            }
        });
        thread.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped both when the view goes and when the fragment is destroyed; the second call
        // finds the timer null and cancels nothing.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Clears thread first, so a worker that has not yet taken the lock sees a mismatch and starts
     * nothing.
     */
    public static synchronized void stopTimer() {//停止计时器
        try {
            thread = null;
            if (timer != null) {
                // Cancels the timer and the task, then drops both, so the next timerThread call
                // builds fresh ones.
                timer.cancel();
                timerTask.cancel();
                timerTask = null;
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static: made once on the application context, so no screen is kept; later calls only
     * change the text.
     */
    public static Toast getSingletonToast(Context context, String text) {
        if (mToast == null) {
            // Made on the first call only; later calls reuse it with new text.
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        return mToast;
    }

    /**
     * Returns true only with a context and an active network reported available; a null context or
     * no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        //移动网络，wifi
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
