/*
 * Mutable device status record: id, model, state and error codes, message and a string data list,
 * plus toPush taking a model.
 */
package com.evnovo.device.common;

import java.util.List;

public interface IStatus {
    void toPush(String model);
    List<String> getData();
    String getDeviceId();
    String getModel();
    int getStateCode();
    int getErrorCode();
    String getMsg();
    void setData(List<String> data);
    void setDeviceId(String deviceId);
    void setModel(String model);
    void setStateCode(int state);
    void setErrorCode(int error_code);
    void setMsg(String msg);
}
