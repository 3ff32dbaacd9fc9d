/*
 * Binds TimeProgrammingTypeBean items into rows that show the item's name, plus a click icon that
 * appears only for selected items. Both picker activities use this adapter.
 */
package com.talrifen.android.ui.time.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrifen.android.R;

import java.util.List;

public class TimeProgrammingTypeBaseAdapter extends BaseQuickAdapter<TimeProgrammingTypeBean, BaseViewHolder> {

    public TimeProgrammingTypeBaseAdapter(@Nullable List<TimeProgrammingTypeBean> data) {
        super(R.layout.item_time_programe_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeProgrammingTypeBean item) {
        // In BaseViewHolder, setGone shows the icon when blSelect is true and sets it to GONE
        // otherwise. The icon is also registered as a child click target, separate from item
        // clicks.
        helper.setText(R.id.tv_item_time_programe_type_name,item.name)
                .setGone(R.id.iv_item_time_programe_type_click,item.blSelect)
                .addOnClickListener(R.id.iv_item_time_programe_type_click);
    }
}
