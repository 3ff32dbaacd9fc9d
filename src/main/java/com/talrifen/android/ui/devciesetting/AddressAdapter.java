/*
 * Shows each RoomBean as one row of item_address, with the room name written into tv_item_address.
 */
package com.talrifen.android.ui.devciesetting;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrifen.android.R;
import com.talrifen.android.entity.RoomBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    public AddressAdapter(@Nullable List<RoomBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // The row shows only the name; taps are handled by whoever sets the click listener.
        helper.setText(R.id.tv_item_address,item.roomName);
    }
}
