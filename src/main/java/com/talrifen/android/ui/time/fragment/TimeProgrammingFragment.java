/*
 * Lets the user view and edit a schedule of four time slots, each with weekday and weekend hour,
 * minute and temperature values, for devices in the current room, and saves the edited slots to
 * the server. After init wires up the sub-device list and wheels, getDevcies loads the room's
 * devices into bdevBeans, and setWheelView shows the chosen slot. selectPosition picks the device,
 * timeInterval picks the slot (0–3) and repeatType picks the weekday or weekend fields. The label
 * rows open other activities whose results, handled in onActivityResult, change these indices and
 * reload the wheels. Before leaving for another screen or saving, the current wheel and
 * temperature values are written back into the selected slot, so edits survive switching slots.
 */
package com.talrifen.android.ui.time.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.pl.wheelview.WheelView;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.entity.DevcieJsonBean;
import com.talrifen.android.entity.DevicesBean;
import com.talrifen.android.ui.time.activity.TimeProgrameDeviceActivity;
import com.talrifen.android.ui.time.activity.TimeProgrameTimeActivity;
import com.talrifen.android.ui.time.adapter.TimeProgrammingBaseAdapter;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;
import com.talrifen.android.view.WheelTimeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the schedule editor; all state below is shared between the click handlers, the network
 * callback and onActivityResult, so changing one index changes which slot every other method reads
 * or writes.
 */
public class TimeProgrammingFragment extends BaseFragment {

  @BindView(R.id.whellTime)
  WheelView whellTime;
  @BindView(R.id.whellTimeMin)
  WheelView whellTimeMin;
  @BindView(R.id.iv_congfu)
  ImageView ivCongfu;
  @BindView(R.id.tv_chognfu_text)
  TextView tvChognfuText;
  @BindView(R.id.iv_moshi)
  ImageView ivMoshi;
  @BindView(R.id.iv_type)
  ImageView ivType;
  @BindView(R.id.btn_time_ok)
  Button btnTimeOk;
  @BindView(R.id.rlv_time_programming)
  RecyclerView rlvTimeProgramming;
  @BindView(R.id.ll_time_programming_wheelview)
  LinearLayout llTimeProgrammingWheelview;
  @BindView(R.id.rl_timeprograme_setting_name)
  RelativeLayout rlTimeprogrameSettingName;
  @BindView(R.id.rl_timeprograme_setting_time)
  RelativeLayout rlTimeprogrameSettingTime;
  @BindView(R.id.rl_timeprograme_setting_type)
  RelativeLayout rlTimeprogrameSettingType;
  @BindView(R.id.tv_timeprograme_setting_name)
  TextView tvTimeprogrameSettingName;
  @BindView(R.id.tv_timeprograme_setting_time)
  TextView tvTimeprogrameSettingTime;
  @BindView(R.id.tv_timeprograme_setting_type)
  TextView tvTimeprogrameSettingType;
  @BindView(R.id.wtv_time_programming_one)
  WheelTimeView wtvTimeProgrammingOne;
  @BindView(R.id.wtv_time_programming_two)
  WheelTimeView wtvTimeProgrammingTwo;
  /**
   * Backing lists that getHours, getMinutes and getTemps clear and refill; wheel selection indices
   * are looked up in Hours and Minutes, so these must hold the same entries the wheels were given.
   */
  ArrayList<String> Hours = new ArrayList<>();
  ArrayList<String> Minutes = new ArrayList<>();
  List<String> Temps = new ArrayList<>();

  /**
   * The adapter shares bdevBeans by reference, so the list is changed in place and then
   * notifyDataSetChanged is called.
   */
  private TimeProgrammingBaseAdapter timeProgrammingBaseAdapter;
  private ArrayList<DevicesBean.BdevBean> bdevBeans = new ArrayList<>();
  private DevcieJsonBean devcieJsonBean;
  private DevicesBean devicesBean;
  /**
   * Start index of the temperature popup wheel, set by setWheelView from the shown temperature.
   */
  private int cruutitem = 0;
  /**
   * Index into the selected device's timeSlot list, 0 to 3, chosen by the name label in
   * onActivityResult.
   */
  private int timeInterval = 0;
  /**
   * 0 means the wd* slot fields are read and written, any other value means the we* fields.
   */
  private int repeatType = 0;
  /**
   * Index into bdevBeans of the device whose slots are edited; it stays 0 until a list item is
   * clicked.
   */
  private int selectPosition = 0;

