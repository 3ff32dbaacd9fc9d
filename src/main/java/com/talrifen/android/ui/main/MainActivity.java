/*
 * Hosts a two-page ViewPager, with FragmentLeft as page 0 and FragmentMain as page 1. It opens on
 * page 1 with swiping disabled and changes page when the fragments ask, passing content page ids
 * on to FragmentMain.setInitView. It also listens to NotifyListenerManager to refresh devices,
 * toggle swiping or send the user back to login when the session times out. The back key needs a
 * second press within two seconds to exit.
 */
package com.talrifen.android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.databinding.ActivityMainBinding;
import com.talrifen.android.observer.INotifyListener;
import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.observer.NotifyObject;
import com.talrifen.android.ui.login.LoginActivity;
import com.talrifen.android.utils.PreferencesUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements INotifyListener {
    ActivityMainBinding binding;
    /**
     * The list order is the pager order: index 0 is the menu and index 1 is the content, and
     * setCurrentItem calls elsewhere depend on this.
     */
    ArrayList<BaseFragment> fragmentContainter=new ArrayList<>();
    FragmentLeft fragmentLeft;
    FragmentMain fragmentMain;
    @Override
    public int getLayoutId() {
        // Returns 0 because onCreate sets the content view itself through DataBindingUtil to
        // obtain the binding.
        return 0;
    }

    @Override
    public void init() {

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Registered at the start of onCreate, before the fragments exist. A notification that
        // arrives this early and calls fragmentLeft would find it still null.
        registerListener();
        fragmentLeft=new FragmentLeft();
        fragmentMain=new FragmentMain();
        // After a recreation the pager shows the fragments the manager restored, so the fields take those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentLeft) fragmentLeft = (FragmentLeft) fragment;
            if (fragment instanceof FragmentMain) fragmentMain = (FragmentMain) fragment;
        }
        // Both fragments get this activity (new ones before the pager creates them), so their calls
        // back into it can work.
        fragmentLeft.setActivity(this);
        fragmentMain.setActivity(this);
        fragmentContainter.add(fragmentLeft);
        fragmentContainter.add(fragmentMain);
        // getItem returns the stored instances, so the pager shows exactly the fragments that
        // received setActivity above.
        binding.vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentContainter.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentContainter.get(position);
            }
        });
        binding.vpMain.setScrollable(false);//设置不能滚动
        binding.vpMain.setCurrentItem(1);//设置进去主界面主要的内容界面
    }
    /**
     * Shows the content page and then asks FragmentMain for a page. For example, position 4 shows
     * time programming; the ids follow setInitView's mapping.
     */
    public void setFragmentMainView(int position)
    {
        binding.vpMain.setCurrentItem(1);
        fragmentMain.setInitView(position);
    }  public void setFragmentMainView()
    {
        binding.vpMain.setCurrentItem(1);
    }

    public void setCuttentLeftFragment()
    {
        try {
            // The device list is refreshed before the menu page is shown. If the refresh throws,
            // the page change is skipped and the exception is only printed.
            fragmentLeft.getDevcies();
            binding.vpMain.setCurrentItem(0);//设置进入菜单

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Holds the time of the last back press that showed the toast. The starting value of 2000
     * makes the first check large, so the first press always shows the toast. Example: a press at
     * 10,000 ms stores 10,000. A press at 11,500 gives 1,500, which is not over 2000, so the app
     * exits. A press at 12,500 gives 2,500, so the toast shows again.
     */
    private long firstTime=2000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN)
        {
            if(System.currentTimeMillis()-firstTime>2000)
            {
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                firstTime=System.currentTimeMillis();
            }else{
                finish();
                // finish alone would close only this activity; System.exit also ends the process.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void notifyUpdate(NotifyObject object) {
        // Code 1 refreshes devices and allows swiping to the menu, code 2 disables swiping again,
        // and code 3 is a session timeout. Other codes are ignored.
        switch (object.what)
        {
            case 1://获取当前所有设备
                fragmentLeft.getDevcies();
                binding.vpMain.setScrollable(true);//设置可以滚动了
                break;
            case 2://设置不能滚动
                binding.vpMain.setScrollable(false);
                break;
            case 3://登录超时
                try {
                    // Stored preferences are cleared before login opens, and this activity
                    // finishes afterwards, so back from the login screen does not return here.
                    PreferencesUtil.clearPreferences(mContext);
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                    Toast.makeText(mContext, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                    finish();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            break;
       }

    }

    //观察者注册接口
    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }
    //观察者注册解除接口
    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }
}
