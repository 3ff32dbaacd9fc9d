/*
 * Message holder passed to INotifyListener.notifyUpdate: the what code tells a listener which case
 * to handle, and the other public fields carry whatever payload that case needs. The constructors
 * set what plus up to three other fields, and every other field keeps its Java default (null, 0 or
 * false) until a sender assigns it directly; the no-argument constructor leaves what at 0.
 */
package com.talrifen.android.observer;

import com.talrifen.android.blelink.LinkedModule;

import java.util.ArrayList;

/**
 * 通知消息对象封装
 */
public class NotifyObject {

    public int what;
    /**
     * Raw ArrayList, so receivers have to cast the elements themselves.
     */
    public ArrayList list;
    public String str;
    public int position;
    public Object object;
    public String name;
    public String mac;
    public boolean blOnline;
    public LinkedModule linkedModule;
    public String downLoad;
    public int update ;
    public int num;
    public String video_id;
    public String video_title;
    public NotifyObject() {
    }

    public NotifyObject(int what) {
        this.what = what;
    }

    public NotifyObject(int what, Object object) {
        this.what = what;
        this.object = object;
    }

    public NotifyObject(int what, boolean blOnline) {
        this.what = what;
        this.blOnline = blOnline;
    }

    public NotifyObject(int what, String name) {
        this.what = what;
        this.name = name;
    }

    public NotifyObject(int what, boolean blOnline, String mac, String name) {
        this.what = what;
        this.blOnline = blOnline;
        this.mac = mac;
        this.name = name;
    }

}
