/*
 * Lists three device types. Each row opens NewsActivity with type 31, 32 or 33, which NewsActivity
 * maps to the bundled PDFs one.pdf, two.pdf and three.pdf. The back area of the title bar finishes
 * the activity.
 */
package com.talrifen.android.ui.contactus;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityDevicesTypeBinding;

public class DeviceTypeActivity extends BaseActivity {

    ActivityDevicesTypeBinding binding;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from DataBindingUtil here, and the generated binding gives typed access
        // to the title bar and rows.
        binding = DataBindingUtil.setContentView(DeviceTypeActivity.this, R.layout.activity_devices_type);
        binding.ilTitle.heandTitleText.setText("设备类型");
        binding.ilTitle.heandTitleBackLayout.setOnClickListener(v -> finish());

        binding.rlDevicesTypeOne.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewsActivity.class);
            // These codes must match the PDF branches in NewsActivity.onCreate, or nothing is
            // loaded into either viewer.
            intent.putExtra("type", 31);
            startActivity(intent);
        });

        binding.rlDevicesTypeTwo.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewsActivity.class);
            intent.putExtra("type", 32);
            startActivity(intent);
        });
        binding.rlDevicesTypeThree.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewsActivity.class);
            intent.putExtra("type", 33);
            startActivity(intent);
        });

    }

}
