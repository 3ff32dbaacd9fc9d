/*
 * Shows and controls one boiler-type device for a room picked from the account's rooms, refreshes
 * its state every ten seconds and sends each user change to the server as a command. After
 * binding, init wires the device strip and the arc slider, then calls getAddress, which loads the
 * rooms, fixes roomId and starts the shared Timer. Each tick calls getDevcies, which picks the
 * room's first device of type 89, 88 or 87 and passes it to setDeviceDataUI. The click handlers,
 * the slider and the picker popup change fields such as on_off, boilder_mode and dis_setting_temp,
 * redraw the controls, and pass a map holding udidStrings to sendIntruct. The Timer, its task and
 * the starter thread are static, so stopTimer in onDestroyView or onDestroy ends polling for every
 * instance at once.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class BoilerControlFragment extends BaseFragment {
    /**
     * The three room entries of the address panel. Only the first three rooms of the account, in
     * list order, can be shown or chosen; a tapped entry gets the highlight background and the
     * other two lose theirs.
     */
    @BindView(R.id.item_address_one_text)
    TextView itemAddressOneText;
    @BindView(R.id.item_address_two_text)
    TextView itemAddressTwoText;
    @BindView(R.id.item_address_three_text)
    TextView itemAddressThreeText;

    //地址
    @BindView(R.id.bolier_address_layout)
    RelativeLayout bolierAddressLayout;
    @BindView(R.id.bolier_address_btn_layout)
    LinearLayout bolierAddressBtnLayout;
    // 添加设备（一个）
    @BindView(R.id.btn_heating_control_add_device)
    Button btnHeatingControlAddDevice;
    @BindView(R.id.img_hour_bg)
    ImageView imgHourBg;
    @BindView(R.id.bolier_hour_btn_layout)
    LinearLayout bolierHourBtnLayout;
    @BindView(R.id.img_minutes_bg)
    ImageView imgMinutesBg;
    @BindView(R.id.bolier_minutes_btn_layout)
    LinearLayout bolierMinutesBtnLayout;

    // 开关
    @BindView(R.id.bolier_on_off_btn_layout)
    ImageView bolierOnOffBtnLayout;
    // device_boiler_tempText
    @BindView(R.id.boilder_temp_text)
    TextView boilderTempText;
    @BindView(R.id.boilder_temp_text_unit)
    TextView boilderTempTextUnit;
    @BindView(R.id.boilder_temp_tv)
    TextView boilderTempTv;
    // 设置的温度text
    @BindView(R.id.heating_temp_text)
    TextView heatingTempText;
    @BindView(R.id.heating_temp_unit)
    TextView heatingTempUnit;
    // 区域
    @BindView(R.id.bolier_area_btn_layout)
    LinearLayout bolierAreaBtnLayout;
    /**
     * Both this image and its layout open the area panel; the offline branch of setDeviceDataUI
     * greys it and makes it unclickable.
     */
    @BindView(R.id.bolier_area_btn)
    ImageView bolierAreaBtn;

    @BindView(R.id.bolier_area_text)
    TextView bolierAreaText;
    @BindView(R.id.bolier_area_layout)
    RelativeLayout bolierAreaLayout;

    /**
     * Each poll that finds a supported device hides all six area checkboxes.
     */
    @BindView(R.id.item_check_bed)
    CheckBox itemCheckBed;
    @BindView(R.id.item_check_door)
    CheckBox itemCheckDoor;
    @BindView(R.id.item_check_bedroom)
    CheckBox itemCheckBedroom;
    @BindView(R.id.item_check_house)
    CheckBox itemCheckHouse;
    @BindView(R.id.item_check_kitchen)
    CheckBox itemCheckKitchen;
    @BindView(R.id.item_check_shower)
    CheckBox itemCheckShower;

    // 用于拖动曲线的slide
    @BindView(R.id.arc_seek_bar)
    ArcSeekBar arcSeekBar;
    /**
     * Plus and minus step the target temperature by 0.5 while it stays within temp_min and
     * temp_max.
     */
    @BindView(R.id.iv_temp_jia)
    ImageView ivTempJia;
    @BindView(R.id.iv_temp_jian)
    ImageView ivTempJian;
    // 地暖
    @BindView(R.id.bolier_heating_btn_layout)
    LinearLayout bolierHeatingBtnLayout;
    @BindView(R.id.bolier_heating_img)
    ImageView bolierHeatingImg;
    @BindView(R.id.bolier_heating_text)
    TextView bolierHeatingText;
    @BindView(R.id.bolier_hot_water_btn_layout)
    LinearLayout bolierHotWaterBtnLayout;
    @BindView(R.id.bolier_hot_water_img)
    ImageView bolierHotWaterImg;
    @BindView(R.id.bolier_hot_water_text)
    TextView bolierHotWaterText;
    @BindView(R.id.bolier_mandatory_start_stop_btn_layout)
    LinearLayout bolierMandatoryStartStopBtnLayout;
    @BindView(R.id.bolier_mandatory_start_stop_btn)
    ImageView bolierMandatoryStartStopBtn;
    @BindView(R.id.bolier_mandatory_start_stop_text)
    TextView bolierMandatoryStartStopText;
    @BindView(R.id.bolier_hour_text)
    TextView bolierHourText;
    @BindView(R.id.bolier_minutes_text)
    TextView bolierMinutesText;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Overlay for a room or account without a supported device, and for lost network; only the
     * no-network case changes tvText and hides the add button inside it.
     */
    @BindView(R.id.rl_no_devices)
    RelativeLayout rlNoDevices;
    /**
     * A tap on this background closes both the area panel and the address panel.
     */
    @BindView(R.id.rl_heating_control)
    RelativeLayout rlHeatingControl;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_boiler_control;
    }

    /**
     * isH_M tells the shared picker popup what it edits: true for the hour box, false for the
     * minute box. It is set just before initPopType opens the popup.
     */
    private boolean isStartStop, isHeating, isHotWater, isH_M;
    /**
     * Type code of the device in view, taken from the last poll. Only when it equals 87 do the
     * power, slider, mode, forced start-stop and picker commands carry an instruct entry.
     */
    private String devicesTypeCode;
    private int connect_state;
    /**
     * Udid of the polled device; udidStrings holds it as a one-element list, which is the form the
     * command map sends.
     */
    private String udid;
    /**
     * on_line comes from the room's device list on each poll and decides whether setDeviceDataUI
     * enables anything. on_off is the power state, 1 meaning on, and the power button flips it
     * locally before the server answers.
     */
    private int on_line, on_off;
    /**
     * Temperatures in degrees parsed from the device JSON. temp_max and temp_min bound the plus
     * and minus buttons and the slider, dis_setting_temp is the target, and dis_temp is the
     * reading shown in the large label.
     */
    private double temp_max, temp_min, out_mt, save_mt, cof_mt, dis_setting_temp, dis_temp;
    /**
     * boilder_mode 1 gives the heating button its active style and any other value the hot water
     * button. per_hours and sta_sto_mins are the values shown in the hour and minute boxes;
     * forced_start_and_stop is toggled between 0 and 1.
     */
    private int boilder_mode, per_hours, sta_sto_mins, forced_start_and_stop;
    /**
     * Static, so a single poll runs however many fragments exist. timerTask and timer are assigned
     * and cleared only while the class lock is held, in timerThread and stopTimer.
     */
    public static TimerTask timerTask;
    public static Timer timer;
    /**
     * Index of the device last tapped in the strip; both fields receive the same value.
     */
    private int bdevPosition, position;
    /**
     * Rooms loaded by getAddress. The field stays null until they arrive, which is why the address
     * handlers test it before indexing.
     */
    private RoomDataJsonBean roomDataJsonBean;
    private List<String> modeList;
    private DevcieJsonBean devcieJsonBean;
    private DevicesBean devicesBean;
    /**
     * Command maps, replaced for each command. map is the outer request with udid and, where
     * added, instruct; mapBean holds the one changed setting and is serialised into instruct.
     */
    HashMap<String, Object> map = new HashMap<>();
    HashMap<String, Object> mapOne = new HashMap<>();
    HashMap<String, Object> mapBean = new HashMap<>();
    /**
     * bdevBeans is cleared and refilled in place and never reassigned, so the list handed to the
     * adapter in init remains the one being edited.
     */
    DevicesListMainBaseAdapter devicesListMainBaseAdapter;
    @BindView(R.id.rlv_devices)
    RecyclerView rlvDevices;
    ArrayList<DevicesBean.BdevBean> bdevBeans = new ArrayList<>();
    /**
     * Room whose devices are polled. The timer task reads this field on each tick, so a room
     * change takes effect at the next tick as well as through the direct getDevcies call made on
     * the tap.
     */
    int roomId;

    /**
     * Always cleared and refilled with one udid on each successful poll; the command maps hold
     * this list under the key udid.
     */
    private ArrayList<String> udidStrings = new ArrayList<>();
    /**
     * Latest starter thread; a starter creates the Timer only while it is still this value.
     */
    public static Thread thread;

    /**
     * Defaults: all flags true, every number zero and type code 89. Until a poll reports 87,
     * commands other than plus and minus go out without instruct.
     */
    public BoilerControlFragment() {
        // Required empty public constructor
        isStartStop = true;
        isHeating = true;
        isHotWater = true;
        isH_M = true;
        devicesTypeCode = "89";
        connect_state = 0;
        on_line = 0;
        on_off = 0;
        temp_max = 0;
        temp_min = 0;
        out_mt = 0;
        save_mt = 0;
        cof_mt = 0;
        dis_setting_temp = 0;
        dis_temp = 0;
        boilder_mode = 0;
        per_hours = 0;
        sta_sto_mins = 0;
        forced_start_and_stop = 0;
        bdevPosition = 0;
        position = 0;
    }

    /**
     * Wires the device strip and the slider, then begins loading rooms; polling starts only once
     * getAddress succeeds.
     */
    @Override
    protected void init() {
        devicesListMainBaseAdapter = new DevicesListMainBaseAdapter(bdevBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDevices.setLayoutManager(layoutManager);
        rlvDevices.setAdapter(devicesListMainBaseAdapter);
        devicesListMainBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one bean ends up with blSelect true. on_line is not part of the bean, so
                // the online state from the last poll still decides what setDeviceDataUI enables
                // for the tapped device.
                bdevPosition = position;
                for (DevicesBean.BdevBean bdevBean : bdevBeans) {
                    bdevBean.blSelect = false;
                }
                bdevBeans.get(position).blSelect = true;
                BoilerControlFragment.this.position = position;
                devicesListMainBaseAdapter.notifyDataSetChanged();
                bolierAreaLayout.setVisibility(View.GONE);
                setDeviceDataUI(bdevBeans.get(position));
            }
        });
        getAddress();

        arcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {

            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {

                // Progress is the negated, doubled temperature, so abs/2.0 gives degrees: progress
                // -91 shows 45.5. The label updates during the drag, and onStopTrackingTouch reads
                // the final value back from it.
                heatingTempText.setText("" + Math.abs(progress) / 2.0);
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
                // The start and end of a drag are signalled to MainActivity with codes 1 and 2.
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), MainActivity.class);
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), MainActivity.class);
                // The new target is parsed from the label written by onProgressChanged, so the
                // stored value and the label stay the same.
                dis_setting_temp = Double.parseDouble(heatingTempText.getText().toString());
                map = new HashMap<>();
                mapBean = new HashMap<>();
                map.put("udid", udidStrings);
                mapBean.put("bolier_setting_temp", "" + dis_setting_temp);
                // Only type 87 gets an instruct entry; for other types the map carries udid alone.
                if (devicesTypeCode.equals("87")) {
                    map.put("instruct", new Gson().toJson(mapBean));
                }
                sendIntruct(map);
            }
        });

    }

    /**
     * Polling is shared by every instance through static fields. A second call while a Timer
     * exists does nothing until stopTimer() clears it. The extra thread only builds and schedules
     * the Timer; the task itself runs on the Timer's own thread. A stopTimer() before the thread
     * runs, or a newer call, clears or replaces thread, and the older thread then starts nothing;
     * nor does a thread that finds a Timer already started.
     */
    public void timerThread(Context context) {
        // Quick exit without the lock. The test is repeated inside the lock because two calls can
        // both pass it before either starter runs.
        if (timer != null)
            return;
        thread = new Thread(() -> {
            // The same class lock that static synchronized stopTimer takes, so creating and
            // cancelling the Timer never overlap.
            synchronized (BoilerControlFragment.class) {
                if (thread != Thread.currentThread() || timer != null)
                    return;
                timer = new Timer();
                timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        // 这里就是定时做的事
                        getDevcies(roomId);
                    }
                };
                // First run right away (delay 0), then every 10000 ms, i.e. every 10 seconds. With
                // a fixed rate, runs delayed by a slow tick are made up in quick succession rather
                // than skipped.
                timer.scheduleAtFixedRate(timerTask, 0, 10000);
            }
        });
        thread.start();

    }

    /**
     * Loads the rooms, shows up to the first three, restores or picks the saved room, then starts
     * polling. Any exception is only logged, and polling is then not started.
     */
    private void getAddress() {
        UserNetWorkRequest.loadCustByRoomAllRequest(mContext, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    roomDataJsonBean = new Gson().fromJson(result, RoomDataJsonBean.class);
                    // room.get(0) expects at least one room; entries two and three are filled only
                    // when those rooms exist.
                    itemAddressOneText.setText(roomDataJsonBean.room.get(0).roomName);
                    if (roomDataJsonBean.room.size() > 1)
                        itemAddressTwoText.setText(roomDataJsonBean.room.get(1).roomName);
                    if (roomDataJsonBean.room.size() > 2)
                        itemAddressThreeText.setText(roomDataJsonBean.room.get(2).roomName);
                    // -1 means no room was saved; the first room is then taken and saved. Example:
                    // saved -1 and rooms with ids 12 and 15 give roomId 12, which is stored for
                    // the next start.
                    roomId = DataPrefrencesUtils.getAddress(mContext);
                    if (roomId == -1) {
                        roomId = roomDataJsonBean.room.get(0).roomId;
                        DataPrefrencesUtils.putAddress(mContext, roomId);
                    } else {
                        // Highlights the entry whose room matches the saved id. A saved room
                        // fourth or later in the list, or no longer present, highlights nothing,
                        // and roomId keeps the saved value either way.
                        for (int i = 0; i < roomDataJsonBean.room.size(); i++) {
                            if (roomDataJsonBean.room.get(i).roomId == roomId)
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
                    // Reached only after roomId is fixed, so the first tick already polls the
                    // right room.
                    timerThread(mContext);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailError(int errorCode, String errorMessage) {


            }
        });
    }

    /**
     * Fetches the room's devices and shows the first one whose type is 89, 88 or 87; the result
     * also updates devicesTypeCode, on_line and udidStrings used by the command handlers.
     */
    public void getDevcies(int roomId) {
        UserNetWorkRequest.loadDeviceListByRoomRequest(mContext, String.valueOf(roomId), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    devcieJsonBean = new Gson().fromJson(result, DevcieJsonBean.class);
                    if (devcieJsonBean.data.size() != 0) {
                        bolierAreaLayout.setClickable(true);
                        for (DevcieJsonBean.DataBean dataBean : devcieJsonBean.data) {

                            // The first supported entry wins and the loop ends, even when later
                            // entries are supported too.
                            if (dataBean.devicesTypeCode.equals("89") ||
                                    dataBean.devicesTypeCode.equals("88") ||
                                    dataBean.devicesTypeCode.equals("87")) {
                                devicesTypeCode = dataBean.devicesTypeCode;

                                rlNoDevices.setVisibility(View.GONE);
                                on_line = dataBean.onLine;
                                udid = dataBean.devicesUdid;

                                // After these two lines udidStrings holds exactly one udid, so
                                // every command targets only the device on screen.
                                udidStrings.clear();
                                udidStrings.add(udid);
                                itemCheckBed.setVisibility(View.GONE);
                                itemCheckDoor.setVisibility(View.GONE);
                                itemCheckBedroom.setVisibility(View.GONE);
                                itemCheckHouse.setVisibility(View.GONE);
                                itemCheckKitchen.setVisibility(View.GONE);
                                itemCheckShower.setVisibility(View.GONE);

                                // The device strip is rebuilt per poll from the device's own JSON
                                // blob, whatever its type.
                                bdevBeans.clear();
                                DevicesBean.BdevBean bdevBean = new Gson().fromJson(dataBean.devicesJsonObject, DevicesBean.BdevBean.class);
                                bdevBeans.add(bdevBean);
                                if (dataBean.devicesTypeCode.equals("87")) {
                                    JSONObject jsonObject = new JSONObject(dataBean.devicesJsonObject);
                                    String bolier_on_off = jsonObject.getString("boiler_on_off");
                                    if (bolier_on_off != null) {
                                        bolier_on_off.equals("1");
                                    }
                                }
                                // The strip now has a single entry, which is selected and drawn; a
                                // tap made between polls is replaced at the next tick by this
                                // redraw of entry 0.
                                bdevBeans.get(0).blSelect = true;
                                devicesListMainBaseAdapter.notifyDataSetChanged();
                                setDeviceDataUI(bdevBeans.get(0));
                                break;
                            } else if (dataBean == devcieJsonBean.data.get(devcieJsonBean.data.size() - 1)) {
                                // An unsupported last entry means the room has none; blToast
                                // limits the toast and the follow-up request to once per room
                                // choice.
                                nodevice();
                            }
                        }

                    } else {
                        // An empty device list disables the power button and greys every control
                        // before the account-wide check in nodevice.
                        bolierOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                        bolierOnOffBtnLayout.setClickable(false);
                        setOnlineOff(false);
                        nodevice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailError(int errorCode, String errorMessage) {
                // Other failures leave the screen unchanged; only without network does the overlay
                // appear with the no-network text and a hidden add button.
                if (!isNetworkConnected(mContext)) {
                    rlNoDevices.setVisibility(View.VISIBLE);
                    tvText.setText("暂无网络，请连接Wi-Fi或使用使用移动数据");
                    btnHeatingControlAddDevice.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Looks at the whole account's device list, not only this room, to decide between hiding and
     * showing the no-device overlay.
     */
    public void nodevice() {
        if (blToast) {
            blToast = false;
            Toast.makeText(mContext, "该房间暂无设备", Toast.LENGTH_SHORT).show();
            // Account-wide device request, with no room id.
            UserNetWorkRequest.loadDeviceListRequest(mContext, new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String result) {
                    try {

                        devcieJsonBean = new Gson().fromJson(result, DevcieJsonBean.class);
                        if (devcieJsonBean.data.size() != 0) {
                            // A supported entry hides the overlay and stops. Only a list without
                            // one shows the overlay and falls back to the first room.
                            for (DevcieJsonBean.DataBean dataBean : devcieJsonBean.data) {
                                if (dataBean.devicesTypeCode.equals("89") ||
                                        dataBean.devicesTypeCode.equals("88") ||
                                        dataBean.devicesTypeCode.equals("87")) {
                                    rlNoDevices.setVisibility(View.GONE);
                                    break;
                                } else if (dataBean == devcieJsonBean.data.get(devcieJsonBean.data.size() - 1)) {
                                    if (roomDataJsonBean != null) {
                                        // roomId falls back to the first room without saving it or
                                        // reloading now; the next timer tick, if polling runs,
                                        // polls that room.
                                        roomId = roomDataJsonBean.room.get(0).roomId;
                                    }

                                    // Each path here that shows the overlay also sends code 2 to
                                    // FragmentMain.
                                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                                    rlNoDevices.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                            rlNoDevices.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                        // These error paths check the overlay view for null before using it.
                        if (rlNoDevices != null) {
                            rlNoDevices.setVisibility(View.VISIBLE);
                        }
                    }


                }

                @Override
                public void onFailError(int errorCode, String errorMessage) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), FragmentMain.class);
                    if (rlNoDevices != null) {
                        // Logs the network state before deciding which text the overlay gets.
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

    // 根据设备数据刷新界面
    public void setDeviceDataUI(DevicesBean.BdevBean bean) {

        try {
            // An offline device stops here: controls are disabled and greyed and none of the bean
            // is read, so the labels keep whatever they showed before.
            if (on_line == 0) {
                bolierOnOffBtnLayout.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                bolierOnOffBtnLayout.setClickable(false);
                ivTempJia.setClickable(false);
                ivTempJian.setClickable(false);
                arcSeekBar.setClickable(false);
                arcSeekBar.setTouch(false);
                bolierAreaBtn.setClickable(false);
                setOnlineOff(false);
                bolierAreaBtn.setBackgroundResource(R.mipmap.icon_device_area_btn_false);
                bolierAreaBtn.setImageResource(R.mipmap.icon_device_area_btn_false);
                return;
            } else {
                // Online: the power button becomes clickable and the area controls get their
                // active colours before the values are read.
                bolierOnOffBtnLayout.setClickable(true);
                heatingTempText.setTextColor(getResources().getColor(R.color.black));
                bolierOnOffBtnLayout.setImageResource(R.mipmap.icon_device_area_btn_true);
                bolierAreaText.setTextColor(getResources().getColor(R.color.color_0070BD));
                bolierAreaBtn.setImageResource(R.mipmap.icon_device_area_btn_true);
            }

            // Each value is parsed only when present; a null keeps the field's previous value,
            // except tempMax and tempMin, which fall back to 85 and 20.
            if (bean.boilerOnOff != null) {
                on_off = Integer.parseInt(bean.boilerOnOff);
            }
            // Any on_off other than 1 draws the controls as switched off.
            setOnlineOff(on_off == 1);

            if (bean.currentBolierTemp != null) {
                dis_temp = Double.parseDouble(bean.currentBolierTemp);
            }
            if (bean.tempMax == null) {
                temp_max = 85;
            } else {
                temp_max = Double.parseDouble(bean.tempMax);
            }
            if (bean.tempMin == null) {
                temp_min = 20;
            } else {
                temp_min = Double.parseDouble(bean.tempMin);
            }
            if (bean.bolierSettingTemp != null) {
                dis_setting_temp = Double.parseDouble(bean.bolierSettingTemp);
            }
            if (bean.boilerMode != null) {
                boilder_mode = Integer.parseInt(bean.boilerMode);
            }
            // The slider runs on negated, doubled values, so its range goes from -(max*2) up to
            // -(min*2). Example: min 20, max 85 and target 45.5 give max value -40, min value -170
            // and progress -91.
            arcSeekBar.setMaxValue((int) -(temp_min * 2));
            arcSeekBar.setMinValue((int) -(temp_max * 2));
            arcSeekBar.setProgress((int) -(dis_setting_temp * 2));
            boilderTempText.setText("" + dis_temp);
            heatingTempText.setText("" + dis_setting_temp);
            // Mode 1 highlights the heating button and greys hot water; any other mode, 0
            // included, does the reverse.
            if (boilder_mode == 1) {
                bolierHeatingImg.setBackgroundResource(R.mipmap.icon_device_heating_btn_true);
                bolierHeatingText.setTextColor(getResources().getColor(R.color.color_0070BD));
                bolierHotWaterImg.setBackgroundResource(R.mipmap.icon_device_hot_water_btn_false);
                bolierHotWaterText.setTextColor(getResources().getColor(R.color.color_292828));
            } else {
                bolierHotWaterImg.setBackgroundResource(R.mipmap.icon_device_hot_water_btn_true);
                bolierHotWaterText.setTextColor(getResources().getColor(R.color.color_0070BD));
                bolierHeatingImg.setBackgroundResource(R.mipmap.icon_device_heating_btn_false);
                bolierHeatingText.setTextColor(getResources().getColor(R.color.color_292828));
            }

            if (bean.perHours != null) {
                per_hours = Integer.parseInt(bean.perHours);
            }
            if (bean.staStoMins != null) {
                sta_sto_mins = Integer.parseInt(bean.staStoMins);
            }

            if (bean.forcedStartAndStop != null) {
                forced_start_and_stop = Integer.parseInt(bean.forcedStartAndStop);
            }
            // Only 1 draws the forced start-stop button as active; 0 and any other value draw it
            // inactive.
            if (forced_start_and_stop == 1) {
                bolierMandatoryStartStopBtn.setBackgroundResource(R.mipmap.icon_device_mandatory_start_stop_btn_bg_true);
                bolierMandatoryStartStopText.setTextColor(getResources().getColor(R.color.color_0070BD));
            } else {
                bolierMandatoryStartStopBtn.setBackgroundResource(R.mipmap.icon_device_mandatory_start_stop_btn_bg);
                bolierMandatoryStartStopText.setTextColor(getResources().getColor(R.color.color_292828));
            }
            bolierHourText.setText("" + per_hours);
            bolierMinutesText.setText("" + sta_sto_mins);
            // Code 3 passes the device name to FragmentMain.
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3, bean.deviceName), FragmentMain.class);
        } catch (Exception e) {
            // A malformed number ends the redraw part-way; the views already updated keep their
            // new values.
            e.printStackTrace();
        }
    }


    /**
     * Enables or greys every control together with the power icon. The power button calls it with
     * the new on_off before the command goes out, so the screen changes at once and the next poll
     * redraws from the reported state.
     */
    public void setOnlineOff(boolean isEnable) {

        bolierOnOffBtnLayout.setImageResource(isEnable ? R.mipmap.icon_device_on_off_btn_true : R.mipmap.icon_device_on_off_btn_false);
        boilderTempTextUnit.setTextColor(getResources().getColor(isEnable ? R.color.black : R.color.color_false));
        boilderTempText.setTextColor(getResources().getColor(isEnable ? R.color.black : R.color.color_false));
        heatingTempText.setTextColor(getResources().getColor(isEnable ? R.color.black : R.color.color_false));
        heatingTempUnit.setTextColor(getResources().getColor(isEnable ? R.color.black : R.color.color_false));
        ivTempJia.setImageResource(isEnable ? R.mipmap.icon_device_plus_btn_true : R.mipmap.icon_device_plus_btn_false);
        ivTempJian.setImageResource(isEnable ? R.mipmap.icon_device_minus_btn_true : R.mipmap.icon_device_minus_btn_false);

        ivTempJia.setClickable(isEnable);
        ivTempJian.setClickable(isEnable);

        bolierAreaLayout.setClickable(isEnable);
        bolierAreaText.setTextColor(getResources().getColor(isEnable ? R.color.color_0070BD : R.color.color_false));
        arcSeekBar.setClickable(isEnable);
        arcSeekBar.setTouch(isEnable);
        bolierHeatingBtnLayout.setClickable(isEnable);
        bolierHotWaterBtnLayout.setClickable(isEnable);
        bolierMandatoryStartStopBtnLayout.setClickable(isEnable);
        bolierHourBtnLayout.setClickable(isEnable);
        bolierMinutesBtnLayout.setClickable(isEnable);
        bolierAreaBtn.setClickable(isEnable);
    }

    /**
     * Starts true so the first empty result for the first room is reported.
     */
    public boolean blToast = true;

    @OnClick({R.id.rl_heating_control, R.id.iv_temp_jia, R.id.iv_temp_jian, R.id.bolier_on_off_btn_layout,
            R.id.bolier_area_btn_layout, R.id.bolier_area_btn, R.id.bolier_minutes_btn_layout,
            R.id.bolier_hour_btn_layout, R.id.bolier_hot_water_btn_layout,
            R.id.bolier_heating_btn_layout, R.id.bolier_mandatory_start_stop_btn_layout,
            R.id.bolier_address_btn_layout, R.id.item_address_one_text, R.id.item_address_two_text, R.id.item_address_three_text})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_heating_control:
                bolierAreaLayout.setVisibility(View.GONE);
                bolierAddressLayout.setVisibility(View.GONE);
                break;
            // Power toggle: 1 becomes 0, and 0 or any other value becomes 1.
            case R.id.bolier_on_off_btn_layout:
                //开关操作
                map = new HashMap<>();
                mapBean = new HashMap<>();
                map.put("udid", udidStrings);
                if (on_off == 1) {
                    on_off = 0;
                    mapBean.put("boiler_on_off", "" + on_off);
                } else {
                    on_off = 1;
                    mapBean.put("boiler_on_off", "" + on_off);
                }
                if (devicesTypeCode.equals("87")) {
                    map.put("instruct", new Gson().toJson(mapBean));
                }
                setOnlineOff(on_off==1);
                sendIntruct(map);
                break;
            case R.id.iv_temp_jia: //加热
                // Steps up by 0.5 only while below temp_max: from 84.5 with a maximum of 85 one
                // tap gives 85 and further taps do nothing. Here instruct is added whatever the
                // device type.
                if (dis_setting_temp < temp_max) {
                    dis_setting_temp = dis_setting_temp + 0.5;
                    heatingTempText.setText("" + dis_setting_temp);
                    // The cast truncates toward zero, which for half-degree values is exact: 45.5
                    // gives -91, the same position the slider would report.
                    arcSeekBar.setProgress((int) (-dis_setting_temp * 2));
                    map = new HashMap<>();
                    mapOne = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("bolier_setting_temp", "" + dis_setting_temp);
                    map.put("instruct", new Gson().toJson(mapBean));
                    sendIntruct(map);
                }
                break;
            case R.id.iv_temp_jian:  //降温
                // Mirrors the plus button: steps down by 0.5 only while above temp_min, and always
                // adds instruct.
                if (dis_setting_temp > temp_min) {
                    dis_setting_temp = dis_setting_temp - 0.5;
                    heatingTempText.setText("" + dis_setting_temp);
                    arcSeekBar.setProgress((int) (-dis_setting_temp * 2));
                    map = new HashMap<>();
                    mapOne = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("bolier_setting_temp", "" + dis_setting_temp);
                    map.put("instruct", new Gson().toJson(mapBean));
                    sendIntruct(map);
                }
                break;
            case R.id.bolier_address_btn_layout:
                // The address panel stays open until a room entry or the background is tapped.
                bolierAddressLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bolier_area_btn_layout:
            case R.id.bolier_area_btn:
                bolierAreaLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bolier_heating_btn_layout:
                //热水还是地暖切换按钮
                if (boilder_mode == 1) {
                    isHeating = true;
                    bolierHeatingImg.setBackgroundResource(R.mipmap.icon_device_heating_btn_true);
                    bolierHeatingText.setTextColor(getResources().getColor(R.color.color_0070BD));
                } else {
                    boilder_mode = 1;
                    isHeating = false;
                    bolierHeatingImg.setBackgroundResource(R.mipmap.icon_device_heating_btn_true);
                    bolierHeatingText.setTextColor(getResources().getColor(R.color.color_0070BD));
                    isHotWater = true;
                    bolierHotWaterImg.setBackgroundResource(R.mipmap.icon_device_hot_water_btn_false);
                    bolierHotWaterText.setTextColor(getResources().getColor(R.color.color_292828));
                    map = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("boiler_mode", "" + boilder_mode);
                    if (devicesTypeCode.equals("87"))
                        map.put("instruct", new Gson().toJson(mapBean));
                    sendIntruct(map);
                }

                break;
            case R.id.bolier_hot_water_btn_layout:
                //切换为热水
                if (boilder_mode == 1) {
                    boilder_mode = 2;
                    isHotWater = false;
                    bolierHotWaterImg.setBackgroundResource(R.mipmap.icon_device_hot_water_btn_true);
                    bolierHotWaterText.setTextColor(getResources().getColor(R.color.color_0070BD));
                    isHeating = true;
                    bolierHeatingImg.setBackgroundResource(R.mipmap.icon_device_heating_btn_false);
                    bolierHeatingText.setTextColor(getResources().getColor(R.color.color_292828));
                    map = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("boiler_mode", "" + boilder_mode);
                    if (devicesTypeCode.equals("87"))
                        map.put("instruct", new Gson().toJson(mapBean));
                    sendIntruct(map);
                } else {
                    isHotWater = true;
                    bolierHotWaterImg.setBackgroundResource(R.mipmap.icon_device_hot_water_btn_true);
                    bolierHotWaterText.setTextColor(getResources().getColor(R.color.color_0070BD));
                }

                break;
            case R.id.bolier_mandatory_start_stop_btn_layout:
                // 开关 强制启停
                if (forced_start_and_stop == 0) {
                    forced_start_and_stop = 1;
                    bolierMandatoryStartStopBtn.setBackgroundResource(R.mipmap.icon_device_mandatory_start_stop_btn_bg_true);
                    bolierMandatoryStartStopText.setTextColor(getResources().getColor(R.color.color_0070BD));
                } else {
                    forced_start_and_stop = 0;
                    bolierMandatoryStartStopBtn.setBackgroundResource(R.mipmap.icon_device_mandatory_start_stop_btn_bg);
                    bolierMandatoryStartStopText.setTextColor(getResources().getColor(R.color.color_292828));
                }
                map = new HashMap<>();
                mapBean = new HashMap<>();
                map.put("udid", udidStrings);
                mapBean.put("forced_start_and_stop", "" + forced_start_and_stop);
                if (devicesTypeCode.equals("87"))
                    map.put("instruct", new Gson().toJson(mapBean));
                sendIntruct(map);
                break;
            case R.id.bolier_hour_btn_layout:
                //选择小时
                isH_M = true;
                initPopType(view, getHour());
                break;
            case R.id.bolier_minutes_btn_layout:
                //选择分钟
                isH_M = false;
                initPopType(view, getMinutes());
                break;
            // Nothing happens before the rooms load or for an entry past the account's rooms.
            // blToast is rearmed so an empty new room shows its notice again. The choice is
            // persisted before loading that room's devices.
            case R.id.item_address_one_text:
                if (roomDataJsonBean == null)
                    break;
                blToast = true;
                bolierAddressLayout.setVisibility(View.GONE);
                // roomId is set before the request so that the timer task polls the same room as
                // this call.
                roomId = roomDataJsonBean.room.get(0).roomId;
                DataPrefrencesUtils.putAddress(mContext, roomId);
                getDevcies(roomDataJsonBean.room.get(0).roomId);
                itemAddressOneText.setBackgroundResource(R.drawable.bg_address_true_img);
                itemAddressTwoText.setBackground(null);
                itemAddressThreeText.setBackground(null);
                break;
            case R.id.item_address_two_text:
                if (roomDataJsonBean == null || roomDataJsonBean.room.size() < 2)
                    break;
                blToast = true;
                bolierAddressLayout.setVisibility(View.GONE);
                roomId = roomDataJsonBean.room.get(1).roomId;
                DataPrefrencesUtils.putAddress(mContext, roomId);
                getDevcies(roomDataJsonBean.room.get(1).roomId);
                itemAddressOneText.setBackground(null);
                itemAddressTwoText.setBackgroundResource(R.drawable.bg_address_true_img);
                itemAddressThreeText.setBackground(null);
                break;
            case R.id.item_address_three_text:
                if (roomDataJsonBean == null || roomDataJsonBean.room.size() < 3)
                    break;
                blToast = true;
                bolierAddressLayout.setVisibility(View.GONE);
                roomId = roomDataJsonBean.room.get(2).roomId;
                DataPrefrencesUtils.putAddress(mContext, roomId);
                getDevcies(roomDataJsonBean.room.get(2).roomId);
                itemAddressOneText.setBackground(null);
                itemAddressTwoText.setBackground(null);
                itemAddressThreeText.setBackgroundResource(R.drawable.bg_address_true_img);

                break;
        }
    }

    /**
     * Labels for 0 to 23 hours; the list index equals the hour, so the picker sends the selected
     * index directly.
     */
    public List<String> getHour() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            list.add(i + "小时");
        }

        return list;
    }

    /**
     * Multiples of 5 from 5 to 55, eleven labels. Index 0 is 5 minutes, so the picker must read
     * the label rather than use the index.
     */
    public List<String> getMinutes() {
        List<String> list = new ArrayList<>();

        for (int i = 1; i < 60; i++) {
            if (i % 5 == 0) {
                list.add(i + "分钟");
            }
        }

        return list;
    }

    /**
     * Opens a bottom picker for the given labels. Finish writes the choice into the hour or the
     * minute box, chosen by isH_M, and sends it as per_hours or sta_sto_mins; Cancel only closes.
     */
    private void initPopType(View v, List<String> list) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_picker, null, false);
        // The last argument makes the popup focusable, so it takes input ahead of the screen
        // behind it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // The screen is dimmed to 0.5 here and set back to 1 by the dismiss listener, which
        // Cancel, Finish and an outside tap all reach.
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        WheelView wheelview = view.findViewById(R.id.pop_whellview);
        wheelview.setCyclic(false);
        wheelview.setTextSize(15);

        wheelview.setAdapter(new ArrayWheelAdapter(list));
        view.findViewById(R.id.pop_cancel).setOnClickListener(v1 -> popupWindow.dismiss());
        view.findViewById(R.id.pop_finish).setOnClickListener(v1 -> {
            popupWindow.dismiss();
            if (isH_M) {//小时
                // Hours: the index is the value, so index 7 sends 7.
                bolierHourText.setText(String.valueOf(wheelview.getCurrentItem()));
                map = new HashMap<>();
                mapBean = new HashMap<>();
                map.put("udid", udidStrings);
                mapBean.put("per_hours", "" + bolierHourText.getText().toString());
                if (devicesTypeCode.equals("87"))
                    map.put("instruct", new Gson().toJson(mapBean));
                sendIntruct(map);
            } else {//分钟
                // Minutes: the label loses its two-character unit suffix from getMinutes, so index
                // 2 becomes "15" and 15 is sent.
                bolierMinutesText.setText(list.get(wheelview.getCurrentItem()).substring(0, list.get(wheelview.getCurrentItem()).length() - 2));
                map = new HashMap<>();
                mapBean = new HashMap<>();
                map.put("udid", udidStrings);
                mapBean.put("sta_sto_mins", "" + bolierMinutesText.getText().toString());
                if (devicesTypeCode.equals("87"))
                    map.put("instruct", new Gson().toJson(mapBean));
                sendIntruct(map);
            }
        });
    }


    /**
     * 判断网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        // A null context or no active network both count as offline; otherwise the active
        // network's availability decides.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Serialises the map, so udid goes as a JSON array with one entry and instruct as a JSON
     * string nested inside. The reply's message is shown through the shared toast; a failed
     * request shows the code and message.
     */
    public void sendIntruct(HashMap map) {
        UserNetWorkRequest.loadSendInstructRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    // A reply without message or status throws here and is only logged, so no
                    // toast appears.
                    String mseeage = response.getString("message");
                    int status = response.getInt("status");
                    getSingletonToast(mContext, mseeage).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errorCode, String errorMessage) {
                Toast.makeText(mContext, errorCode + ":" + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 单例显示 Toast
     */
    private static Toast mToast;

    /**
     * One static Toast reused for every response, so quick replies replace the text instead of
     * queueing. It is made on the application context, so it keeps no screen alive.
     */
    public static Toast getSingletonToast(Context context, String text) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        return mToast;
    }


    /**
     * Both teardown callbacks stop polling; stopTimer can run twice because it checks timer for
     * null before cancelling.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * 停止计时器
     */
    public static synchronized void stopTimer() {
        try {
            thread = null;
            if (timer != null) {
                // Cancelling stops future ticks; a tick already running is allowed to finish.
                timer.cancel();
                timerTask.cancel();
                // Clearing both fields lets a later timerThread call start a new Timer.
                timerTask = null;
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
