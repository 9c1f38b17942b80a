/*
 * Contract for managing devices: adding and deleting cloud devices, a set of WAN devices with put,
 * get, remove and clear, and query, firmware and sharing operations.
 */
package com.evnovo.device.common;

import java.util.List;

public interface ICmDeviceManager {
    void addCloudDevice(IDevice device);
    void delCloudDevice(IDevice device);
    void clearWanDevices(IDevice cookerType);
    void putWanDevice(IDevice device);
    List<IDevice> getWanDevices();
    IDevice getWanDevice(IDevice device);
    void removeWanDevice(IDevice device);
    void queryWanDevices(CommonHandler<IDevice> handler);
    void queryFirmware(IDevice device);
    void upgradeFirmware(IDevice device);
    void shareDevice(IDevice device);
}
