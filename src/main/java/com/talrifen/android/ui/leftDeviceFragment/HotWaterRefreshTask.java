/*
 * TimerTask that, on each firing, reloads the hot-water fragment's devices for that fragment's
 * room, just like the heating task.
 */
package com.talrifen.android.ui.leftDeviceFragment;

import java.util.TimerTask;

class HotWaterRefreshTask extends TimerTask {

	final HotWaterControlFragment fragment;

	HotWaterRefreshTask(HotWaterControlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// This runs on the Timer thread and reloads the fragment's current roomId.
		fragment.getDevcies(fragment.roomId);
	}
}
