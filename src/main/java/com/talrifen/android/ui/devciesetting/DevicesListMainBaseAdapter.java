/*
 * Binds each BdevBean row to the item_devices_main layout and shows only a region icon. The icon
 * is chosen by the row's regionType string, and blSelect decides between the highlighted and plain
 * image.
 */
package com.talrifen.android.ui.devciesetting;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrifen.android.R;
import com.talrifen.android.entity.DevicesBean;

import java.util.List;

public class DevicesListMainBaseAdapter extends BaseQuickAdapter<DevicesBean.BdevBean, BaseViewHolder> {

    public DevicesListMainBaseAdapter(@Nullable List<DevicesBean.BdevBean> data) {
        // Every row uses the single layout item_devices_main, and data may be null.
        super(R.layout.item_devices_main, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DevicesBean.BdevBean item) {
        // A missing regionType becomes "null" here; the catch below lets the row bind anyway.
        try {
            // Only "1" to "6" set an icon. Any other value clears the icon, which a recycled row
            // may still show.
            switch (String.valueOf(item.regionType)) {
                // For example, regionType "3" with blSelect false shows icon_bedroom_click_false.
                case "1":
                    helper.setBackgroundRes(R.id.iv_item_devices_main_icon, item.blSelect ? R.mipmap.icon_bed_click_true : R.mipmap.icon_bed_click_false);
                    break;
                case "2":
                    helper.setBackgroundRes(R.id.iv_item_devices_main_icon, item.blSelect ? R.mipmap.icon_door_click_true : R.mipmap.icon_door_click_false);
                    break;
                case "3":
                    helper.setBackgroundRes(R.id.iv_item_devices_main_icon, item.blSelect ? R.mipmap.icon_bedroom_click_true : R.mipmap.icon_bedroom_click_false);
                    break;
                case "4":
                    helper.setBackgroundRes(R.id.iv_item_devices_main_icon, item.blSelect ? R.mipmap.icon_house_click_true : R.mipmap.icon_house_click_false);
                    break;
                case "5":
                    helper.setBackgroundRes(R.id.iv_item_devices_main_icon, item.blSelect ? R.mipmap.icon_kitchen_click_true : R.mipmap.icon_kitchen_click_falase);
                    break;
                case "6":
                    helper.setBackgroundRes(R.id.iv_item_devices_main_icon, item.blSelect ? R.mipmap.icon_shower_room_click_true : R.mipmap.icon_shower_room_click_false);
                    break;
                default:
                    helper.setBackgroundRes(R.id.iv_item_devices_main_icon, 0);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
