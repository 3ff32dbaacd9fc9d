/*
 * Hosts the main content area: each add method sets the title text and replaces whatever fragment
 * sits in fl_main with a new page instance. A page is chosen in one of three ways: by a direct
 * call, by the numeric id that setInitView receives from MainActivity, or by an observer
 * notification handled in notifyUpdate. init wires the menu button back to the hosting activity,
 * registers with NotifyListenerManager, requests permissions and shows the heating page first.
 * onDestroy unregisters, so notifications reach this fragment only while it exists.
 */
package com.talrifen.android.ui.main;

import android.Manifest;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;
import com.talrifen.android.observer.INotifyListener;
import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.observer.NotifyObject;
import com.talrifen.android.ui.contactus.ContactUsFragment;
import com.talrifen.android.ui.contactus.NewsFragment;
import com.talrifen.android.ui.devciesetting.AddDeviceFragment;
import com.talrifen.android.ui.devciesetting.AddressFragment;
import com.talrifen.android.ui.devciesetting.DeviceWifiFragment;
import com.talrifen.android.ui.devciesetting.DevicesListFragment;
import com.talrifen.android.ui.devciesetting.RemoveDeviceFragment;
import com.talrifen.android.ui.devciesetting.ReviseDeviceAddressFragment;
import com.talrifen.android.ui.leftDeviceFragment.BoilerControlFragment;
import com.talrifen.android.ui.leftDeviceFragment.HeatingControlFragment;
import com.talrifen.android.ui.leftDeviceFragment.HotWaterControlFragment;
import com.talrifen.android.ui.time.fragment.TimeProgrammingFragment;
import com.talrifen.android.utils.PermissionsUtils;

