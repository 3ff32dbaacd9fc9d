/*
 * Mutable static int codes naming the home and content data-change events.
 */
package com.talrifen.android.observer;

public class NotifyObjCode {
    /**
     * home界面数据变化
     */
    public static int DEVICE_HOME_UPDATE = 1001;

    /*内容界面数据变化*/
    public static int DEVICE_Content_UPDATE = 1002;

}
