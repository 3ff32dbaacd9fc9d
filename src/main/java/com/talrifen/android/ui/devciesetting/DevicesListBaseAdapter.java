/*
 * Fills item_devices_list rows from DevicesBean.BdevBean entries for a device list. Each row shows
 * the device name and reports taps on its row container as a child click through the adapter. It
 * sets an icon that depends on the entry's regionType.
 */
package com.talrifen.android.ui.devciesetting;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrifen.android.R;
import com.talrifen.android.entity.DevicesBean;

import java.util.List;

public class DevicesListBaseAdapter extends BaseQuickAdapter<DevicesBean.BdevBean, BaseViewHolder> {
    public DevicesListBaseAdapter(@Nullable List<DevicesBean.BdevBean> data) {
        // Every row uses the item_devices_list layout and takes its entries from the given list.
        super(R.layout.item_devices_list, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DevicesBean.BdevBean item) {
        // addOnClickListener registers rl_item_devices_list, so a tap on it reaches the adapter's
        // item-child-click listener, not its item-click listener.
        helper.setText(R.id.tv_item_devices_name,item.deviceName)
                .addOnClickListener(R.id.rl_item_devices_list);
        // A missing regionType becomes "null" here. Only "1" to "6" set an icon. Any other value
        // clears the icon, which a recycled row may still show.
        switch (String.valueOf(item.regionType)) {
            case "1":
                helper.setBackgroundRes(R.id.iv_item_devices_icon,R.mipmap.icon_bed);
                break;
            case "2":
                helper.setBackgroundRes(R.id.iv_item_devices_icon,R.mipmap.icon_door);
                break;
            case "3":
                helper.setBackgroundRes(R.id.iv_item_devices_icon,R.mipmap.icon_bedroom);
                break;
            case "4":
                helper.setBackgroundRes(R.id.iv_item_devices_icon,R.mipmap.icon_house);
                break;
            case "5":
                helper.setBackgroundRes(R.id.iv_item_devices_icon,R.mipmap.icon_kitchen);
                break;
            case "6":
                helper.setBackgroundRes(R.id.iv_item_devices_icon,R.mipmap.icon_shower_room);
                break;
            default:
                helper.setBackgroundRes(R.id.iv_item_devices_icon,0);
                break;
        }
    }
}
