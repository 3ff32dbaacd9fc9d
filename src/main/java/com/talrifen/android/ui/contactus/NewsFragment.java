/*
 * Information screen fragment that shows the app version and three rows. Rows one and two open
 * NewsActivity with type 1 or 2 (the HTML pages), and row three opens DeviceTypeActivity to pick a
 * PDF manual. init writes to tvVersionName, so that view must already be bound by
 * NewsFragment_ViewBinding when init runs.
 */
package com.talrifen.android.ui.contactus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;

/**
 * 信息
 */
public class NewsFragment extends BaseFragment {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.rl_news_one)
    RelativeLayout rlNewsOne;
    @BindView(R.id.rl_news_two)
    RelativeLayout rlNewsTwo;
    @BindView(R.id.rl_news_three)
    RelativeLayout rlNewsThree;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init() {
        // With a versionName of 1.2, this shows the app name, a line break, then v1.2. An unknown
        // package gives a bare v.
        tvVersionName.setText("喜爱家 \n" + "v" + getVersionName(mContext));

    }


    @OnClick({R.id.rl_news_one, R.id.rl_news_three, R.id.rl_news_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Type 1 makes NewsActivity load the device install agreement page.
            case R.id.rl_news_one:
                Intent intent1 = new Intent(mContext, NewsActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.rl_news_three:
                Intent intent3 = new Intent(mContext, DeviceTypeActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_news_two:
                Intent intent2 = new Intent(mContext, NewsActivity.class);
                // Type 2 makes NewsActivity load the help page.
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
        }
    }


    /**
     * 获取当前版本，找不到包信息时返回空串
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名
        try {
            // Flags 0 asks for only the basic package info, which already includes versionName.
            return packageManager.getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
