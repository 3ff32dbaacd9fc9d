/*
 * Lets the user choose one of six region types for a device and rename it, then hands the choice
 * back to the caller. onCreate reads the row bean and its position from the intent, builds the six
 * tiles, preselects the tile that matches the bean's regionType, and tracks the chosen tile in
 * positionSelected. The name is edited in a popup that only updates the on-screen text. Leaving
 * through the title back layout or a key press sets result code 1001 with update_name, position
 * and positionSelected+1, which DevicesListFragment reads in onActivityResult.
 */
package com.talrifen.android.ui.devciesetting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityDevicesSettingBinding;
import com.talrifen.android.entity.DevicesBean;

import java.util.ArrayList;

/**
 * 描述：设备设置
 */
public class DevicesSettingActivity extends BaseActivity {

    DevicesListSettingBaseAdapter devicesListSettingBaseAdapter;
    ArrayList<DeviceTypeUiBean> deviceTypeBeans;
    DevicesBean.BdevBean bdevBean;
    ActivityDevicesSettingBinding binding;
    /**
     * positionSelected is the 0-based grid index of the chosen region; -1 while none is chosen.
     */
    int positionIntent,positionSelected=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here through data binding, not through getLayoutId.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices_setting);
        binding.rlTitle.heandTitleText.setText("区域设置");
        binding.rlTitle.heandTitleBackLayout.setOnClickListener(v -> {
            Intent i = new Intent();
            i.putExtra("update_name",binding.tvAddressSettingName.getText().toString());
            i.putExtra("position",positionIntent);
            // positionSelected is a 0-based grid index, and +1 turns it back into a regionType:
            // index 2 becomes 3, and -1 (no region chosen) becomes 0.
            i.putExtra("positionSelected",positionSelected+1);
            setResult(1001, i);
            finish();
        });
        // The caller must supply this extra; without it bdevBean is null and the setText call
        // below throws.
        bdevBean = (DevicesBean.BdevBean) getIntent().getSerializableExtra("bean");
        // Returned unchanged so the fragment patches the same row.
        positionIntent = getIntent().getIntExtra("position",0);
        binding.tvAddressSettingName.setText(bdevBean.deviceName);
        try{
            // getData must run first, because the preselect indexes the six entries it builds. A
            // regionType that is missing, not a number or outside 1 to 6 throws here, which leaves
            // nothing selected.
            getData();
            // With regionType "3", positionSelected becomes 2 and tile 2 is marked. With "7" the
            // parse succeeds, so positionSelected is already 6 when the index throws, and 7 goes
            // back unless a tile is tapped.
            positionSelected = Integer.parseInt(bdevBean.regionType)-1;
            deviceTypeBeans.get(Integer.parseInt(bdevBean.regionType)-1).blSelect = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        // Three columns lay the six tiles out as two rows.
        binding.rlvDevicesSetting.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter holds deviceTypeBeans itself, so flipping blSelect on its items and
        // notifying redraws the tiles.
        devicesListSettingBaseAdapter = new DevicesListSettingBaseAdapter(deviceTypeBeans);
        binding.rlvDevicesSetting.setAdapter(devicesListSettingBaseAdapter);

        devicesListSettingBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every flag is cleared first so only one tile shows as selected. Tapping index 4 then
            // marks it, and 5 is returned as the regionType.
            for (DeviceTypeUiBean deviceTypeBean : deviceTypeBeans) {
                deviceTypeBean.blSelect = false;
            }
            deviceTypeBeans.get(position).blSelect = true;
            positionSelected = position;
            devicesListSettingBaseAdapter.notifyDataSetChanged();
        });

        binding.rlDevicesSettingName.setOnClickListener(v -> dialog(v));
    }
    @Override
    public int getLayoutId() {
        // Returns 0; the content view comes from DataBindingUtil in onCreate.
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is rebuilt on every key press, before the default handling runs, so the back
        // key returns the same extras as the title back layout.
        Intent i = new Intent();
        i.putExtra("update_name",binding.tvAddressSettingName.getText().toString());
        i.putExtra("position",positionIntent);
        i.putExtra("positionSelected",positionSelected+1);
        setResult(1001, i);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * 弹出设备名称输入框
     *
     * @param v
     */
    public void dialog(View v) {
        // The final argument to PopupWindow (true) makes the popup focusable, so the EditText can
        // take keyboard input.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_commom, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);//这个控制点击外部的点击事件是否起作用
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f); //设置PopupWindow之外背影的透明度，注意！一定要在弹出PopupWindow的时候调用。
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);//显示在中间，所以不需要设X,Y轴的便宜
        popupWindow.setOnDismissListener(() -> {
            //当 PopWindow 消失的时候，也就是用户点击 PopWindow 以外的界面的时候，
            //还应该把透明度调回来
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //要为popWindow设置一个背景才有效
        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);//显示在中间
        //控件的点击事件
        final EditText content = contentView.findViewById(R.id.content);
        content.setHint("请输入设备名称");

        TextView cancle = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);
        cancle.setOnClickListener(v1 -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        submit.setOnClickListener(v1 -> {
            // Only a completely empty entry is rejected; text made only of spaces is accepted. The
            // new name is only shown here and reaches the caller through update_name when the
            // screen is left.
            if (content.getText().toString().equals("")){
                Toast.makeText(mContext,"请输入设备名称",Toast.LENGTH_SHORT).show();
                return;
            }else {
                binding.tvAddressSettingName.setText(content.getText().toString());
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
    }

    public void getData() {
        // Builds a fresh list with types 1 to 6, none selected. onCreate relies on this running
        // before the preselect and before the adapter is created.
        deviceTypeBeans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            deviceTypeBeans.add(new DeviceTypeUiBean(i + 1, false));
        }
    }
}