  /**
   * Bounds for the temperature list in getTemps; replaced by the device's tempMax and tempMin, cut
   * to int, so "30.5" becomes 30.
   */
  private int temp_max = 35;
  private int temp_min = 5;
  private String udid;
  private String tempText = null;
  /**
   * Chooses the shape of the save payload; overwritten with the code of the device found in
   * getDevcies.
   */
  private String devicetypecode = "89";

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_time_programming;
  }

  @Override
  protected void init() {
    try {
      timeProgrammingBaseAdapter = new TimeProgrammingBaseAdapter(bdevBeans);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      rlvTimeProgramming.setLayoutManager(linearLayoutManager);
      rlvTimeProgramming.setAdapter(timeProgrammingBaseAdapter);
      // Selecting a device clears every other selection flag and goes back to slot 0 with weekday
      // values, and the labels are reset to match those indices.
      timeProgrammingBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        for (DevicesBean.BdevBean bdevBean : bdevBeans) {
          bdevBean.blSelect = false;
        }
        bdevBeans.get(position).blSelect = true;
        timeProgrammingBaseAdapter.notifyDataSetChanged();
        selectPosition = position;
        repeatType = 0;
        timeInterval = 0;
        tvTimeprogrameSettingName.setText("起床");
        tvTimeprogrameSettingTime.setText("工作日");
        if (bdevBeans.get(selectPosition).timeSlot != null) {
          // Wheels are only loaded when exactly four slots exist, because timeInterval can reach
          // 3.
          if (bdevBeans.get(selectPosition).timeSlot.size() == 4) {
            temp_max = (int) Double.parseDouble(bdevBeans.get(selectPosition).tempMax);
            temp_min = (int) Double.parseDouble(bdevBeans.get(selectPosition).tempMin);
            // repeatType was just set to 0, so this always takes the weekday branch.
            if (repeatType == 0) {
              setWheelView(bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdHour,
                      bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdMinute, bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdTemp);
            } else {
              setWheelView(bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weHour,
                      bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weMinute, bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weTemp);
            }
          }
        }
      });
      wtvTimeProgrammingOne.setCyclic(false);
      wtvTimeProgrammingOne.setTextSize(15);
      wtvTimeProgrammingOne.setGravity(Gravity.RIGHT);
      wtvTimeProgrammingOne.setAdapter(new ArrayWheelAdapter(getHours()));
      // whellTime's selected index is later read against Hours, so it must be given the same hour
      // list.
      whellTime.setData(getHours());
      whellTimeMin.setData(getMinutes());
      // Selection events are not used; values are read from the wheels only when a row or the save
      // button is clicked.
      whellTime.setOnSelectListener(new WheelView.OnSelectListener() {

        @Override
        public void endSelect(int id, String text) {

        }

        @Override
        public void selecting(int id, String text) {

        }
      });
      wtvTimeProgrammingTwo.setCyclic(false);
      wtvTimeProgrammingTwo.setTextSize(15);
      wtvTimeProgrammingTwo.setGravity(Gravity.LEFT);
      wtvTimeProgrammingTwo.setAdapter(new ArrayWheelAdapter(getMinutes()));
      // Loads the device list for the room address kept in preferences; the wheels stay empty
      // until that request returns.
      getDevcies(DataPrefrencesUtils.getAddress(mContext));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows a full-width bottom popup with a wheel over list, starting at chosepostion. The
   * background is dimmed to 0.5 and put back to 1.0 on dismiss, cancel and finish.
   */
  private void initPop(View v, List<String> list, int chosepostion) {
    View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_picker, null, false);
    PopupWindow mPop = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    mPop.setOutsideTouchable(true);
    mPop.setTouchable(true);
    mPop.setAnimationStyle(R.style.GiftPopupAnimation);
    setBackgroundAlpha(mContext, 0.5f);
    mPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    mPop.setOnDismissListener(() -> {
      mPop.dismiss();
      setBackgroundAlpha(mContext, 1.0f);
    });
    mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    mPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    com.contrarywind.view.WheelView wheelView = contentView.findViewById(R.id.pop_whellview);
    wheelView.setCyclic(false);
    wheelView.setTextSize(15);
    wheelView.setAdapter(new ArrayWheelAdapter(list));
    wheelView.setCurrentItem(chosepostion);
    TextView pop_cancel = contentView.findViewById(R.id.pop_cancel);
    TextView pop_finish = contentView.findViewById(R.id.pop_finish);
    pop_cancel.setOnClickListener(v1 -> {
      mPop.dismiss();
      setBackgroundAlpha(mContext, 1.0f);
    });
    pop_finish.setOnClickListener(v1 -> {
      // The chosen entry, such as "21.5℃", becomes the temperature text that onViewClicked later
      // parses up to the ℃ sign.
      tvTimeprogrameSettingType.setText(list.get(wheelView.getCurrentItem()));
      mPop.dismiss();
      setBackgroundAlpha(mContext, 1.0f);
    });
    // Keeps the entry last scrolled to while the popup is open.
    wheelView.setOnItemSelectedListener(index -> wheelTemp = list.get(index));
  }

  public ArrayList<String> getHours() {
    // Clearing first keeps repeated calls from adding the hours twice; the same list instance is
    // returned each time. The index of each hour equals its value, so setWheelView can pass an
    // hour straight in as the wheel position.
    Hours.clear();
    Hours.add("00");
    Hours.add("01");
    Hours.add("02");
    Hours.add("03");
    Hours.add("04");
    Hours.add("05");
    Hours.add("06");
    Hours.add("07");
    Hours.add("08");
    Hours.add("09");
    Hours.add("10");
    Hours.add("11");
    Hours.add("12");
    Hours.add("13");
    Hours.add("14");
    Hours.add("15");
    Hours.add("16");
    Hours.add("17");
    Hours.add("18");
    Hours.add("19");
    Hours.add("20");
    Hours.add("21");
    Hours.add("22");
    Hours.add("23");

    return Hours;
  }

  public ArrayList<String> getMinutes() {
    // Only quarter hours are offered; setWheelView finds a stored minute in this list, so 30 maps
    // to index 2.
    Minutes.clear();
    Minutes.add("00");
    Minutes.add("15");
    Minutes.add("30");
    Minutes.add("45");
    return Minutes;
  }

  // Temperatures in half-degree steps from temp_min to temp_max
  public List<String> getTemps() {
    Temps.clear();
    // With temp_min 5 and temp_max 35 the loop adds "5℃", "5.5℃" … "35℃", "35.5℃" (62 entries);
    // removing the last leaves 61 entries ending at "35℃". If temp_min exceeds temp_max the list
    // is empty and remove(-1) throws IndexOutOfBoundsException.
    for (int i = temp_min; i <= temp_max; i++) {
      Temps.add(i + "℃");
      Temps.add(i + 0.5 + "℃");
    }
    Temps.remove(Temps.size() - 1);
    return Temps;
  }

  String wheelTemp;

  @OnClick({R.id.rl_timeprograme_setting_name, R.id.rl_timeprograme_setting_time, R.id.rl_timeprograme_setting_type, R.id.btn_time_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_timeprograme_setting_name:
        // No device loaded yet, so there is no slot to write into.
        if (bdevBeans.size() == 0)
          return;
        if (bdevBeans.get(selectPosition).timeSlot == null) {
          return;
        }
        if (repeatType == 0) {
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdHour =
                  Integer.parseInt(Hours.get(whellTime.getSelected()));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdMinute =
                  Integer.parseInt(Minutes.get(whellTimeMin.getSelected()));
          String temp =
                  tvTimeprogrameSettingType.getText().toString()
                          .substring(0, tvTimeprogrameSettingType.getText().toString().indexOf("℃"));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdTemp =
                  Double.parseDouble(temp);

        } else {
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weHour =
                  Integer.parseInt(Hours.get(whellTime.getSelected()));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weMinute =
                  Integer.parseInt(Minutes.get(whellTimeMin.getSelected()));
          String temp =
                  tvTimeprogrameSettingType.getText().toString()
                          .substring(0, tvTimeprogrameSettingType.getText().toString().indexOf("℃"));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weTemp =
                  Double.parseDouble(temp);

        }
        Log.e("test", "json" + new Gson().toJson(bdevBeans));
        // onActivityResult matches on the result code, not the request code, so the started
        // activity must return result code 1001 with a "name" extra.
        startActivityForResult(new Intent(mContext, TimeProgrameDeviceActivity.class), 1001);
        break;
      case R.id.rl_timeprograme_setting_time:
        if (bdevBeans.size() == 0)
          return;
        if (bdevBeans.get(selectPosition).timeSlot == null) {
          return;
        }
        if (repeatType == 0) {
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdHour =
                  Integer.parseInt(Hours.get(whellTime.getSelected()));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdMinute =
                  Integer.parseInt(Minutes.get(whellTimeMin.getSelected()));
          tempText =
                  tvTimeprogrameSettingType.getText().toString()
                          .substring(0, tvTimeprogrameSettingType.getText().toString().indexOf("℃"));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdTemp =
                  Double.parseDouble(tempText);

        } else {
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weHour =
                  Integer.parseInt(Hours.get(whellTime.getSelected()));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weMinute =
                  Integer.parseInt(Minutes.get(whellTimeMin.getSelected()));
          tempText =
                  tvTimeprogrameSettingType.getText().toString()
                          .substring(0, tvTimeprogrameSettingType.getText().toString().indexOf("℃"));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weTemp =
                  Double.parseDouble(tempText);

        }
        // Same rule as above: the started activity must return result code 1002 with a "time"
        // extra.
        startActivityForResult(new Intent(mContext, TimeProgrameTimeActivity.class), 1002);
        break;
      case R.id.rl_timeprograme_setting_type:
        // The popup opens on the index setWheelView computed for the temperature now shown.
        initPop(view, getTemps(), cruutitem);
        break;
      case R.id.btn_time_ok:
        // A save is ignored while either wheel is still moving, so that the indices read below are
        // settled.
        if (whellTime.isScrolling() || whellTimeMin.isScrolling())
          return;

        if (bdevBeans.size() == 0) {
          return;
        }
        if (bdevBeans.get(selectPosition).timeSlot == null) {
          Toast.makeText(mContext, "设备数据错误，请重新配网，或者联系技术人员", Toast.LENGTH_SHORT).show();
          return;
        }
        if (repeatType == 0) {
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdHour =
                  Integer.parseInt(Hours.get(whellTime.getSelected()));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdMinute =
                  Integer.parseInt(Minutes.get(whellTimeMin.getSelected()));
          tempText =
                  tvTimeprogrameSettingType.getText().toString()
                          .substring(0, tvTimeprogrameSettingType.getText().toString().indexOf("℃"));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdTemp =
                  Double.parseDouble(tempText);

        } else {
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weHour =
                  Integer.parseInt(Hours.get(whellTime.getSelected()));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weMinute =
                  Integer.parseInt(Minutes.get(whellTimeMin.getSelected()));
          tempText =
                  tvTimeprogrameSettingType.getText().toString()
                          .substring(0, tvTimeprogrameSettingType.getText().toString().indexOf("℃"));
          bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weTemp =
                  Double.parseDouble(tempText);

        }
        // Payload for "89": {"device_udid": udid, "bdev0N": {"time_slot": [...]}}, with "bdev0N" the
        // hub slot the selected sub-device was read from. For "88"/"87", time_slot sits next to
        // device_udid.
        HashMap map = new HashMap();
        HashMap timeSlotMap = new HashMap();
        map.put("device_udid", udid);

        // bdevKey is the hub field name ("bdev01" to "bdev04") recorded in getDevcies, so the
        // slots go back under the same key they were read from.
        if (devicetypecode.equals("89")) {
          timeSlotMap.put("time_slot", bdevBeans.get(selectPosition).timeSlot);
          map.put(bdevBeans.get(selectPosition).bdevKey, timeSlotMap);
        } else if (devicetypecode.equals("88") || devicetypecode.equals("87")) {
          map.put("time_slot", bdevBeans.get(selectPosition).timeSlot);
        }
        // Only success gives feedback; the failure callback does nothing.
        UserNetWorkRequest.loadDeviceEhomeScheduleUpdate(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {
          @Override
          public void onSuccessResult(String result) {
            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onFailError(int errorCode, String message) {

          }
        });
        break;
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case 1001:
        String name = data.getStringExtra("name");
        tvTimeprogrameSettingName.setText(name);
        if (name.equals("起床")) {
          timeInterval = 0;
        } else if (name.equals("离家")) {
          timeInterval = 1;
        } else if (name.equals("到家")) {
          timeInterval = 2;
        } else if (name.equals("睡眠")) {
          timeInterval = 3;
        }
        break;
      case 1002:
        String time = data.getStringExtra("time");
        tvTimeprogrameSettingTime.setText(time);
        if (time.equals("工作日")) {
          repeatType = 0;
        } else if (time.equals("周末")) {
          repeatType = 1;
        }
        break;
    }
    // Same four-slot check as in init, because timeInterval may be up to 3.
    if (bdevBeans.get(selectPosition).timeSlot != null && bdevBeans.get(selectPosition).timeSlot.size() == 4) {
      if (repeatType == 0) {
        setWheelView(bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdHour,
                bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdMinute, bdevBeans.get(selectPosition).timeSlot.get(timeInterval).wdTemp);
      } else {
        setWheelView(bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weHour,
                bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weMinute, bdevBeans.get(selectPosition).timeSlot.get(timeInterval).weTemp);
      }
    }
  }

  /**
   * Each entry with type code "89", "88" or "87" shows the editing views and refills bdevBeans, so
   * when a room has several such devices the last one in the response is the one left for editing.
   */
  public void getDevcies(int address) {
    UserNetWorkRequest.loadDeviceListByRoomRequest(mContext, String.valueOf(address), new RequestNetworkReturn<String>() {
      @Override
      public void onSuccessResult(String result) {
        try {
          devcieJsonBean = new Gson().fromJson(result, DevcieJsonBean.class);
          if (devcieJsonBean.data.size() != 0) {
            for (DevcieJsonBean.DataBean dataBean : devcieJsonBean.data) {
              if (dataBean.devicesTypeCode.equals("89") || dataBean.devicesTypeCode.equals("88") || dataBean.devicesTypeCode.equals("87")) {
                llTimeProgrammingWheelview.setVisibility(View.VISIBLE);
                rlTimeprogrameSettingName.setVisibility(View.VISIBLE);
                rlTimeprogrameSettingTime.setVisibility(View.VISIBLE);
                rlTimeprogrameSettingType.setVisibility(View.VISIBLE);
                rlvTimeProgramming.setVisibility(View.VISIBLE);
                btnTimeOk.setVisibility(View.VISIBLE);
                udid = dataBean.devicesUdid;
                bdevBeans.clear();
                devicetypecode = dataBean.devicesTypeCode;
                if (dataBean.devicesTypeCode.equals("89")) {
                  // This device's JSON holds up to four sub-devices; those with connectState "0"
                  // are left out, and each one kept records the field it came from as bdevKey for
                  // the save payload.
                  devicesBean = new Gson().fromJson(dataBean.devicesJsonObject, DevicesBean.class);
                  if (devicesBean.bdev01 != null) {
                    if (!devicesBean.bdev01.connectState.equals("0")) {
                      devicesBean.bdev01.bdevKey = "bdev01";
                      bdevBeans.add(devicesBean.bdev01);
                    }
                  }
                  if (devicesBean.bdev02 != null) {
                    if (!devicesBean.bdev02.connectState.equals("0")) {
                      devicesBean.bdev02.bdevKey = "bdev02";
                      bdevBeans.add(devicesBean.bdev02);
                    }
                  }
                  if (devicesBean.bdev03 != null) {
                    if (!devicesBean.bdev03.connectState.equals("0")) {
                      devicesBean.bdev03.bdevKey = "bdev03";
                      bdevBeans.add(devicesBean.bdev03);
                    }
                  }
                  if (devicesBean.bdev04 != null) {
                    if (!devicesBean.bdev04.connectState.equals("0")) {
                      devicesBean.bdev04.bdevKey = "bdev04";
                      bdevBeans.add(devicesBean.bdev04);

                    }
                  }
                  // The wheels start on slot 0 weekday values of the device at the current
                  // selectPosition.
                  if (bdevBeans.get(selectPosition).timeSlot != null && bdevBeans.get(selectPosition).timeSlot.size() == 4) {
                    temp_max = (int) Double.parseDouble(bdevBeans.get(selectPosition).tempMax);
                    temp_min = (int) Double.parseDouble(bdevBeans.get(selectPosition).tempMin);
                    setWheelView(bdevBeans.get(selectPosition).timeSlot.get(0).wdHour,
                            bdevBeans.get(selectPosition).timeSlot.get(0).wdMinute, bdevBeans.get(selectPosition).timeSlot.get(0).wdTemp);
                  }
                } else if (dataBean.devicesTypeCode.equals("88") || devicetypecode.equals("87")) {
                  // For these codes the whole device JSON is read as a single entry, so the list
                  // holds exactly one item.
                  DevicesBean.BdevBean bdevBean = new Gson().fromJson(dataBean.devicesJsonObject, DevicesBean.BdevBean.class);
                  bdevBeans.add(bdevBean);
                  if (bdevBeans.get(selectPosition).timeSlot != null) {
                    temp_max = (int) Double.parseDouble(bdevBeans.get(selectPosition).tempMax);
                    temp_min = (int) Double.parseDouble(bdevBeans.get(selectPosition).tempMin);
                    setWheelView(bdevBeans.get(selectPosition).timeSlot.get(0).wdHour,
                            bdevBeans.get(selectPosition).timeSlot.get(0).wdMinute, bdevBeans.get(selectPosition).timeSlot.get(0).wdTemp);
                  }
                }

                // Marks the current entry so the adapter highlights it.
                bdevBeans.get(selectPosition).blSelect = true;
                timeProgrammingBaseAdapter.notifyDataSetChanged();

              }
            }
          } else {
            // A room with no devices hides every editing view, so none of the click handlers can
            // be reached.
            Toast.makeText(mContext, "该房间暂无设备", Toast.LENGTH_SHORT).show();
            llTimeProgrammingWheelview.setVisibility(View.GONE);
            rlTimeprogrameSettingName.setVisibility(View.GONE);
            rlTimeprogrameSettingTime.setVisibility(View.GONE);
            rlTimeprogrameSettingType.setVisibility(View.GONE);
            rlvTimeProgramming.setVisibility(View.GONE);
            btnTimeOk.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailError(int errorCode, String message) {
        Toast.makeText(mContext, errorCode + ":" + message, Toast.LENGTH_SHORT).show();
      }
    });
  }

  public void setWheelView(int hour, int minute, double temp) {
    // Hour is used directly as the wheel index, which holds because getHours puts hour h at index
    // h.
    whellTime.setDefault(hour);
    // A minute that is not a quarter hour matches nothing, and the minute wheel keeps its old
    // position.
    for (int i = 0; i < getMinutes().size(); i++) {
      if (minute == Integer.parseInt(getMinutes().get(i))) {
        whellTimeMin.setDefault(i);
        break;
      }
    }
    // The double is shown with its decimal, so 21.0 appears as "21.0℃". With temp_min 5 it gives
    // cruutitem 42 − 10 = 32, which is the index of "21℃" in getTemps.
    tvTimeprogrameSettingType.setText(temp + "℃");
    // Index of temp in the half-degree list built by getTemps()
    cruutitem = (int) (temp * 2 - temp_min * 2);
  }

}
