/*
 * Shows a two-entry picker and returns the chosen label to the caller under result code 1002. It
 * uses the same adapter and item type as the device-type picker. Unlike that picker, a tap first
 * clears every flag and then sets only the tapped one, so at most one entry is selected.
 */
package com.talrifen.android.ui.time.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityTimeProgrameTimeBinding;
import com.talrifen.android.ui.time.adapter.TimeProgrammingTypeBaseAdapter;
import com.talrifen.android.ui.time.adapter.TimeProgrammingTypeBean;

import java.util.ArrayList;
import java.util.List;

public class TimeProgrameTimeActivity extends BaseActivity {

    ActivityTimeProgrameTimeBinding binding;
    List<TimeProgrammingTypeBean> timeProgrammingTypeBeans = new ArrayList<>();
    TimeProgrammingTypeBaseAdapter baseAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_programe_time);

        binding.ilTimeProgrameTime.heandTitleBackLayout.setOnClickListener(v -> finish());
        binding.ilTimeProgrameTime.heandTitleText.setText("时间编程");

        binding.rlvTimeProgrameTimeList.setLayoutManager(new LinearLayoutManager(this));
        // Clearing first means the adapter receives exactly these two entries.
        timeProgrammingTypeBeans.clear();
        timeProgrammingTypeBeans.add(new TimeProgrammingTypeBean("工作日",false));
        timeProgrammingTypeBeans.add(new TimeProgrammingTypeBean("周末",false));
        baseAdapter = new TimeProgrammingTypeBaseAdapter(timeProgrammingTypeBeans);
        binding.rlvTimeProgrameTimeList.setAdapter(baseAdapter);
        baseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Resetting every flag before setting the tapped one keeps a single selection. Tapping
            // position 1 leaves the flags as [false, true] whatever they were before.
            for (TimeProgrammingTypeBean b : timeProgrammingTypeBeans){
                b.blSelect = false;
            }
            timeProgrammingTypeBeans.get(position).blSelect = true;
            baseAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("time",timeProgrammingTypeBeans.get(position).name);
            // The label is returned under the "time" extra with code 1002, which the caller can
            // use to tell this result apart from the 1001 result the type picker sends.
            setResult(1002, intent);
            finish();

        });
    }

    @Override
    public int getLayoutId() {
        // Returns the same layout id as the device-type picker, not the layout passed to
        // setContentView above.
        return R.layout.activity_time_programe_type;
    }


    @Override
    public void init() {

    }
}
