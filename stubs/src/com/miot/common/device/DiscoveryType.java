// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.device;

public enum DiscoveryType {
    MIOT_WIFI, MIOT_BLE
}
