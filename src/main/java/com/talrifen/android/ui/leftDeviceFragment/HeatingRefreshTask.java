/*
 * TimerTask that, every time its Timer fires, asks the heating fragment to reload its devices for
 * the room it currently holds.
 */
package com.talrifen.android.ui.leftDeviceFragment;

import java.util.TimerTask;

/**
 * Periodic refresh of the heating panel.
 */
class HeatingRefreshTask extends TimerTask {

    /**
     * The fragment whose getDevcies method and roomId field each run uses.
     */
    final HeatingControlFragment heatingFragment;

    HeatingRefreshTask(HeatingControlFragment heatingControlFragment) {
        heatingFragment = heatingControlFragment;
    }

    @Override
    public void run() {
        // Reads roomId on every tick, so a newly chosen room applies from the next run.
        heatingFragment.getDevcies(heatingFragment.roomId);
    }
}
