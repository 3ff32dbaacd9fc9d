/*
 * Sample activity showing the listener lifecycle: it registers with the NotifyListenerManager
 * singleton in onCreate and unregisters in onDestroy, so it gets notifyUpdate calls only between
 * those two points. used() shows the two ways to send a notification aimed at this class, one
 * without a payload and one with it.
 */
package com.talrifen.android.observer;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class TestActivity extends Activity implements INotifyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerListener();
    }

    private void used() {
        //使用示例
        NotifyListenerManager.getInstance().notifyListener(TestActivity.class); // 通知所有控制类都注册的这个类的对象执行相关操作
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), TestActivity.class); // 通知所有控制类都注册的这个类的对象执行相关操作
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the manager from calling back into a destroyed activity.
        unRegisterListener();
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void notifyUpdate(NotifyObject data) {

        // 得到执行更新
        switch (data.what) {
            case 1:
                ArrayList list = data.list;

                break;
        }


        // equals is called on the literal, so a null str gives false instead of throwing.
        if ("".equals(data.str)) {

        }
    }


}