public class FragmentMain extends BaseFragment implements INotifyListener{
    @BindView(R.id.iv_main_menu)
    ImageView ivMainMenu;
    @BindView(R.id.tv_main_text)
    TextView tvMainText;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    /**
     * All five permissions are requested together in init through PermissionsUtils.
     */
    String[] permissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.RECORD_AUDIO
            };
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    protected void init() {
        // The activity field is the reference MainActivity hands over through setActivity, so the
        // button switches the pager to the menu page. Any exception is printed and swallowed, so a
        // failure there leaves the current page showing instead of ending the app.
        ivMainMenu.setOnClickListener(v->{
          try {
              activity.setCuttentLeftFragment();
          }catch (Exception e)
          {
              e.printStackTrace();
          }
        });
        // Registering before the first page is shown lets any notification that arrives afterwards
        // swap the content through notifyUpdate.
        registerListener();
        PermissionsUtils.getInstance().chekPermissions(getActivity(), permissions, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {

            }

            @Override
            public void forbitPermissons() {

            }
        });
        // The heating page is the default content, the same page that setInitView shows for id 1.
        addHeatingControlFragment();
    }
     //得到采暖 控制页面
    public void addHeatingControlFragment()
    {
        tvMainText.setText("采暖控制");
        HeatingControlFragment heatingControlFragment=new HeatingControlFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment currently fills fl_main, so only one page is shown at
        // a time. No back stack entry is added, so the back key does not bring back the previous
        // page.
        transaction.replace(R.id.fl_main, heatingControlFragment);
        transaction.commit();
    }
    /**
     * Each add method follows the same pattern: set the title first, then replace the content with
     * a new instance, so a page's earlier state is never reused.
     */
    public void addHotWaterControlFragment()
    {
        tvMainText.setText("热水控制");
        HotWaterControlFragment hotWaterControlFragment=new HotWaterControlFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,hotWaterControlFragment);
        transaction.commit();
    }  public void addBoilerControlFragment()
    {
        tvMainText.setText("锅炉控制");
        BoilerControlFragment boilerControlFragment=new BoilerControlFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,boilerControlFragment);
        transaction.commit();
    }
    public void addtimeProgrammingFragment()
    {
        tvMainText.setText("时间编程");
        TimeProgrammingFragment timeProgrammingFragment=new TimeProgrammingFragment();
        // Unlike the other add methods, this one checks for a missing fragment manager, for
        // example when the fragment is not attached. In that case the title still changes but the
        // content stays as it was.
        FragmentManager fm = null;
        if (getFragmentManager() != null) {
            fm = getFragmentManager();
        }
        FragmentTransaction transaction = null;
        if (fm != null) {
            transaction = fm.beginTransaction();
        }
        if (transaction != null) {
            transaction.replace(R.id.fl_main, timeProgrammingFragment);
            transaction.commit();
        }
    }
    public void addContactUsFragment()
    {
        tvMainText.setText("联系我们");
        ContactUsFragment contactUsFragment=new ContactUsFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main, contactUsFragment);
        transaction.commit();
    }
    public void addNewsFragment()
    {
        tvMainText.setText("信息");
        NewsFragment newsFragment=new NewsFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main, newsFragment);
        transaction.commit();
    }
    public void addAddressFragment()
    {
        tvMainText.setText("住址设置");
        AddressFragment addressFragment=new AddressFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,addressFragment);
        transaction.commit();
    }
    public  void  addDevicesListFragment()
    {
        tvMainText.setText("区域设置");
        DevicesListFragment devicesListFragment=new DevicesListFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,devicesListFragment);
        transaction.commit();
    }
    public void addDeviceWifiFragment()
    {
        tvMainText.setText("WIFI配置设备");
        DeviceWifiFragment deviceWifiFragment=new DeviceWifiFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,deviceWifiFragment);
        transaction.commit();
    }
    public void addReviseDeviceAddressFragment()
    {
        tvMainText.setText("修改设备地址");
        ReviseDeviceAddressFragment reviseDeviceAddressFragment=new ReviseDeviceAddressFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,reviseDeviceAddressFragment);
        transaction.commit();
    }
    public void addRemoveDeviceFragment()
    {
        tvMainText.setText("移除设备");
        RemoveDeviceFragment removeDeviceFragment=new RemoveDeviceFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,removeDeviceFragment);
        transaction.commit();
    }
    public void addAddDeviceFragment()
    {
        tvMainText.setText("添加设备");
        AddDeviceFragment addDeviceFragment=new AddDeviceFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main,addDeviceFragment);
        transaction.commit();
    }
    /**
     * Changes only the title, without touching the page in fl_main.
     */
    public void settext(String text)
    {
        tvMainText.setText(text);
    }
    public void setInitView(int id)
     {
         // Maps page ids to pages; for example, setInitView(19) shows the Wi-Fi device page. Ids 7
         // to 16, and any value not listed, change neither the page nor the title.
         switch (id)
         {
             case 1:
                 addHeatingControlFragment();
                 break;
             case 2:
                 addHotWaterControlFragment();
                 break;
             case 3:
                 addBoilerControlFragment();
                 break;
             case 4:
                 addtimeProgrammingFragment();
                 break;
             case 5:
                 addContactUsFragment();
                 break;
             case 6:
                 addNewsFragment();
                 break;
             case 17:
                 addAddressFragment();
                 break;
             case 18:
                 addDevicesListFragment();
                 break;
             case 19:
                 addDeviceWifiFragment();
                 break;
             case 20:
                 addReviseDeviceAddressFragment();
                 break;
             case 21:
                 addRemoveDeviceFragment();
                 break;
             case 22:
                 addAddDeviceFragment();
                 break;
         }
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further notifications from reaching a fragment whose views are
        // gone.
        unRegisterListener();
    }

    @Override
    public void notifyUpdate(NotifyObject object) {
        // Only two notification codes switch the page: 1 shows the Wi-Fi device page and 4 shows
        // the heating page. All other codes are ignored. MainActivity's notifyUpdate also handles
        // code 1, but there it refreshes devices and enables swiping.
        switch (object.what)
        {
            case 1:
                addDeviceWifiFragment();
                break;
            case 4:
                addHeatingControlFragment();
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
