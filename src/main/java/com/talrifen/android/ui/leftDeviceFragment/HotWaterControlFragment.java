/*
 * Controls one water heater in the saved room. init sets up a horizontal device list and the arc
 * seek bar, then getAddress loads the rooms, picks the saved or first room and starts the shared
 * refresh timer. getDevcies takes the first device whose type code is 87, 88 or 89, stores its
 * online flag, udid and type, and shows it through setDeviceDataUI. The power, plus/minus and seek
 * bar controls change the local state and post a JSON map with udid and instruct through
 * sendIntruct. The timer, its task and the thread that schedules them are static, so every
 * instance shares them until stopTimer clears them.
 */
package com.talrifen.android.ui.leftDeviceFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 名称:热水器
 */
public class HotWaterControlFragment extends BaseFragment {

    @BindView(R.id.hot_water_address_btn)
    ImageView hotWaterAddressBtn;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_heating_control_add_device)
    Button btnHeatingControlAddDevice;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl_no_devices)
    RelativeLayout rlNoDevices;
    @BindView(R.id.hot_water_on_off_btn)
    ImageView hotWaterOnOffBtn;
    @BindView(R.id.iv_temp_jia)
    ImageView ivTempJia;
    @BindView(R.id.rl_heating_control)
    RelativeLayout rlHeatingControl;
    @BindView(R.id.hot_water_area_btn)
    ImageView hotWaterAreaBtn;
    @BindView(R.id.hot_water_area_text)
    TextView hotWaterAreaText;
    @BindView(R.id.hot_water_area_btn_layout)
    LinearLayout hotWaterAreaBtnLayout;
    @BindView(R.id.hot_water_address_btn_layout)
    LinearLayout hotWaterAddressBtnLayout;
    @BindView(R.id.hot_water_area_layout)
    RelativeLayout hotWaterAreaLayout;
    @BindView(R.id.hot_water_address_layout)
    RelativeLayout hotWaterAddressLayout;
    @BindView(R.id.item_check_bed)
    CheckBox itemCheckBed;
    @BindView(R.id.item_check_bedroom)
    CheckBox itemCheckBedroom;
    @BindView(R.id.item_check_door)
    CheckBox itemCheckDoor;
    @BindView(R.id.item_check_kitchen)
    CheckBox itemCheckKitchen;
    @BindView(R.id.item_check_shower)
    CheckBox itemCheckShower;
    @BindView(R.id.item_address_one_text)
    TextView itemAddressOneText;
    @BindView(R.id.item_address_two_text)
    TextView itemAddressTwoText;
    @BindView(R.id.item_address_three_text)
    TextView itemAddressThreeText;
    @BindView(R.id.item_check_house)
    CheckBox itemCheckHouse;
    @BindView(R.id.hot_water_temp_text)
    TextView hotWaterTempText;
    @BindView(R.id.heating_temp_text)
    TextView heatingTempText;
    @BindView(R.id.heating_temp_unit)
    TextView heatingTempUnit;
    @BindView(R.id.iv_temp_jian)
    ImageView ivTempJian;
    @BindView(R.id.arc_seek_bar)
    ArcSeekBar arcSeekBar;
    @BindView(R.id.tv_temp_text)
    TextView tvTempText;
    @BindView(R.id.tv_temp_unit)
    TextView tvTempUnit;
    @BindView(R.id.rlv_devices)
    RecyclerView rlvDevices;
    /**
     * on_off mirrors the last reported or sent power state; setDeviceDataUI overwrites it from the
     * bean's onOff, and the power button flips it before sending.
     */
    private int connect_state = 0;
    private int on_line = 0; //子设备离线0，1在线
    private int on_off = 1; //0关,1开

    /**
     * Kept in half-degree steps: the plus and minus buttons move it by 0.5, and the seek bar
     * stores it as progress −2×value.
     */
    private double dis_setting_temp = 35; //热水器设置的温度
    private double dis_temp = 0; //热水器出水温度

    /**
     * Bounds for the plus and minus buttons and the seek bar range; setDeviceDataUI resets them to
     * 60 and 35 when the bean gives no tempMax or tempMin.
     */
    private double temp_max = 60;
    private double temp_min = 35;
    DevicesListMainBaseAdapter devicesListMainBaseAdapter;
    public boolean blToast = true;
    private int bdevPosition = 0;
    private int position = 0;
    /**
     * Request maps are replaced with new instances before each send, so a request never carries
     * keys from an earlier one.
     */
    HashMap<String, Object> map = new HashMap<>();
    HashMap<String, Object> mapOne = new HashMap<>();
    HashMap<String, Object> mapBean = new HashMap<>();

    /**
     * Backs the adapter; getDevcies keeps at most one bean in it, and the click handler marks
     * exactly one bean as selected.
     */
    ArrayList<DevicesBean.BdevBean> bdevBeans = new ArrayList<>();

    /**
     * Only defers to BaseFragment, which inflates getLayoutResource's layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hot_water_control;
    }

    /**
     * Must run after the views are bound, since it uses rlvDevices and arcSeekBar; it ends by
     * calling getAddress, which starts the network and refresh chain.
     */
    @Override
    protected void init() {

        devicesListMainBaseAdapter = new DevicesListMainBaseAdapter(bdevBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDevices.setLayoutManager(layoutManager);
        rlvDevices.setAdapter(devicesListMainBaseAdapter);
        // A tap clears blSelect on every bean, sets it on the tapped one, redraws the list and
        // refreshes the controls from that bean; setDeviceDataUI still reads the online flag
        // stored by the last getDevcies.
        devicesListMainBaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            bdevPosition = position;
            for (DevicesBean.BdevBean deviceBean : bdevBeans) {
                deviceBean.blSelect = false;
            }
            bdevBeans.get(position).blSelect = true;
            this.position = position;
            devicesListMainBaseAdapter.notifyDataSetChanged();
            hotWaterAreaLayout.setVisibility(View.GONE);
            setDeviceDataUI(bdevBeans.get(position));
        });
        getAddress();
        // 移动滑块或者拖动滑块时监听改变的值
        arcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            // Progress is negative, so the absolute value is halved back into degrees: progress
            // −85 shows 42.5.
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                heatingTempText.setText(String.valueOf(Math.abs(progress) / 2.0));
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
                //滑动开始到APP的手机框
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), MainActivity.class);
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                //滑动结束到APP的手机框
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2), MainActivity.class);
                // The shown text is the value just set by onProgressChanged, so it parses as a
                // plain double such as 42.5.
                dis_setting_temp = Double.parseDouble(heatingTempText.getText().toString());
                map = new HashMap<>();
                mapOne = new HashMap<>();
                mapBean = new HashMap<>();
                // udidStrings holds the one udid chosen in getDevcies; it is empty before any
                // device loads.
                map.put("udid", udidStrings);
                mapBean.put("water_setting_temp", dis_setting_temp + "");
                // Only type 87 gets the instruct key; for 88 or 89 the map sent holds just udid.
                if (devicesTypeCode .equals("87")){
                    map.put("instruct", new Gson().toJson(mapBean));
                }
                sendIntruct(map);

            }
        });
    }


    /**
     * Any change of the box only hides the area layout; the checked state is not read here.
     */
    private void initCheckChange(CheckBox checkBix) {
        checkBix.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hotWaterAreaLayout.setVisibility(View.GONE);
        });
    }


    /**
     * The switch opens or closes the two popup layouts, toggles power, selects one of three rooms,
     * or steps the set temperature by half a degree.
     */
    @OnClick({R.id.hot_water_address_btn_layout, R.id.hot_water_area_btn_layout, R.id.hot_water_on_off_btn,
            R.id.item_address_one_text, R.id.item_address_three_text, R.id.item_address_two_text,
            R.id.iv_temp_jia, R.id.iv_temp_jian, R.id.rl_heating_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.hot_water_area_btn_layout:

                hotWaterAreaLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.hot_water_address_btn_layout:

                hotWaterAddressLayout.setVisibility(View.VISIBLE);
                break;

            // The button is clickable only while setDeviceDataUI or setOnlineOff have enabled it,
            // so this runs only for an online device.
            case R.id.hot_water_on_off_btn:
                // The local state and look flip, then the new state is sent as on_off; the next
                // refresh sets on_off again from the device's onOff.
                if (on_off == 0) {
                    setOnlineOff(true);
                    on_off = 1;

                } else {
                    setOnlineOff(false);
                    on_off = 0;

                }
                map = new HashMap<>();
                mapBean = new HashMap<>();
                map.put("udid", udidStrings);
                mapBean.put("on_off", "" + on_off);
                // Only type 87 gets the instruct key, as in onStopTrackingTouch.
                if (devicesTypeCode.equals("87")) {
                    map.put("instruct", new Gson().toJson(mapBean));
                }
                sendIntruct(map);
                break;

            case R.id.item_address_one_text:
                // The item index matches the room index; an item does nothing before the rooms
                // load or past the account's rooms.
                if (roomDataJsonBean == null)
                    break;
                blToast = true;
                hotWaterAddressLayout.setVisibility(View.GONE);
                // The chosen room id is stored both in roomId and in preferences, so getAddress
                // highlights the same item on the next load.
                roomId = roomDataJsonBean.room.get(0).roomId;
                DataPrefrencesUtils.putAddress(mContext, roomId);
                // Loads that room's devices at once instead of waiting for the timer.
                getDevcies(roomDataJsonBean.room.get(0).roomId);
                itemAddressOneText.setBackgroundResource(R.drawable.bg_address_true_img);
                itemAddressTwoText.setBackground(null);
                itemAddressThreeText.setBackground(null);
                break;

            case R.id.item_address_two_text:
                if (roomDataJsonBean == null || roomDataJsonBean.room.size() < 2)
                    break;
                blToast = true;
                hotWaterAddressLayout.setVisibility(View.GONE);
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
                hotWaterAddressLayout.setVisibility(View.GONE);
                roomId = roomDataJsonBean.room.get(2).roomId;
                DataPrefrencesUtils.putAddress(mContext, roomId);
                getDevcies(roomDataJsonBean.room.get(2).roomId);
                itemAddressOneText.setBackground(null);
                itemAddressTwoText.setBackground(null);
                itemAddressThreeText.setBackgroundResource(R.drawable.bg_address_true_img);
                break;

            // A tap on the main control area hides both popup layouts.
            case R.id.rl_heating_control:
                hotWaterAreaLayout.setVisibility(View.GONE);
                hotWaterAddressLayout.setVisibility(View.GONE);
                break;

            case R.id.iv_temp_jia: //+

                // The bound is checked before the step: with temp_max 60, 59.5 becomes 60.0 and
                // the seek bar gets progress −120, while 60.0 stays unchanged and nothing is sent.
                if (dis_setting_temp < temp_max) {
                    dis_setting_temp = dis_setting_temp + 0.5;

                    heatingTempText.setText(dis_setting_temp + "");
                    // The cast keeps half steps exact because 2×value is a whole number, e.g. 47.5
                    // gives −95.
                    arcSeekBar.setProgress((int) (-dis_setting_temp * 2));

                    map = new HashMap<>();
                    mapOne = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("water_setting_temp", dis_setting_temp + "");
                    if (devicesTypeCode .equals("87")){
                        map.put("instruct", new Gson().toJson(mapBean));
                    }
                    sendIntruct(map);

                }

                break;

            case R.id.iv_temp_jian: //-

                if (dis_setting_temp > temp_min) {     //温度大于设定的最小温度并减去0.5
                    dis_setting_temp = dis_setting_temp - 0.5;

                    heatingTempText.setText(dis_setting_temp + "");
                    // Same mapping as for plus: 35.5 becomes 35.0 and progress −70, which equals
                    // the seek bar's maximum for temp_min 35.
                    arcSeekBar.setProgress((int) (-dis_setting_temp * 2));

                    map = new HashMap<>();
                    mapOne = new HashMap<>();
                    mapBean = new HashMap<>();
                    map.put("udid", udidStrings);
                    mapBean.put("water_setting_temp", dis_setting_temp + "");
                    if (devicesTypeCode .equals("87")){
                        map.put("instruct", new Gson().toJson(mapBean));
                    }
                    sendIntruct(map);

                }
                break;


            default:

                break;
        }
    }


    /**
     * Null until getAddress succeeds; the room item handlers check it before indexing.
     */
    private RoomDataJsonBean roomDataJsonBean;

    /**
     * Fetches every room of the account, names and highlights the address items, and then starts
     * the refresh timer; if parsing fails the timer is not started here.
     */
    private void getAddress() {

        UserNetWorkRequest.loadCustByRoomAllRequest(mContext, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String responseBody) {
                try {
                    roomDataJsonBean = new Gson().fromJson(responseBody, RoomDataJsonBean.class);

                    // This names up to three rooms; with fewer, the later items keep their text.
                    itemAddressOneText.setText(roomDataJsonBean.room.get(0).roomName);
                    if (roomDataJsonBean.room.size() > 1)
                        itemAddressTwoText.setText(roomDataJsonBean.room.get(1).roomName);
                    if (roomDataJsonBean.room.size() > 2)
                        itemAddressThreeText.setText(roomDataJsonBean.room.get(2).roomName);

                    // A value of −1 means no room was saved, so the first room becomes the saved
                    // one; its item keeps whatever background the layout gives it.
                    roomId = DataPrefrencesUtils.getAddress(mContext);
                    if (roomId == -1) {
                        roomId = roomDataJsonBean.room.get(0).roomId;
                        DataPrefrencesUtils.putAddress(mContext, roomId);
                    } else {
                        // A saved id that matches none of the rooms leaves every background as it
                        // was; a match beyond the third room has no item to highlight.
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
                    //开始刷新设备
                    timerThread(mContext);
                } catch (Exception e) {
                    // Any parse error, including an empty room list, is only logged, and the timer
                    // then stays off.
                    e.printStackTrace();
                }
            }

            // A failed room request is ignored, so neither room names nor the timer are set.
            @Override
            public void onFailError(int code, String msg) {
            }
        });
    }

    /**
     * Loads the devices of one room and shows the first heater-type device; it is called directly
     * when a room item is picked.
     */
    public void getDevcies(final int roomid) {
        UserNetWorkRequest.loadDeviceListByRoomRequest(mContext, String.valueOf(roomid), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String responseBody) {
                try {
                    // Stored in a field but only read within this callback.
                    devcieJsonBean = new Gson().fromJson(responseBody, DevcieJsonBean.class);

                    // With no devices at all, the else branch turns the controls off; with devices
                    // but none of types 87, 88 or 89, nothing on screen changes except that the
                    // area button becomes clickable.
                    if (devcieJsonBean.data.size() != 0) {
                        hotWaterAreaBtnLayout.setClickable(true);
                        for (DevcieJsonBean.DataBean datum : devcieJsonBean.data) {
                            //在线：1。离线：0
                            if (datum.devicesTypeCode.equals("89") || datum.devicesTypeCode.equals("88") || datum.devicesTypeCode.equals("87")) {
                                // devicesTypeCode decides later whether commands carry the
                                // instruct key.
                                devicesTypeCode = datum.devicesTypeCode;
                                rlNoDevices.setVisibility(View.GONE);

                                on_line = datum.onLine;
                                udid = datum.devicesUdid;
                                // Cleared first, so commands go to this one device only.
                                udidStrings.clear();
                                udidStrings.add(udid);
                                // All six room-area check boxes are hidden for any matched device.
                                itemCheckBed.setVisibility(View.GONE);
                                itemCheckDoor.setVisibility(View.GONE);
                                itemCheckBedroom.setVisibility(View.GONE);
                                itemCheckHouse.setVisibility(View.GONE);
                                itemCheckKitchen.setVisibility(View.GONE);
                                itemCheckShower.setVisibility(View.GONE);
                                // The list is rebuilt with a single bean parsed from the device's
                                // own JSON, so index 0 below always exists.
                                bdevBeans.clear();
                                // Every matched type adds its own JSON as the one bean.
                                DevicesBean.BdevBean item = new Gson().fromJson(datum.devicesJsonObject, DevicesBean.BdevBean.class);
                                bdevBeans.add(item);
                                if (datum.devicesTypeCode.equals("87")) { //热水器
                                    String boilerOnOff = new JSONObject(datum.devicesJsonObject).getString("boiler_on_off");
                                    if (boilerOnOff != null) {
                                        if (boilerOnOff.equals("1")) {

                                        }
                                    }
                                }
                                bdevBeans.get(0).blSelect = true;
                                devicesListMainBaseAdapter.notifyDataSetChanged();
                                setDeviceDataUI(bdevBeans.get(0));
                                // Only the first matching device is used; later matches in the
                                // same response are ignored.
                                break;
                            }
                        }

                    } else {
                        // The on/off button is disabled here and setOnlineOff then greys and
                        // disables the rest of the controls.
                        hotWaterOnOffBtn.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                        hotWaterOnOffBtn.setClickable(false);
                        setOnlineOff(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // The no-devices panel and the offline message are shown only when there is no
                // network; other request errors change nothing.
                if (!isNetworkConnected(mContext)) {
                    rlNoDevices.setVisibility(View.VISIBLE);
                    tvText.setText("暂无网络，请连接Wi-Fi或使用使用移动数据");
                    btnHeatingControlAddDevice.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Holds the last device-list response parsed by getDevcies.
     */
    private DevcieJsonBean devcieJsonBean;

    /**
     * Room currently shown; set from preferences or a room item and read by code outside these
     * methods.
     */
    int roomId;

    /**
     * Starts the shared five-second refresh unless a timer already exists; the parameter is not
     * used in the body.
     */
    public void timerThread(Context mContext) {
        // This check runs without the lock; the check inside the synchronized block is what keeps
        // two timers from being made.
        if (timer != null) return;
        // This thread only creates and schedules the timer, then ends. The periodic work runs on
        // the Timer's own thread. A stopTimer before it runs, or a newer call, clears or replaces
        // thread, and this one then starts nothing; nor does it when a timer has started meanwhile.
        thread = new Thread(() -> {
            // stopTimer is static synchronized, so it holds this same class lock, and a stop and a
            // start cannot interleave.
            synchronized (HotWaterControlFragment.class) {
                if (thread != Thread.currentThread() || timer != null) return;
                timer = new Timer();
                timerTask = new HotWaterRefreshTask(HotWaterControlFragment.this);
                // Runs first at once, then every 5000 ms at a fixed rate, until stopTimer cancels
                // it.
                timer.scheduleAtFixedRate(timerTask, 0, 1000 * 5);
            }
        });
        thread.start();
    }

    private DevicesBean devicesBean;
    private List<String> modeList;
    private String udid;
    private ArrayList<String> udidStrings = new ArrayList<>();
    /**
     * Defaults to 87, so commands sent before any device loads still get the instruct key.
     */
    private String devicesTypeCode = "87";

    /**
     * Refreshes every control from one device bean, using the online flag stored by getDevcies
     * rather than one in the bean.
     */
    public void setDeviceDataUI(DevicesBean.BdevBean deviceBean) {

        try {
            // When offline it returns before reading the bean, so the temperatures and range from
            // the last online update stay on screen.
            if (on_line == 0) {
                hotWaterOnOffBtn.setImageResource(R.mipmap.icon_device_on_off_btn_false);
                hotWaterOnOffBtn.setClickable(false);
                ivTempJia.setClickable(false);
                ivTempJian.setClickable(false);
                arcSeekBar.setClickable(false);
                arcSeekBar.setTouch(false);
                hotWaterAreaBtnLayout.setClickable(false);
                setOnlineOff(false);
                hotWaterAreaBtn.setBackgroundResource(R.mipmap.icon_device_area_btn_false);
                return;
            } else {
                hotWaterOnOffBtn.setClickable(true);
                heatingTempText.setTextColor(getResources().getColor(R.color.black));
                // setOnlineOff below sets this button's image again from on_off, unless a parse
                // error stops the method first.
                hotWaterOnOffBtn.setImageResource(R.mipmap.icon_device_area_btn_true);
                hotWaterAreaText.setTextColor(getResources().getColor(R.color.color_0070BD));
            }

            //开关机
            if (deviceBean.onOff != null) {
                // A non-numeric onOff throws, and the catch at the end leaves the remaining
                // controls as they were.
                on_off = Integer.parseInt(deviceBean.onOff);
            }
            setOnlineOff(on_off == 1);
            if (deviceBean.waterTemp != null) {
                dis_temp = Double.parseDouble(deviceBean.waterTemp);
            }
            // Missing limits reset to 60 and 35 instead of keeping the previous device's values.
            if (deviceBean.tempMax == null) {
                temp_max = 60;
            } else {
                temp_max = Double.parseDouble(deviceBean.tempMax);
            }
            if (deviceBean.tempMin == null) {
                temp_min = 35;
            } else {
                temp_min = Double.parseDouble(deviceBean.tempMin);
            }
            if (deviceBean.waterSettingTemp != null) {
                dis_setting_temp = Double.parseDouble(deviceBean.waterSettingTemp);
            }
            // The range is negated, so the seek bar's max holds the lowest temperature: with 35 to
            // 60 the range is −120 to −70.
            arcSeekBar.setMaxValue((int) -(temp_min * 2));
            arcSeekBar.setMinValue((int) -(temp_max * 2));
            // A set temperature of 50.0 gives progress −100, which onProgressChanged shows as 50.0
            // again.
            arcSeekBar.setProgress((int) -(dis_setting_temp * 2));

            hotWaterTempText.setText(dis_temp + "");
            heatingTempText.setText(dis_setting_temp + "");

            // Passes the device name with NotifyObject(2) to the listeners registered for
            // FragmentMain.
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, deviceBean.deviceName), FragmentMain.class);
        } catch (Exception e) {
            // Any parse failure is only logged, and the controls keep whatever state they reached.
            e.printStackTrace();
        }
    }

    /**
     * Styles and enables all controls together: true shows black text and the active icons and
     * allows taps and seek bar touches, false greys them out and blocks input.
     */
    public void setOnlineOff(boolean on) {
        hotWaterOnOffBtn.setImageResource(on ? R.mipmap.icon_device_on_off_btn_true : R.mipmap.icon_device_on_off_btn_false);
        hotWaterTempText.setTextColor(getResources().getColor(on ? R.color.black : R.color.color_false));
        tvTempText.setTextColor(getResources().getColor(on ? R.color.black : R.color.color_false));
        tvTempUnit.setTextColor(getResources().getColor(on ? R.color.black : R.color.color_false));

        heatingTempText.setTextColor(getResources().getColor(on ? R.color.black : R.color.color_false));
        heatingTempUnit.setTextColor(getResources().getColor(on ? R.color.black : R.color.color_false));
        ivTempJia.setImageResource(on ? R.mipmap.icon_device_plus_btn_true : R.mipmap.icon_device_plus_btn_false);
        ivTempJian.setImageResource(on ? R.mipmap.icon_device_minus_btn_true : R.mipmap.icon_device_minus_btn_false);

        ivTempJia.setClickable(on);
        ivTempJian.setClickable(on);
        hotWaterAreaBtnLayout.setClickable(on);
        hotWaterAreaBtn.setImageResource(on ? R.mipmap.icon_device_area_btn_true : R.mipmap.icon_device_area_btn_false);
        hotWaterAreaText.setTextColor(getResources().getColor(on ? R.color.color_0070BD : R.color.color_false));
        arcSeekBar.setClickable(on);
        arcSeekBar.setTouch(on);
    }

    //判断是否有网络
    public boolean isNetworkConnected(Context context) {
        // A null context, or no active network, counts as disconnected; otherwise the active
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
     * Sends the map as JSON and shows the server's message; it does not update the local state,
     * which the refresh brings in again.
     */
    public void sendIntruct(HashMap map) {
        UserNetWorkRequest.loadSendInstructRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String msg = jsonObject.getString("message");
                    // A response without message or status throws here, so no toast is shown and
                    // the error is only logged.
                    int status = jsonObject.getInt("status");

                    // The shared toast replaces the text of any toast still showing, so quick
                    // repeated commands show only the latest message.
                    getSingletonToast(mContext, msg).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // Network or server failures show the error code and message in a new toast, not
                // the shared one.
                Toast.makeText(mContext, code + ":" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One toast for the whole class, created on first use by getSingletonToast.
     */
    private static Toast mToast;

    /**
     * The toast is static and reused, so it is made on the application context and keeps no
     * screen alive. Later calls only change the text.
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
     * The timer is stopped together with the view because the refresh task holds this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }

    /**
     * Also stops the timer here; a second call finds timer null and only clears thread again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Static, so one timer serves all instances; while it exists, timerThread on any instance does
     * nothing.
     */
    public static Timer timer = null;
    public static TimerTask timerTask = null;

    /**
     * 停止计时器
     */
    public static synchronized void stopTimer() {
        try {
            // Clearing thread first makes a scheduling thread that has not yet taken the lock find
            // itself replaced and exit without creating a timer.
            thread = null;
            // Both the timer and its task are cancelled and cleared, so the next timerThread call
            // can build a fresh pair.
            if (timer != null) {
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
     * Set by timerThread and cleared by stopTimer; the scheduling thread compares itself with this
     * field to decide whether it may still start a timer.
     */
    public static Thread thread = null;

}
