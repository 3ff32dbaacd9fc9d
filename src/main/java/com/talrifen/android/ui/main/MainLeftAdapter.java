/*
 * Binds a list of strings to item_main_left rows: each row shows its string in
 * tv_item_main_left_name. The row container is registered for child clicks, so taps reach the list
 * owner's child-click listener along with the row position.
 */
package com.talrifen.android.ui.main;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrifen.android.R;

import java.util.List;

public class MainLeftAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public MainLeftAdapter(@Nullable List<String> data) {
        super(R.layout.item_main_left,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_main_left_name,item);
        helper.addOnClickListener(R.id.ll_item_main_left);
    }
}
