// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.device;

import com.miot.common.property.Property;

import java.util.ArrayList;
import java.util.List;

public class Service {
    private final String type;
    private final List<Property> properties = new ArrayList<>();

    public Service(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
