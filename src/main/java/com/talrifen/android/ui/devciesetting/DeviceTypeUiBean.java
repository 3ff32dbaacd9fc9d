/*
 * Holds a device type number and its selected flag for the UI.
 */
package com.talrifen.android.ui.devciesetting;

public class DeviceTypeUiBean {

    public DeviceTypeUiBean(int type,boolean blSelect) {
        this.type = type;
        this.blSelect = blSelect;
    }

    public int type;
    public boolean blSelect;

}
