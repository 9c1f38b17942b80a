// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.property;

public class Property {
    private final PropertyDefinition definition;
    private Object value;

    public Property(PropertyDefinition definition) {
        this.definition = definition;
    }

    public PropertyDefinition getDefinition() {
        return definition;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isValueValid() {
        return value != null;
    }
}
