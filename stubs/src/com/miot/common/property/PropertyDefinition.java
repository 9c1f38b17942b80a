// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.property;

public class PropertyDefinition {
    private final String name;
    private final boolean notifiable;

    public PropertyDefinition(String name, boolean notifiable) {
        this.name = name;
        this.notifiable = notifiable;
    }

    public String getName() {
        return name;
    }

    public boolean isNotifiable() {
        return notifiable;
    }
}
