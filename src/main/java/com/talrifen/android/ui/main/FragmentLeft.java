/*
 * Builds the main pager's left menu as two parallel lists: names for the adapter and page ids for
 * clicks. addEntry keeps the two lists in step. init shows a default menu at once, then getDevcies
 * loads the device list and rebuilds the menu from the set of devicesTypeCode values it contains.
 * A click hands the entry's id to the activity's setFragmentMainView.
 */
package com.talrifen.android.ui.main;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.entity.DevcieJsonBean;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Left page of the main pager: the menu. Each entry opens its page in FragmentMain by id; the
 * control entries follow the types of the account's devices.
 */
public class FragmentLeft extends BaseFragment {
    ArrayList<String> names = new ArrayList<>();
    ArrayList<Integer> ids = new ArrayList<>();
    MainLeftAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_left;
    }

    @Override
    protected void init() {
        RecyclerView rlvMainLeft = view.findViewById(R.id.rlv_main_left);
        rlvMainLeft.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MainLeftAdapter(names);
        // position indexes ids directly. This is valid because names and ids are always filled
        // together, so the adapter row and the id share an index.
        adapter.setOnItemChildClickListener((adapter, view, position) -> activity.setFragmentMainView(ids.get(position)));
        rlvMainLeft.setAdapter(adapter);
        // With an empty set, only the fixed entries show until the device list arrives.
        setMenu(new HashSet<>());
        getDevcies();
    }

    /**
     * Loads the account's devices and rebuilds the menu; may run before this page has a view.
     */
    public void getDevcies() {
        UserNetWorkRequest.loadDeviceListRequest(activity, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Set<String> types = new HashSet<>();
                try {
                    DevcieJsonBean devcieJsonBean = new Gson().fromJson(result, DevcieJsonBean.class);
                    for (DevcieJsonBean.DataBean dataBean : devcieJsonBean.data) {
                        types.add(dataBean.devicesTypeCode);
                    }
                } catch (Exception e) {
                    // If parsing fails, the types gathered before the failure are kept (none if
                    // the JSON itself failed) and the menu is still rebuilt below.
                    e.printStackTrace();
                }
                setMenu(types);
            }

            @Override
            public void onFailError(int errorCode, String message) {
            }
        });
    }

    private void setMenu(Set<String> types) {
        names.clear();
        ids.clear();
        // For example, types {"87"} give the heating, hot water and boiler entries, while {"88"}
        // gives only heating. A set with none of the three codes shows just the fixed entries.
        if (types.contains("89") || types.contains("88") || types.contains("87")) {
            addEntry("采暖控制", 1);
        }
        if (types.contains("87")) {
            addEntry("热水控制", 2);
            addEntry("锅炉控制", 3);
        }
        addEntry("时间编程", 4);
        addEntry("住址设置", 17);
        addEntry("区域设置", 18);
        addEntry("WIFI配置设备", 19);
        addEntry("修改设备地址", 20);
        addEntry("移除设备", 21);
        addEntry("添加设备", 22);
        addEntry("联系我们", 5);
        addEntry("信息", 6);
        // setMenu can run before init has created the adapter, and then the lists are filled
        // without a refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void addEntry(String name, int id) {
        names.add(name);
        ids.add(id);
    }
}
