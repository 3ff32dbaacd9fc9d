package com.hiflying.smartlink;

/**
 * Stand-in for the HiFlying SmartLink listener; called on the main thread.
 */
public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
