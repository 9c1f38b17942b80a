/*
 * Lazily builds and caches one service per device through the subclass's createService. It also
 * answers common queries from the wrapped Device record: the model, whether the current user owns
 * the device, and a firmware version taken from the device's extra map.
 */
package com.evnovo.device.model;

import com.evnovo.device.common.IDevice;
import com.evnovo.device.common.IDeviceService;
import com.evnovo.device.utils.Utils;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;

public abstract class CMDevice extends AbstractDevice implements IDevice {

    /**
     * Null until the first getDeviceService call, then reused for the life of this object.
     */
    private IDeviceService iDeviceService;

    @Override
    public abstract IDeviceService createService() ;

    @Override
    public IDeviceService getDeviceService() {
        // Creation is deferred to first use, so a subclass's createService runs at most once per
        // instance while the field stays set.
        if (iDeviceService == null) {
            iDeviceService = createService();
        }
        return iDeviceService;
    }

    @Override
    public String getModel() {
        return getDeviceModel();
    }

    @Override
    public boolean canShare() {
        // Without a device or ownership record, sharing is refused rather than failing.
        if (getDevice() != null && getDevice().getOwnership() != null) {
            return getDevice().getOwnership().equals(Device.Ownership.MINE);
        } else {
            return false;
        }
    }

    @Override
    public int getFirmwareVersion() {
        String v = "";
        if (getDevice() != null && getDevice().getExtra() != null) {
            v = String.valueOf(getDevice().getExtra().get("mcu_version"));
        }
        // Without a device or extra map, v stays empty and the result is -1.
        if (v == null || "".equals(v))
            return -1;
        return Utils.parseDecimal(v);
    }
}
