/*
 * Parcelable device description: identity, model, online state and firmware version, plus access
 * to a service object.
 */
package com.evnovo.device.common;

import android.os.Parcelable;

public interface IDevice extends Parcelable {
    boolean isOnline();
    int getFirmwareVersion();
    String getName();
    String getDeviceModel();
    String getModel();
    String getDeviceId();
    boolean canShare();
    IDeviceService createService();
    IDeviceService getDeviceService();
}
