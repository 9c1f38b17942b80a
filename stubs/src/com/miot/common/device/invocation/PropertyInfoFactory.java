// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.device.invocation;

import com.miot.common.device.Service;

public class PropertyInfoFactory {
    public static PropertyInfo create(Service service) {
        return new PropertyInfo(service);
    }
}
