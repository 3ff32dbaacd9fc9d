/*
 * A single shared registry that delivers a NotifyObject to registered listeners whose runtime
 * class is exactly the requested one; getInstance creates it lazily under a lock.
 */
package com.talrifen.android.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通知管理：把消息发给注册了的、类正好是指定类的监听者
 */
public class NotifyListenerManager {
    private static NotifyListenerManager instance;
    /**
     * Copy-on-write, so a listener may register or unregister during notifyListener while the loop
     * keeps iterating the snapshot it started with.
     */
    private final List<INotifyListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized NotifyListenerManager getInstance() {
        if (instance == null) {
            instance = new NotifyListenerManager();
        }
        return instance;
    }

    public void registerListener(INotifyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(INotifyListener listener) {
        listeners.remove(listener);
    }

    public void notifyListener(NotifyObject object, Class<?> clazz) {
        for (INotifyListener listener : listeners) {
            // Exact class match: a subclass instance is skipped when its superclass is requested.
            if (listener.getClass() == clazz) {
                listener.notifyUpdate(object);
            }
        }
    }

    public void notifyListener(Class<?> clazz) {
        notifyListener(new NotifyObject(), clazz);
    }
}
