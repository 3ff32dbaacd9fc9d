/*
 * Gson maps an "89" hub's device JSON onto this class: hub-wide fields plus four BdevBean slots,
 * each holding one sub-device with its schedule in TimeSlotBean entries. BdevBean and TimeSlotBean
 * are Serializable. BdevBean also carries blSelect and bdevKey, which have no SerializedName.
 */
package com.talrifen.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Device JSON of an "89" hub; "88" and "87" devices are read straight into a BdevBean.
 */
public class DevicesBean {
    @SerializedName("mac")
    public String mac;
    @SerializedName("dis_dev_name")
    public String disDevName;
    /**
     * Read from boiler_on_off at hub level; BdevBean has its own boiler_on_off for single devices,
     * and this field's name differs from the key.
     */
    @SerializedName("boiler_on_off")
    public String BolierOnOff;
    /**
     * A slot whose key is absent stays null, so each of bdev01 to bdev04 needs a null check before
     * use.
     */
    @SerializedName("bdev01")
    public BdevBean bdev01;
    @SerializedName("bdev02")
    public BdevBean bdev02;
    @SerializedName("bdev03")
    public BdevBean bdev03;
    @SerializedName("bdev04")
    public BdevBean bdev04;

    /**
     * One sub-device (or a whole "88"/"87" device); blSelect and bdevKey are screen state only.
     */
    public static class BdevBean implements Serializable {
        /**
         * Every state and temperature field in BdevBean is a String, exactly as in the JSON, so
         * numbers must be parsed before arithmetic or comparison.
         */
        @SerializedName("connect_state")
        public String connectState;
        @SerializedName("region_type")
        public String regionType;
        @SerializedName("device_name")
        public String deviceName;
        @SerializedName("mac")
        public String mac;
        /**
         * Has no SerializedName, so Gson would read and write it under the key blSelect; it is
         * false after parsing unless the JSON has that key.
         */
        public boolean blSelect;
        /**
         * The hub slot this sub-device was read from ("bdev01" to "bdev04"), set where a list of
         * connected sub-devices is built; null for an "88"/"87" device.
         */
        public String bdevKey;
        @SerializedName("on_off")
        public String onOff;
        @SerializedName("dis_temp")
        public String disTemp;
        @SerializedName("temp_max")
        public String tempMax;
        @SerializedName("temp_min")
        public String tempMin;
        @SerializedName("dis_setting_temp")
        public String disSettingTemp;
        @SerializedName("out_mt")
        public String outMt;
        @SerializedName("save_mt")
        public String saveMt;
        @SerializedName("cof_mt")
        public String cofMt;
        @SerializedName("heating_mode")
        public String heatingMode;
        @SerializedName("water_temp")
        public String waterTemp;
        @SerializedName("water_setting_temp")
        public String waterSettingTemp;
        @SerializedName("boiler_on_off")
        public String boilerOnOff;
        @SerializedName("current_bolier_temp")
        public String currentBolierTemp;
        @SerializedName("bolier_setting_temp")
        public String bolierSettingTemp;
        @SerializedName("boiler_mode")
        public String boilerMode;
        @SerializedName("per_hours")
        public String perHours;
        @SerializedName("sta_sto_mins")
        public String staStoMins;
        @SerializedName("forced_start_and_stop")
        public String forcedStartAndStop;
        /**
         * Null when time_slot is absent; Gson builds the list as an ArrayList, which keeps
         * BdevBean serializable.
         */
        @SerializedName("time_slot")
        public List<TimeSlotBean> timeSlot;
    }

    /**
     * One of the four schedule slots (起床/离家/到家/睡眠): weekday and weekend time and temperature.
     */
    public static class TimeSlotBean implements Serializable {
        /**
         * These fields are typed as numbers, unlike BdevBean's string fields, so Gson parses them,
         * and a missing key leaves 0.
         */
        @SerializedName("wd_hour")
        public int wdHour;
        @SerializedName("wd_minute")
        public int wdMinute;
        @SerializedName("wd_temp")
        public double wdTemp;
        @SerializedName("we_hour")
        public int weHour;
        @SerializedName("we_minute")
        public int weMinute;
        @SerializedName("we_temp")
        public double weTemp;
    }
}
