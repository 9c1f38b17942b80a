// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.abstractdevice;

import com.miot.common.device.Service;

public abstract class AbstractService {
    private Service service;

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }
}
