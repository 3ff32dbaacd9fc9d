package com.talrifen.android.observer;

/**
 * 所有的activity和fragment都可实现该接口，重写方法即可
 * 然后正常使用
 */
public interface INotifyListener {
    // 注册监听
    void registerListener();

    // 取消注册
    void unRegisterListener();

    // 接收通知
    void notifyUpdate(NotifyObject data);

}
