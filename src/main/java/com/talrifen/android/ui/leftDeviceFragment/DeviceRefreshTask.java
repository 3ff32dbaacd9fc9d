package com.talrifen.android.ui.leftDeviceFragment;

import java.util.TimerTask;

/**
 * Periodic refresh of the heating panel.
 */
class DeviceRefreshTask extends TimerTask {

    final HeatingControlFragment heatingFragment;

    DeviceRefreshTask(HeatingControlFragment heatingControlFragment) {
        heatingFragment = heatingControlFragment;
    }

    @Override
    public void run() {
        // Reads roomId on every tick, so a newly chosen room applies from the next run.
        heatingFragment.getDevcies(heatingFragment.roomId);
    }
}
