package com.talrifen.android.ui.leftDeviceFragment;

import java.util.TimerTask;

class RefreshDevicesTask extends TimerTask {

	final HotWaterControlFragment fragment;

	RefreshDevicesTask(HotWaterControlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// This runs on the Timer thread and reloads the fragment's current roomId.
		fragment.getDevcies(fragment.roomId);
	}
}
