/*
 * Lets the user move one of their devices into a room. init starts two network loads: one for
 * devices, which fills the devices labels, and one for rooms, which fills addresses. Each load
 * shows its first entry in its label as the default. Tapping a row opens a bottom wheel popup, and
 * its Finish button stores the choice in deviceIndex or addressName. The submit button turns those
 * two choices into a device id and a room id and sends the update request under a progress dialog.
 * The network callbacks write devcieJsonBean, roomDataJsonBean and the defaults, and the click
 * handler reads them, so submitting before both loads succeed only shows a toast.
 */
package com.talrifen.android.ui.devciesetting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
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

public class ReviseDeviceAddressFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_revise_device_address_device)
    TextView tvReviseDeviceAddressDevice;
    @BindView(R.id.rl_revise_device_address_one)
    RelativeLayout rlReviseDeviceAddressOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tvrevise_device_address_address)
    TextView tvreviseDeviceAddressAddress;
    @BindView(R.id.rl_revise_device_address_two)
    RelativeLayout rlReviseDeviceAddressTwo;
    @BindView(R.id.btn_revise_device_address_add)
    TextView btnReviseDeviceAddressAdd;

    WheelView wheelview;
    private String addressName;
    private String deviceName;
    /**
     * Index in devcieJsonBean.data of the device confirmed with Finish; 0, the first device, until
     * then.
     */
    private int deviceIndex;
    /**
     * Wheel labels for the room picker, one per room in roomDataJsonBean.room order, so a wheel
     * index is also a room index.
     */
    public List<String> addresses = new ArrayList<>();
    /**
     * Wheel labels for the device picker, one per entry of devcieJsonBean.data in the same order,
     * so a wheel index doubles as a data index for deviceIndex.
     */
    public List<String> devices = new ArrayList<>();
    private DevcieJsonBean devcieJsonBean;
    private RoomDataJsonBean  roomDataJsonBean;
    @Override
    protected void init() {
        getDevciesAnRoom();
    }


    @OnClick({R.id.rl_revise_device_address_one, R.id.rl_revise_device_address_two, R.id.btn_revise_device_address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_revise_device_address_one:
                initPop(view,devices,1);
                break;
            case R.id.rl_revise_device_address_two:
                // With no rooms loaded yet, the tap only starts a reload and opens no popup, so
                // the user must tap again after the reply fills addresses.
                if (addresses.size() == 0) {
                    getAddressList();
                } else {
                  initPop(view,addresses,2);
                }
                break;
            case R.id.btn_revise_device_address_add:
                // Needs both lists loaded and non-empty; with devices but no rooms the reload
                // toast is shown, and with no devices the no-device toast is shown.
                if (devcieJsonBean != null && devcieJsonBean.data.size() != 0 && roomDataJsonBean!=null&& roomDataJsonBean.room.size() !=0) {
                    // Zero stands for not found here and is what the check below rejects.
                    int devicesId =0;
                    for (DevcieJsonBean.DataBean data : devcieJsonBean.data) {
                        // Matches the confirmed entry itself, not its name, so of two devices with
                        // the same name the picked one is moved.
                        if (data == devcieJsonBean.data.get(deviceIndex)) {
                            devicesId = data.devicesId;
                            break;
                        }
                    }
                    int roomId=0;
                    // the last room with a matching name wins
                    for (RoomBean room : roomDataJsonBean.room) {
                        if (addressName.equals(room.roomName)) {
                            roomId = room.roomId;
                        }
                    }
                    // Both ids must have been found; an addressName that matches no room leaves
                    // roomId at 0 and shows the choose-again toast instead of sending.
                    if (roomId != 0&& devicesId != 0) {
                        // This dialog is dismissed in both callbacks of reviseDeviceAddress.
                        dialog.setHintText("修改中。。").show();
                        reviseDeviceAddress(devicesId, roomId);
                    } else {
                        Toast.makeText(mContext, "请选择地址或选择设备", Toast.LENGTH_SHORT).show();
                    }
                } else if (devcieJsonBean != null && devcieJsonBean.data.size() != 0) {
                    Toast.makeText(mContext, "数据错误请重新加载页面", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "账户下没有设备", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 显示选择弹窗
     *
     * @param view
     */
    private void initPop(View view, List<String> items,int type) {
        View outerView = LayoutInflater.from(mContext).inflate(R.layout.pop_picker, null, false);
        PopupWindow popWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dims the host window to half opacity while the popup is up; cancel, Finish and the
        // dismiss listener each restore it to 1.
        setBackgroundAlpha(mContext, 0.5f);//让背景变暗
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(() -> {//退出的时候背景恢复
            // Takes the confirmed room back from its label, so a scroll left without Finish does
            // not change the room sent.
            addressName = tvreviseDeviceAddressAddress.getText().toString();
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        wheelview = outerView.findViewById(R.id.pop_whellview);
        wheelview.setCyclic(false);
        wheelview.setTextSize(15.0f);
        wheelview.setLineSpacingMultiplier(3.0f);// 设置行高
        // The adapter is built on the list passed in, so the wheel shows devices or addresses
        // exactly as the last load left them.
        wheelview.setAdapter(new ArrayWheelAdapter<String>(items));
        TextView cancel = outerView.findViewById(R.id.pop_cancel);
        TextView finish = outerView.findViewById(R.id.pop_finish);
        cancel.setOnClickListener(v -> {
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        finish.setOnClickListener(v -> {
            if (type ==1) {
                if (devcieJsonBean != null && devcieJsonBean.data.size() > 0) {
                    // Takes devicesName from data at the wheel position, not the label. If data is
                    // not loaded or empty, deviceName keeps its old value.
                    deviceIndex = wheelview.getCurrentItem();
                    deviceName = devcieJsonBean.data.get(wheelview.getCurrentItem()).devicesName;
                }
                tvReviseDeviceAddressDevice.setText(deviceName);
            }else{
                addressName = addresses.get(wheelview.getCurrentItem());
                tvreviseDeviceAddressAddress.setText(addressName);
            }
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Follows the wheel on every scroll, before Finish is pressed. The request uses only what
        // Finish confirmed: deviceIndex, and addressName as the dismiss listener sets it back.
        wheelview.setOnItemSelectedListener(index -> {
            Log.e("滑动", index + "");
            if (type == 1) {
                if (devcieJsonBean != null && devcieJsonBean.data.size() > 0) {
                    deviceName = devcieJsonBean.data.get(index).devicesName;
                }
            }else{
                addressName = addresses.get(index);
            }

        });
    }

    /**
     * 获取设备和地址列表
     */
    public void getDevciesAnRoom() {
        // On success, parses the reply into devcieJsonBean and rebuilds devices. Failures only
        // show the code and message, and devices stays as it was.
        UserNetWorkRequest.loadDeviceListRequest(mContext, new RequestNetworkReturn<String>() {

            @Override
            public void onSuccessResult(String str) {
                try {
                    devcieJsonBean = new Gson().fromJson(str, DevcieJsonBean.class);
                    // An empty data list leaves devices and the device label untouched.
                    if (devcieJsonBean.data.size() > 0) {
                        devices.clear();
                       for(DevcieJsonBean.DataBean dataBean : devcieJsonBean.data){
                           String devcieLine = "";
                           // Type code "89" entries carry nested JSON. Their label is disDevName
                           // followed by the names of bdev01–bdev04 whose connectState is set and
                           // not "0". For example, disDevName "Hub" with only bdev01 "Lamp"
                           // connected gives "Hub（已链接  Lamp )".
                           if(dataBean.devicesTypeCode.equals("89") ){
                               DevicesBean devicesBean = new Gson().fromJson(dataBean.devicesJsonObject,DevicesBean.class);
                               devcieLine = devicesBean.disDevName+"（已链接 ";
                               if(devicesBean.bdev01!=null &&devicesBean.bdev01.connectState!=null &&!devicesBean.bdev01.connectState.equals("0"))
                               devcieLine = devcieLine +  " "+ devicesBean.bdev01.deviceName;
                               if(devicesBean.bdev02!=null  && devicesBean.bdev02.connectState!=null &&!devicesBean.bdev02.connectState.equals("0"))
                               devcieLine = devcieLine +  " "+  devicesBean.bdev02.deviceName;
                               if(devicesBean.bdev03!=null && devicesBean.bdev03.connectState!=null &&!devicesBean.bdev03.connectState.equals("0"))
                               devcieLine = devcieLine +  " "+ devicesBean.bdev03.deviceName;
                               if(devicesBean.bdev04!=null && devicesBean.bdev04.connectState!=null &&!devicesBean.bdev04.connectState.equals("0"))
                               devcieLine = devcieLine +  " "+ devicesBean.bdev04.deviceName;
                               devcieLine = devcieLine + " )";
                           }else{
                               devcieLine = dataBean.devicesName;
                           }
                            devices.add(devcieLine);
                        }

                        // Matches the default deviceIndex of 0, so submitting without opening the
                        // picker moves the first device.
                        deviceName = devcieJsonBean.data.get(0).devicesName;
                        tvReviseDeviceAddressDevice.setText(devcieJsonBean.data.get(0).devicesName);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据错误请重新加载页面", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailError(int errorCode, String error) {
                Toast.makeText(mContext, errorCode + " ：" + error, Toast.LENGTH_SHORT).show();
            }
        });
        // The room request is issued right away rather than from the device callback, so rooms
        // load whatever the device reply is.
        getAddressList();
    }


    /**
     * 获取地址列表
     */
    public void getAddressList() {
        UserNetWorkRequest.loadCustByRoomAllRequest(mContext, new RequestNetworkReturn<String>() {


            @Override
            public void onSuccessResult(String str) {
                try {
                    roomDataJsonBean = new Gson().fromJson(str, RoomDataJsonBean.class);
                    // Cleared before the empty check, so an empty or failed parse leaves addresses
                    // empty and the next tap on the room row reloads.
                    addresses.clear();
                    if (roomDataJsonBean == null || roomDataJsonBean.room == null || roomDataJsonBean.room.size() ==0) {
                        Toast.makeText(mContext, "未获取到地址数据，请重新进入页面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (RoomBean data : roomDataJsonBean.room) {
                        addresses.add(data.roomName);
                    }
                    // Default room is the first one, mirroring the device default.
                    addressName = roomDataJsonBean.room.get(0).roomName;
                    tvreviseDeviceAddressAddress.setText(roomDataJsonBean.room.get(0).roomName);

                } catch (Exception e) {
                    // Parse errors are only printed; no toast is shown, and addresses may be left
                    // partly filled.
                    e.printStackTrace();
                }
            }

            // A failed room load shows nothing; addresses stays as it was, so if it is empty the
            // next tap on the room row retries.
            @Override
            public void onFailError(int errorCode, String error) {

            }
        });
    }


    /**
     * 设备设置房间
     */
    public void reviseDeviceAddress(int deviceId, int roomId) {
        // Gson serialises this map as a flat JSON object with the three keys as the request body.
        HashMap map = new HashMap();
        map.put("device_id", deviceId);
        map.put("client_id", 7);
        map.put("room_id", roomId);

        UserNetWorkRequest.loadDeviceUpdatebindRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {


            @Override
            public void onSuccessResult(String result) {
                // Closes the progress dialog that the submit branch opened before calling this
                // method.
                dialog.dismiss();
                Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String error) {
                dialog.dismiss();
                // Shows the failure as "errorCode ：error".
                Toast.makeText(mContext, errorCode + " ：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected int getLayoutResource() {
        // Layout inflated for this fragment; it must contain every id the binding class looks up.
        return R.layout.fragment_revise_device_address;

    }
}
