/*
 * Binds the six region tiles of the settings grid. Each tile's clickable layout is registered for
 * child clicks, and its icon is picked from the tile type (1 to 6) and whether the tile is
 * selected.
 */
package com.talrifen.android.ui.devciesetting;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrifen.android.R;

import java.util.List;

public class DevicesListSettingBaseAdapter extends BaseQuickAdapter<DeviceTypeUiBean, BaseViewHolder> {

    public DevicesListSettingBaseAdapter(@Nullable List<DeviceTypeUiBean> data) {
        super(R.layout.item_devices_list_setting, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeUiBean item) {
        // Registering this view is what lets the activity's setOnItemChildClickListener receive
        // taps; an unregistered tile would not select.
        helper.addOnClickListener(R.id.ll_item_devices_setting);
        // The activity builds tiles with types 1 to 6 only, so each tile hits one of these cases.
        switch (item.type) {
            case 1:
                helper.setBackgroundRes(R.id.iv_item_devices_setting_icon, item.blSelect ? R.mipmap.icon_bed_click_true : R.mipmap.icon_bed_click_false);
                break;
            case 2:
                helper.setBackgroundRes(R.id.iv_item_devices_setting_icon, item.blSelect ? R.mipmap.icon_door_click_true : R.mipmap.icon_door_click_false);
                break;
            case 3:
                helper.setBackgroundRes(R.id.iv_item_devices_setting_icon, item.blSelect ? R.mipmap.icon_bedroom_click_true : R.mipmap.icon_bedroom_click_false);
                break;
            case 4:
                helper.setBackgroundRes(R.id.iv_item_devices_setting_icon, item.blSelect ? R.mipmap.icon_house_click_true : R.mipmap.icon_house_click_false);
                break;
            case 5:
                helper.setBackgroundRes(R.id.iv_item_devices_setting_icon, item.blSelect ? R.mipmap.icon_kitchen_click_true : R.mipmap.icon_kitchen_click_falase);
                break;
            case 6:
                helper.setBackgroundRes(R.id.iv_item_devices_setting_icon, item.blSelect ? R.mipmap.icon_shower_room_click_true : R.mipmap.icon_shower_room_click_false);
                break;
        }
    }
}
