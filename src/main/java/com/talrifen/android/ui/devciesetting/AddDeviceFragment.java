/*
 * Lets the user type a device identifier and bind it to the account through a network request.
 * init first starts a room fetch, whose success callback copies the stored room value from
 * DataPrefrencesUtils into room_id. It then wires the button so that non-empty input goes to
 * bindDevice. bindDevice shows the progress dialog, posts a JSON body and hides the dialog in
 * either callback. On success it notifies FragmentMain listeners with NotifyObject(4).
 */
package com.talrifen.android.ui.devciesetting;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.entity.RoomDataJsonBean;
import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.observer.NotifyObject;
import com.talrifen.android.ui.main.FragmentMain;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddDeviceFragment extends BaseFragment {

    @BindView(R.id.tv_add_device_mac)
    EditText tvAddDeviceMac;
    @BindView(R.id.btn_add_device)
    TextView btnAddDevice;
    /**
     * Starts at 0 and is overwritten only when getRoom's request succeeds and parsing does not
     * throw.
     */
    int room_id = 0;

    public AddDeviceFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_device;
    }

    @Override
    protected void init() {
        getRoom();
        btnAddDevice.setOnClickListener(v -> {
            String mac = tvAddDeviceMac.getText().toString();
            // Only the empty string is rejected; input made only of spaces counts as non-empty and
            // is sent to bindDevice.
            if(mac==null||mac.equals("")){
                Toast.makeText(mContext, "请输入mac地址", Toast.LENGTH_SHORT).show();
            }else {
                bindDevice(mac);
            }
        });
    }

    public void bindDevice(String mac){
        // The dialog stays up until one of the two callbacks dismisses it.
        dialog.setHintText("添加中。。").show();
        HashMap<String,Object> map = new HashMap<>();
        map.put("device_udid",mac);
        map.put("client_id",7);
        // The room sent is read from preferences when the request is built, not from the room_id
        // field.
        map.put("room_id", DataPrefrencesUtils.getAddress(mContext));
        UserNetWorkRequest.loadDeviceBindRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                dialog.dismiss();
                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                // The event goes only to listeners registered for FragmentMain.
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4), FragmentMain.class);
            }

            @Override
            public void onFailError(int errorCode, String msg) {
                dialog.dismiss();
                Toast.makeText(mContext, errorCode+":"+msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getRoom(){
        UserNetWorkRequest.loadCustByRoomAllRequest(mContext, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                try {
                    RoomDataJsonBean roomDataJsonBean = new Gson().fromJson(response,RoomDataJsonBean.class);
                    // If anything in this block throws, the stack trace is printed and room_id
                    // keeps its previous value.
                    room_id = DataPrefrencesUtils.getAddress(mContext);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // A failure is ignored silently, leaving room_id unchanged.
            @Override
            public void onFailError(int errorCode, String msg) {

            }
        });
    }

}
