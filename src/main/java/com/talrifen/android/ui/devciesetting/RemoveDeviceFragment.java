/*
 * Lets the user pick a room, then a device in that room, and unbind the picked device through a
 * network request. init calls getRoom, which fills addresses, selects the first room and calls
 * getDevcies. getDevcies fills devices and selects the first device, which sets deviceId. Both
 * pickers are built by initPop: type 1 lists rooms and type 2 lists devices, and their Finish
 * button updates roomid or deviceId. deleteDevice sends deviceId and, on success, reloads the
 * device list of roomid. The wheel label lists are built from the last parsed responses and are
 * kept in the same order as them.
 */
package com.talrifen.android.ui.devciesetting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.entity.DevcieJsonBean;
import com.talrifen.android.entity.DevicesBean;
import com.talrifen.android.entity.RoomBean;
import com.talrifen.android.entity.RoomDataJsonBean;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveDeviceFragment extends BaseFragment {
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_remove_device_address)
    TextView tvRemoveDeviceAddress;
    @BindView(R.id.rl_remove_device_address)
    RelativeLayout rlRemoveDeviceAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_revise_device_address_device)
    TextView tvReviseDeviceAddressDevice;
    @BindView(R.id.rl_remove_deivce_device)
    RelativeLayout rlRemoveDeivceDevice;
    @BindView(R.id.tv_title_three)
    TextView tvTitleThree;
    @BindView(R.id.tv_remove_device_mac)
    TextView tvRemoveDeviceMac;
    @BindView(R.id.btn_remove_device)
    TextView btnRemoveDevice;
    /**
     * Last parsed room response, kept so the room picker can map a chosen room name back to its
     * roomId.
     */
    private RoomDataJsonBean roomDataJsonBean;
    /**
     * Room names in response order; when it is empty, tapping the room row reloads rooms instead
     * of opening a picker.
     */
    public List<String> addresses = new ArrayList<String>();
    /**
     * Wheel labels with one entry per element of devcieJsonBean.data, in the same order, so a
     * wheel index also indexes that data list.
     */
    public List<String> devices = new ArrayList<String>();
    private String addressName;
    private String deviceName;
    /**
     * Last parsed device list for the current room; both pickers read the entry at the wheel
     * position from it.
     */
    private DevcieJsonBean devcieJsonBean;
    /**
     * Id sent by deleteDevice; it is set only from the first device of a fresh list or from the
     * device picker's Finish.
     */
    private int deviceId;


    /**
     * Starts the load chain: rooms first, then the devices of the first room.
     */
    @Override
    protected void init() {
        getRoom();
    }

    /**
     * Routes taps on the three views bound in RemoveDeviceFragment_ViewBinding to the delete
     * request or to one of the two pickers.
     */
    @OnClick({R.id.btn_remove_device, R.id.rl_remove_deivce_device, R.id.rl_remove_device_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_remove_device:
                // deviceId is reset to 0 on every room change, every device pick and every reload
                // that finds no device, so 0 here means no device is currently selected.
                if (deviceId==0){
                    Toast.makeText(mContext, "请选择设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                deleteDevice();
                break;
            case R.id.rl_remove_deivce_device:
                try {
                    // The device picker opens only after getDevcies has produced at least one
                    // label.
                    if (devices.size() == 0) {
                        Toast.makeText(mContext, "该地址下暂无设备", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    initPop(view, devices, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_remove_device_address:
                //点击选择地址
                try {
                    // The reload runs asynchronously, so the user has to tap again once the rooms
                    // have arrived.
                    if (addresses.size() == 0) {
                        getRoom();
                        return;
                    }
                    initPop(view, addresses, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Room whose devices are shown; getRoom sets it to the first room, the room picker changes it,
     * and deleteDevice reuses it to reload after an unbind.
     */
    int roomid=0;
    /**
     * Shows a bottom popup with a non-cyclic wheel over data, where type 1 means rooms and any
     * other value means devices. Only Finish commits a choice; Cancel or an outside tap just
     * closes it.
     */
    private void initPop(View v, List<String> data, int type) {
        //获取PopupWindow布局
        View contentview = LayoutInflater.from(mContext).inflate(R.layout.pop_picker, null, false);
        //创建PopupWindow
        PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);  //设置点击是否能在PopupWindow外部点击取消窗口
        popupWindow.setTouchable(true);   //设置 PopupWindow挂件是否可点击
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dims the screen to half opacity; Cancel, Finish and the dismiss listener each set it
        // back to 1.
        setBackgroundAlpha(mContext, 0.5f);

        // 展示在窗口底部,横向偏移0，纵向偏移0
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            // 对话框消失时候执行的操作
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //PopupWindow在指定的位置显示，并指定坐标
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        WheelView wheelView = contentview.findViewById(R.id.pop_whellview);
        // 设置不循环
        wheelView.setCyclic(false);
        wheelView.setTextSize(15f);
        wheelView.setLineSpacingMultiplier(3.0f);

        wheelView.setAdapter(new ArrayWheelAdapter<>(data));
        TextView tvCancel = contentview.findViewById(R.id.pop_cancel);
        TextView tvFinish = contentview.findViewById(R.id.pop_finish);

        tvCancel.setOnClickListener(view -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvFinish.setOnClickListener(view -> {
            // Rooms are matched by name, so if two rooms share a name, the later one in the list
            // wins. If no name matches, roomid stays 0 and devices are requested for room 0.
            if (type == 1) {
                roomid=0;
                addressName = addresses.get(wheelView.getCurrentItem());
                for (RoomBean bean : roomDataJsonBean.room) {
                    if (addressName.equals(bean.roomName)) {
                        roomid=bean.roomId;
                    }
                }
                tvRemoveDeviceAddress.setText(addressName);
                // getDevcies returns before its response arrives, so deviceId is 0 until that
                // callback runs, and the delete button refuses until the new list has loaded.
                getDevcies(roomid);
                deviceId=0;
            } else {
                deviceId=0;
                if (devcieJsonBean.data.size() > 0) {
                    // The text view shows devicesName from the data entry, which can differ from
                    // the wheel label built in getDevcies.
                    deviceName = devcieJsonBean.data.get(wheelView.getCurrentItem()).devicesName;
                }
                String deviceSn=null;
                // The entry at the wheel position supplies the id and udid, so of two devices with
                // the same name the picked one is used. With no entry, deviceId stays 0 and the MAC
                // text is set to null.
                for (DevcieJsonBean.DataBean bean : devcieJsonBean.data) {
                    if (bean == devcieJsonBean.data.get(wheelView.getCurrentItem())) {
                        deviceSn=bean.devicesUdid;
                        deviceId=bean.devicesId;
                    }
                }
                tvReviseDeviceAddressDevice.setText(deviceName);
                tvRemoveDeviceMac.setText(deviceSn);
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Scrolling updates only the cached names; roomid, deviceId and the MAC text change only
        // when Finish is pressed.
        wheelView.setOnItemSelectedListener(index -> {
            //当item被选择的时候，回调OnItemSelectedListener
            //获取当前的item内容
            //获取当前的item索引
            if (type == 1) {
                addressName = addresses.get(wheelView.getCurrentItem());
            } else {
                if (devcieJsonBean.data.size() > 0) {
                    deviceName = devcieJsonBean.data.get(index).devicesName;
                }
            }
        });
    }
    /**
     * Sends a body such as {"device_id":42}. On success it clears the MAC text and reloads the
     * current room, which then selects that room's first remaining device or sets deviceId back to
     * 0.
     */
    private void deleteDevice(){
        dialog.setHintText("删除中。。").show();
        Map<String,Integer> map=new HashMap<>();
        map.put("device_id",deviceId);
        UserNetWorkRequest.loadDeviceUBindRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                dialog.dismiss();
                tvRemoveDeviceMac.setText("");
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                getDevcies(roomid);
            }

            @Override
            public void onFailError(int errorCode, String msg) {
                dialog.dismiss();
                // Concatenating with "" turns a null message into the text "null" instead of
                // failing.
                Toast.makeText(mContext, ""+msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Loads the devices of roomId, rebuilds the wheel labels and selects the first device,
     * replacing any earlier selection.
     */
    public void getDevcies(int roomId) {
        UserNetWorkRequest.loadDeviceListByRoomRequest(mContext, String.valueOf(roomId), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    devcieJsonBean = new Gson().fromJson(data, DevcieJsonBean.class);
                    devices.clear();
                    if (devcieJsonBean.data.size() > 0) {
                        for (DevcieJsonBean.DataBean bean : devcieJsonBean.data) {
                            String deviceLine = "";
                            // For type code 89, the label is disDevName plus the fixed opening
                            // text, then a space and the name of each bdev01 to bdev04 sub-entry
                            // whose connectState is non-null and not "0", then " )". For example,
                            // with only bdev02 connected as Lamp, the label ends in "  Lamp )".
                            if (bean.devicesTypeCode.equals("89")) {
                                DevicesBean devicesBean = new Gson().fromJson(bean.devicesJsonObject, DevicesBean.class);
                                deviceLine = devicesBean.disDevName + "（已链接 ";
                                if (devicesBean.bdev01 != null && devicesBean.bdev01.connectState != null && !devicesBean.bdev01.connectState.equals("0")) {
                                    deviceLine = deviceLine + " " + devicesBean.bdev01.deviceName;
                                }
                                if (devicesBean.bdev02 != null && devicesBean.bdev02.connectState != null && !devicesBean.bdev02.connectState.equals("0")) {
                                    deviceLine = deviceLine + " " + devicesBean.bdev02.deviceName;
                                }
                                if (devicesBean.bdev03 != null && devicesBean.bdev03.connectState != null && !devicesBean.bdev03.connectState.equals("0")) {
                                    deviceLine = deviceLine + " " + devicesBean.bdev03.deviceName;
                                }
                                if (devicesBean.bdev04 != null && devicesBean.bdev04.connectState != null && !devicesBean.bdev04.connectState.equals("0")) {
                                    deviceLine = deviceLine + " " + devicesBean.bdev04.deviceName;
                                }
                                deviceLine = deviceLine + " )";
                            } else if (bean.devicesTypeCode.equals("88") || bean.devicesTypeCode.equals("87")) {
                                deviceLine = new Gson().fromJson(bean.devicesJsonObject, DevicesBean.BdevBean.class).deviceName;
                            }
                            devices.add(deviceLine);
                        }
                        // The first device is selected automatically, so the delete button works
                        // without opening the picker.
                        deviceName = devcieJsonBean.data.get(0).devicesName;
                        tvReviseDeviceAddressDevice.setText(devcieJsonBean.data.get(0).devicesName);
                        tvRemoveDeviceMac.setText(devcieJsonBean.data.get(0).devicesUdid);
                        deviceId=devcieJsonBean.data.get(0).devicesId;
                    }else {
                        tvReviseDeviceAddressDevice.setText("");
                        tvRemoveDeviceMac.setText("");
                        deviceId=0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the previous list and selection unchanged.
            @Override
            public void onFailError(int errorCode, String msg) {
            }

        });
    }

    /**
     * Loads every room, selects the first one and chains into getDevcies for it.
     */
    public void getRoom() {
        UserNetWorkRequest.loadCustByRoomAllRequest(mContext, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    roomDataJsonBean = new Gson().fromJson(data, RoomDataJsonBean.class);
                    // The list is cleared before the empty check, so an empty response leaves no
                    // rooms, and the next tap on the room row calls getRoom again.
                    addresses.clear();
                    if (roomDataJsonBean.room == null || roomDataJsonBean.room.size() == 0) {
                        Toast.makeText(mContext, "未获取到地址数据，请重新进入页面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (RoomBean bean : roomDataJsonBean.room) {
                        addresses.add(bean.roomName);
                    }
                    addressName = roomDataJsonBean.room.get(0).roomName;
                    tvRemoveDeviceAddress.setText(roomDataJsonBean.room.get(0).roomName);
                    roomid=roomDataJsonBean.room.get(0).roomId;
                    getDevcies(roomid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errorCode, String msg) {

            }

        });
    }

    /**
     * Layout that supplies the views bound by RemoveDeviceFragment_ViewBinding.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_remove_device;
    }

}
