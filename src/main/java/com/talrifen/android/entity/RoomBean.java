/*
 * Gson fills roomId and roomName from room_id and room_name; a missing key leaves 0 or null.
 */
package com.talrifen.android.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One room (address) of the account.
 */
public class RoomBean {
    @SerializedName("room_id")
    public int roomId;
    @SerializedName("room_name")
    public String roomName;
}
