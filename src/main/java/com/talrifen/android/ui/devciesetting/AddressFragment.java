/*
 * Lists the user's rooms and lets a tapped room be renamed in a popup. getData clears the list,
 * fetches every room and fills the adapter. If the server returns zero rooms, initRoom is called,
 * and its success triggers getData again. A rename goes through updateName, which on success also
 * calls getData, so the list always shows server state after a change. Failed requests show the
 * error code and message in a toast.
 */
package com.talrifen.android.ui.devciesetting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.entity.RoomBean;
import com.talrifen.android.entity.RoomDataJsonBean;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddressFragment extends BaseFragment {

    @BindView(R.id.rlv_address)
    RecyclerView rlvAddress;
    AddressAdapter addressAdapter;
    /**
     * This same list instance is handed to the adapter, so it must be mutated in place and
     * followed by notifyDataSetChanged, not reassigned.
     */
    List<RoomBean> roomBeanList = new ArrayList<>();

    public AddressFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_address;
    }

    @Override
    protected void init() {
        addressAdapter = new AddressAdapter(roomBeanList);
        rlvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rlvAddress.setAdapter(addressAdapter);

        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes roomBeanList directly, which matches the adapter's data because
            // both refer to one list.
            dialog(view,roomBeanList.get(position));
        });
        getData();
    }

    public void getData(){
        // Cleared before the request, and the adapter is told at once, so no stale row can be
        // tapped meanwhile. On a failed request or parse error it stays empty.
        roomBeanList.clear();
        addressAdapter.notifyDataSetChanged();
        UserNetWorkRequest.loadCustByRoomAllRequest(mContext, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                try {
                    RoomDataJsonBean roomDataJsonBean = new Gson().fromJson(response,RoomDataJsonBean.class);
                    // A null response body or a null room list throws here and lands in the catch,
                    // leaving the list empty.
                    if(roomDataJsonBean.room.size()==0){
                        initRoom();
                    }else {
                        // Rows are appended only after the earlier clear, so repeated fetches do
                        // not duplicate rooms.
                        roomBeanList.addAll(roomDataJsonBean.room);
                        addressAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailError(int errorCode, String msg) {
                Toast.makeText(mContext, errorCode+":"+msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initRoom(){
        UserNetWorkRequest.loadRoomInitRequest(mContext, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                // The fetch after init repeats the empty check; if the server still has no rooms,
                // initRoom runs again.
                getData();
            }

            @Override
            public void onFailError(int errorCode, String msg) {
                Toast.makeText(mContext, errorCode+":"+msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void dialog(View view, RoomBean item) {
        // Inflated with no parent, so the PopupWindow supplies the size instead of layout params
        // from a root.
        View inflaterView = LayoutInflater.from(mContext).inflate(R.layout.dialog_commom, null, false);
        // Passing true makes the popup focusable, so the EditText can take input.
        PopupWindow popupWindow = new PopupWindow(inflaterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Lets a tap outside the popup close it, which then runs the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //popupWindow在弹窗的时候背景半透明
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //设置屏幕透明度
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView cancel = inflaterView.findViewById(R.id.cancel);
        TextView submit = inflaterView.findViewById(R.id.submit);
        EditText content = inflaterView.findViewById(R.id.content);

        // Pre-fills the current name so the user edits it rather than retyping it.
        content.setText(item.roomName);

        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //设置屏幕透明度
        });

        submit.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //设置屏幕透明度
            // The text is sent as typed; an empty name is not checked here.
            updateName(content.getText().toString(),item.roomId);
        });

    }

    /**
     * Sends room_id and room_name as a JSON object; on success the whole list is fetched again
     * rather than one row being patched.
     */
    public void updateName(String name,int room_id){
        HashMap<String,Object> map = new HashMap<>();
        map.put("room_id",room_id);
        map.put("room_name",name);
        UserNetWorkRequest.loadRoomUpdateNameRequest(mContext, new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                getData();
            }

            @Override
            public void onFailError(int errorCode, String msg) {
                Toast.makeText(mContext, errorCode+":"+msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
