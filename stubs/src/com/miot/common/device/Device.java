// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.device;

import java.util.HashMap;
import java.util.Map;

public class Device {
    public enum Ownership { MINE, OTHERS, NOONES }

    public static class Type {
        private final String name;

        public Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final String deviceId;
    private final String name;
    private final String deviceModel;
    private final Type type;
    private final ConnectionType connectionType;
    private final Ownership ownership;
    private final String address;
    private final Map<String, Object> extra = new HashMap<>();
    private final Map<String, Service> services = new HashMap<>();
    private boolean online = true;

    public Device(String deviceId, String name, String deviceModel, Type type, ConnectionType connectionType,
                  Ownership ownership, String address) {
        this.deviceId = deviceId;
        this.name = name;
        this.deviceModel = deviceModel;
        this.type = type;
        this.connectionType = connectionType;
        this.ownership = ownership;
        this.address = address;
    }

    public String getDeviceId() { return deviceId; }
    public String getName() { return name; }
    public String getDeviceModel() { return deviceModel; }
    public Type getType() { return type; }
    public ConnectionType getConnectionType() { return connectionType; }
    public Ownership getOwnership() { return ownership; }
    public String getAddress() { return address; }
    public Map<String, Object> getExtra() { return extra; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public double getLatitude() { return 0d; }
    public double getLongitude() { return 0d; }

    public void addService(Service service) {
        services.put(service.getType(), service);
    }

    public Service getService(String type) {
        return services.get(type);
    }
}
