// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.api;

import com.miot.common.people.People;

public class MiotManager {
    private static final PeopleManager peopleManager = new PeopleManager();
    private static final DeviceManager deviceManager = new DeviceManager();
    private static final DeviceConnector deviceConnector = new DeviceConnector();
    private static final DeviceManipulator deviceManipulator = new DeviceManipulator();

    public static PeopleManager getPeopleManager() { return peopleManager; }
    public static DeviceManager getDeviceManager() { return deviceManager; }
    public static DeviceConnector getDeviceConnector() { return deviceConnector; }
    public static DeviceManipulator getDeviceManipulator() { return deviceManipulator; }

    /** The signed-in user; with no sign-in (unavailable here) a plain local user with no access token. */
    public static People getPeople() {
        People p = peopleManager.getPeople();
        return p != null ? p : new People("local", "local", "", "");
    }
}
