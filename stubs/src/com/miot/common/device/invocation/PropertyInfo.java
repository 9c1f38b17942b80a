// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.device.invocation;

import com.miot.common.device.Service;
import com.miot.common.property.Property;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropertyInfo {
    private final Service service;
    private final Map<String, Property> properties = new LinkedHashMap<>();

    PropertyInfo(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public void addProperty(Property property) {
        properties.put(property.getDefinition().getName(), property);
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    public Object getValue(String name) {
        Property p = properties.get(name);
        return p == null ? null : p.getValue();
    }
}
