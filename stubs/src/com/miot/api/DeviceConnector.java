// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.api;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

public class DeviceConnector {
    public void connectToCloud(AbstractDevice device, CompletionHandler handler) throws MiotException {
        if (MiotManager.getDeviceManager().findDevice(device.getDeviceId()) != null) {
            handler.onSucceed();
        } else {
            handler.onFailed(-1, "device not found");
        }
    }
}
