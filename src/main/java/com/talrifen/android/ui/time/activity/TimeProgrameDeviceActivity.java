/*
 * Shows a fixed list of four type labels as a picker screen and returns the tapped label to the
 * caller. onCreate builds the binding, wires the title bar's back action and fills the list. The
 * click handler then flips that item's flag, redraws, sends the label back under result code 1001
 * and closes the screen.
 */
package com.talrifen.android.ui.time.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityTimeProgrameDeviceBinding;
import com.talrifen.android.ui.time.adapter.TimeProgrammingTypeBaseAdapter;
import com.talrifen.android.ui.time.adapter.TimeProgrammingTypeBean;

import java.util.ArrayList;
import java.util.List;

public class TimeProgrameDeviceActivity extends BaseActivity {
    ActivityTimeProgrameDeviceBinding binding;
    List<TimeProgrammingTypeBean> timeProgrammingTypeBeans = new ArrayList<>();
    TimeProgrammingTypeBaseAdapter baseAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding returned here is the only handle used below to reach the title bar
        // and the list.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_programe_device);

        binding.rlTitle.heandTitleBackLayout.setOnClickListener(v -> finish());
        binding.rlTitle.heandTitleText.setText("时间编程");

        binding.rlvTimeProgrameTypeList.setLayoutManager(new LinearLayoutManager(this));
        // Clearing first means the list holds exactly these four entries when it is handed to the
        // adapter.
        timeProgrammingTypeBeans.clear();
        timeProgrammingTypeBeans.add(new TimeProgrammingTypeBean("起床",false));
        timeProgrammingTypeBeans.add(new TimeProgrammingTypeBean("离家",false));
        timeProgrammingTypeBeans.add(new TimeProgrammingTypeBean("到家",false));
        timeProgrammingTypeBeans.add(new TimeProgrammingTypeBean("睡眠",false));
        // The adapter shows this same list, so the handler edits elements in place and then calls
        // notifyDataSetChanged to redraw.
        baseAdapter = new TimeProgrammingTypeBaseAdapter(timeProgrammingTypeBeans);
        binding.rlvTimeProgrameTypeList.setAdapter(baseAdapter);
        baseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the tapped item is flipped and the others keep their flags, so this is a toggle
            // rather than a single choice; tapping position 2 turns its flag from false to true.
            timeProgrammingTypeBeans.get(position).blSelect = !timeProgrammingTypeBeans.get(position).blSelect;
            baseAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("name",timeProgrammingTypeBeans.get(position).name);
            // The caller receives code 1001 with the label under the "name" extra, and finish
            // closes the screen straight away.
            setResult(1001, intent);
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_programe_type;
    }

    @Override
    public void init() {

    }
}
