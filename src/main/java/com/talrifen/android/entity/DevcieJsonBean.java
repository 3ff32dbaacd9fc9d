/*
 * Gson fills this from the device-list response, turning the data array into DataBean objects
 * keyed by the SerializedName values rather than the field names.
 */
package com.talrifen.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cloud's device list: one entry per bound device, its own state kept as a JSON string.
 */
public class DevcieJsonBean {
    /**
     * Null, not empty, when the response has no data key.
     */
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("devices_id")
        public int devicesId;
        @SerializedName("devices_udid")
        public String devicesUdid;
        @SerializedName("devices_name")
        public String devicesName;
        /**
         * "89" hub with up to four sub-devices, "88" thermostat, "87" combi boiler.
         */
        @SerializedName("devices_type_code")
        public String devicesTypeCode;
        /**
         * Kept as an int; Gson leaves it 0 when on_line is absent.
         */
        @SerializedName("on_line")
        public int onLine;
        /**
         * The device's JSON, read both with Gson and with org.json.
         */
        @SerializedName("devices_json_object")
        public String devicesJsonObject;
    }
}
