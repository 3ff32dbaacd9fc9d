/*
 * Loads the device rows for the stored address, shows them in a RecyclerView, and sends per-device
 * edits back to the server. getData parses the response into three lists that share row indexes:
 * bdevBeans (the rows), devcieMacs and devicesTypeCodes. A child click on a row opens
 * DevicesSettingActivity with the row bean and its position. onActivityResult patches that row in
 * place, builds an update body whose shape depends on the row's type code, posts it, and calls
 * getData again on success. All three lists must be rebuilt together so that index lookups in
 * onActivityResult stay aligned.
 */
package com.talrifen.android.ui.devciesetting;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.entity.DevcieJsonBean;
import com.talrifen.android.entity.DevicesBean;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class DevicesListFragment extends BaseFragment {


    @BindView(R.id.rlv_devices)
    RecyclerView rlvDevices;

    /**
     * Wraps the bdevBeans list object itself, so getData can clear and refill that list and then
     * only needs notifyDataSetChanged.
     */
    DevicesListBaseAdapter devicesListBaseAdapter;
    ArrayList<DevicesBean.BdevBean> bdevBeans = new ArrayList<>();
    /**
     * Holds the type code of the entry getData is parsing.
     */
    String devicesTypeCode = "89";
    /**
     * Holds the MAC of the entry getData is parsing.
     */
    String devcieMac;
    /**
     * The MAC and type code of the device each row of bdevBeans belongs to, at the row's index.
     * onActivityResult sends the row's MAC as deviceUdid and picks the payload shape from its code.
     */
    ArrayList<String> devcieMacs = new ArrayList<>();
    ArrayList<String> devicesTypeCodes = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_devices_list;
    }

    @Override
    protected void init() {
        // The adapter must receive this exact list instance, because getData mutates it in place
        // and never passes a new list.
        devicesListBaseAdapter = new DevicesListBaseAdapter(bdevBeans);
        rlvDevices.setLayoutManager(new LinearLayoutManager(mContext));
        rlvDevices.setAdapter(devicesListBaseAdapter);

        // Rows arrive through the request callback, so the list can still be empty when the click
        // listener is attached.
        getData();

        devicesListBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, DevicesSettingActivity.class);
            // The activity reads this extra back through getSerializableExtra and casts it to
            // BdevBean. The position travels out and comes back, so the result can name the row
            // that was edited.
            intent.putExtra("bean", bdevBeans.get(position));
            intent.putExtra("position", position);
            // onActivityResult checks the result code that DevicesSettingActivity sets, which is
            // also 1001, and does not check this request code.
            startActivityForResult(intent, 1001);
        });
    }

    /**
     * 获取设备列表接口
     */
    public void getData() {
        // The empty-string prefix turns a null address into the text "null" rather than passing
        // null.
        UserNetWorkRequest.loadDeviceListByRoomRequest(mContext, "" + DataPrefrencesUtils.getAddress(mContext), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {

                // All three lists are cleared together so their indexes start aligned. A failed
                // request never reaches here, so it leaves the old rows on screen.
                bdevBeans.clear();
                devcieMacs.clear();
                devicesTypeCodes.clear();

                try {
                    DevcieJsonBean devcieJsonBean = new Gson().fromJson(result, DevcieJsonBean.class);

                    // A "89" entry carries up to four slots, bdev01 to bdev04, and a slot is
                    // skipped when it is null, has no connectState or has connectState "0". An
                    // "88" or "87" entry is itself one row. Any other code adds nothing.
                    for (DevcieJsonBean.DataBean dataBean : devcieJsonBean.data) {
                        devicesTypeCode = dataBean.devicesTypeCode;
                        if (dataBean.devicesTypeCode.equals("89")) {
                            DevicesBean devicesBean = new Gson().fromJson(dataBean.devicesJsonObject, DevicesBean.class);
                            devcieMac = devicesBean.mac;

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

                        } else if (dataBean.devicesTypeCode.equals("88") || dataBean.devicesTypeCode.equals("87")) {
                            DevicesBean.BdevBean bdevBean = new Gson().fromJson(dataBean.devicesJsonObject, DevicesBean.BdevBean.class);
                            // devcieMac is reassigned for every 88 or 87 entry. For an entry with
                            // any other code it keeps the previous entry's value, but no row is
                            // added for such an entry, so that value is never copied.
                            devcieMac = bdevBean.mac;
                            bdevBeans.add(bdevBean);
                        }
                        // Each row added for this entry gets the entry's MAC and type code.
                        while (devcieMacs.size() < bdevBeans.size()) {
                            // For example, a hub entry that adds two connected slots to an empty
                            // list runs this loop twice, and both side lists end up with two
                            // copies of the hub's MAC and "89".
                            devcieMacs.add(devcieMac);
                            devicesTypeCodes.add(devicesTypeCode);
                        }
                    }
                    devicesListBaseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Rows added before the exception stay in bdevBeans, so the notify below can
                    // show a partial list.
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据错误请重新加载页面", Toast.LENGTH_SHORT).show();
                    devicesListBaseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null here. The activity always sets an Intent when it reports 1001.
        if (resultCode == 1001) {
            int position = data.getIntExtra("position",0);
            // This is already a regionType from 1 to 6, or 0 if no tile was chosen, because the
            // activity adds 1 to its grid index.
            int positionSelected = data.getIntExtra("positionSelected",0);
            String deviceName =data.getStringExtra("update_name");

            // The row is patched locally so the list shows the new name and icon before the reload
            // below replaces it.
            bdevBeans.get(position).regionType = ""+(positionSelected);
            bdevBeans.get(position).deviceName = deviceName;

            devicesListBaseAdapter.notifyDataSetChanged();
            HashMap<String, Object> hashMap = new HashMap<>();

            // The shape and the udid follow the device the edited row belongs to.
            if (devicesTypeCodes.get(position).equals("89")){
                // Gson writes this object's fields as device_name and region_type, because of
                // their SerializedName annotations.
                UpdateJson.BdevBean bean = new UpdateJson.BdevBean(deviceName,""+(positionSelected));
                hashMap.put("deviceUdid",devcieMacs.get(position));
                // The key is the hub slot the row was read from, so with bdev01 disconnected the
                // first row gives "bdev02".
                hashMap.put(bdevBeans.get(position).bdevKey,bean);
            }else if (devicesTypeCodes.get(position).equals("88")||devicesTypeCodes.get(position).equals("87")){
                // A standalone 88 or 87 device takes flat keys instead of a nested slot object.
                hashMap.put("deviceUdid",devcieMacs.get(position));
                hashMap.put("device_name",deviceName);
                hashMap.put("region_type",""+(positionSelected));
            }



            // For a hub row this produces a body shaped like
            // {"deviceUdid":mac,"bdev02":{"device_name":name,"region_type":"3"}}.
            String json = new Gson().toJson(hashMap);
            Log.e("shuju", json);
            UserNetWorkRequest.loadDeviceEhomeExtendUpdateRequest(mContext, json, new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String result) {
                    // Reloading clears and rebuilds all three lists from the server, replacing the
                    // local patch.
                    getData();
                }

                @Override
                public void onFailError(int code, String msg) {
                    // The local patch stays on screen even though the server update failed.
                    Toast.makeText(mContext,code+":"+msg,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static class UpdateJson {

        @SerializedName("device_udid")
        public String deviceUdid;
        @SerializedName("bdev01")
        public BdevBean bdev01;
        @SerializedName("bdev02")
        public BdevBean bdev02;
        @SerializedName("bdev03")
        public BdevBean bdev03;
        @SerializedName("bdev04")
        public BdevBean bdev04;

        /**
         * The value placed under a slot key in the update map for hub rows.
         */
        public static class BdevBean {
            @SerializedName("device_name")
            public String deviceName;
            @SerializedName("region_type")
            public String regionType;

            public BdevBean(String deviceName, String regionType) {
                this.deviceName = deviceName;
                this.regionType = regionType;
            }
        }
    }
}
