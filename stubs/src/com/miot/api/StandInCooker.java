// Stand-in for the MIoT SDK (com.miot, not served by any registry): the one made-up cooker of the stand-in account,
// kept in memory. It answers the device RPCs the evnovo SDK sends (get_prop, set_start, set_func, set_menu, ...),
// records the last program it was sent, and pushes its run state to property listeners.
package com.miot.api;

import com.miot.common.device.ConnectionType;
import com.miot.common.device.Device;
import com.miot.common.device.Service;
import com.miot.common.device.invocation.PropertyInfo;
import com.miot.common.property.Property;
import com.miot.common.property.PropertyDefinition;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StandInCooker {
    public static final String DEVICE_ID = "standin.cooker.1";
    public static final String SERVICE_TYPE = "urn:schemas-mi-com:service:EvnoVo:CookerService:1";

    private static StandInCooker instance;

    private final Device device;
    private final List<Object[]> listeners = new ArrayList<>();
    private String state = "waiting";
    private String program;
    private final List<String> calls = new ArrayList<>();

    public static synchronized StandInCooker get() {
        if (instance == null) instance = new StandInCooker();
        return instance;
    }

    /** Back to a fresh cooker (standby, no program). */
    public static synchronized void reset() {
        instance = null;
    }

    private StandInCooker() {
        device = new Device(DEVICE_ID, "Stand-in cooker", "evnovo.cooker.normal1", new Device.Type("EvnoVoCooker"),
                ConnectionType.MIOT_WAN, Device.Ownership.MINE, "192.168.1.50");
        device.getExtra().put("mcu_version", "30");
        Service service = new Service(SERVICE_TYPE);
        service.getProperties().add(new Property(new PropertyDefinition("runstatus", true)));
        device.addService(service);
    }

    public Device getDevice() { return device; }
    /** The data of the last set_start, or null before any. */
    public synchronized String getProgram() { return program; }
    public synchronized String getState() { return state; }
    /** Methods received, in order. */
    public synchronized List<String> getCalls() { return new ArrayList<>(calls); }

    synchronized String rpc(String method, JSONArray params) {
        calls.add(method);
        String first = params != null ? params.optString(0, "") : "";
        try {
            JSONObject reply = new JSONObject().put("code", 0).put("message", "ok");
            switch (method) {
                case "get_prop":
                    return reply.put("result", statusList()).toString();
                case "set_start":
                    program = first;
                    setState("running");
                    break;
                case "set_func":
                    if (first.startsWith("end")) setState("waiting");
                    break;
                default:
                    break;
            }
            return reply.put("result", new JSONArray().put("ok")).toString();
        } catch (org.json.JSONException e) {
            return "{\"code\":-1,\"message\":\"" + e.getMessage() + "\"}";
        }
    }

    /** The 13 get_prop fields the SDK reads: state first; recipe id, step and times zero. */
    private JSONArray statusList() {
        JSONArray a = new JSONArray();
        a.put(state).put("0").put("0000000000").put("").put("0").put("0").put("0")
                .put("").put("").put("").put("0").put("0000000000000000000000000000000000").put("");
        return a;
    }

    private void setState(String newState) {
        state = newState;
        for (Object[] l : new ArrayList<>(listeners)) {
            PropertyInfo info = (PropertyInfo) l[0];
            Property p = info.getProperty("runstatus");
            if (p != null) {
                p.setValue(newState);
                ((DeviceManipulator.PropertyChangedListener) l[1]).onPropertyChanged(info, "runstatus");
            }
        }
    }

    synchronized void addListener(PropertyInfo info, DeviceManipulator.PropertyChangedListener listener) {
        listeners.add(new Object[]{info, listener});
    }

    synchronized void removeListeners(PropertyInfo info) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (((PropertyInfo) listeners.get(i)[0]).getService() == info.getService()) listeners.remove(i);
        }
    }
}
