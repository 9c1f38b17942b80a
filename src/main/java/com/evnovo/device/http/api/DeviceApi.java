/*
 * Declares registration of a single device given through its IDevice interface.
 */
package com.evnovo.device.http.api;

import com.evnovo.device.common.IDevice;

public interface DeviceApi {
    void regDevice(IDevice device);
}
