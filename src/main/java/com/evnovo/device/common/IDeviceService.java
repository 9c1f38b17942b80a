/*
 * Runs named device methods with JSON arguments and reads or creates IStatus objects.
 */
package com.evnovo.device.common;

import org.json.JSONArray;

public interface IDeviceService {

    void cookMethod(String method, JSONArray args, CommonHandler<String> handler);
    void getProp(CommonHandler<IStatus> handler);
    IStatus createStatus();

    IStatus getStatus();
}
