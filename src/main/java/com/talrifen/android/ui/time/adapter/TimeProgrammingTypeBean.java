/*
 * Holds a label and a selection flag for one picker row.
 */
package com.talrifen.android.ui.time.adapter;

public class TimeProgrammingTypeBean {
    public String name;
    /**
     * The constructor always overwrites this default.
     */
    public boolean blSelect = false;

    public TimeProgrammingTypeBean(String name, boolean blSelect) {
        this.name = name;
        this.blSelect = blSelect;
    }
}
