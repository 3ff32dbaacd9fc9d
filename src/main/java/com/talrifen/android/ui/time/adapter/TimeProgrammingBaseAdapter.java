/*
 * Binds DevicesBean.BdevBean items into rows that show deviceName. The blSelect flag drives a
 * marker view and the name's text colour.
 */
package com.talrifen.android.ui.time.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrifen.android.R;
import com.talrifen.android.entity.DevicesBean;

import java.util.List;

public class TimeProgrammingBaseAdapter extends BaseQuickAdapter<DevicesBean.BdevBean, BaseViewHolder> {

    public TimeProgrammingBaseAdapter(@Nullable List<DevicesBean.BdevBean> data) {
        super(R.layout.item_me_pattern_settings_layout, data);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, DevicesBean.BdevBean item) {
        // Registers the name text as a child click target, so taps on it reach the adapter's
        // child-click listener and not its item-click listener.
        helper.addOnClickListener(R.id.tv_item_me_pattern_settings_name);
        // In BaseViewHolder, setVisible switches between VISIBLE and INVISIBLE, so the marker
        // keeps its space in the row even when hidden.
        helper.setVisible(R.id.view,item.blSelect).setText(R.id.tv_item_me_pattern_settings_name,item.deviceName);
        // Both branches set a colour because rows are recycled. Without the else branch, a reused
        // row could keep the selected colour for an unselected item.
        if (item.blSelect){
            helper.setTextColor(R.id.tv_item_me_pattern_settings_name, Color.parseColor("#0070BD"));
        }else {
            helper.setTextColor(R.id.tv_item_me_pattern_settings_name, Color.BLACK);
        }
    }
}
