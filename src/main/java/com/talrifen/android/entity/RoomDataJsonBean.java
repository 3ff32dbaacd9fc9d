/*
 * Gson reads the "room" array into room; the list is null, not empty, when the key is absent.
 */
package com.talrifen.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cloud's room list of the account.
 */
public class RoomDataJsonBean {
    @SerializedName("room")
    public List<RoomBean> room;
}
