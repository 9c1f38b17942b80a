// Stand-in for the MIoT SDK (com.miot, not served by any registry): the one made-up cooker of the stand-in account,
// kept in memory. It answers the device RPCs the evnovo SDK sends (get_prop, set_start, set_func, set_menu, ...),
// records the last program it was sent, and pushes its run state to property listeners. While it runs a program
// of the vendor's recipes it reports that recipe's id and the program's minutes.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInCooker {
    public static final String DEVICE_ID = "standin.cooker.1";
    public static final String SERVICE_TYPE = "urn:schemas-mi-com:service:EvnoVo:CookerService:1";

    private static StandInCooker instance;
    /** The vendor's cooker recipes, program to recipe id (the stand-in recipe server's data). */
    private static final Map<String, Integer> RECIPE_IDS = new HashMap<>();

    private final Device device;
    private final List<Object[]> listeners = new ArrayList<>();
    private String state = "waiting";
    private String program;
    private int recipeId;
    private int minutes;
    private final List<String> calls = new ArrayList<>();

    public static synchronized StandInCooker get() {
        if (instance == null) instance = new StandInCooker();
        return instance;
    }

    /** A recipe of the vendor's recipe server: the program that runs it and its id. */
    public static synchronized void knowRecipe(String program, int id) {
        RECIPE_IDS.put(program, id);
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
                    Integer id = RECIPE_IDS.get(first);
                    recipeId = id != null ? id : 0;
                    // The program's start time: its bytes 2 and 3, in minutes.
                    minutes = first.length() >= 8 ? Integer.parseInt(first.substring(4, 8), 16) : 0;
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

    /** The 13 get_prop fields the SDK reads: state, the recipe id (hex), step, times and minutes left. */
    private JSONArray statusList() {
        JSONArray a = new JSONArray();
        a.put(state).put(Integer.toHexString(recipeId)).put("0000000000").put("").put("0").put("0").put(String.valueOf(minutes))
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
