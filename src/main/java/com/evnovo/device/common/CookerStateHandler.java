/*
 * Turns a raw JSON string result into a CookerStatus with Gson and keeps it for getStatus. It then
 * passes the status to the abstract onSucceed(CookerStatus), while failures go to onFailure
 * unchanged.
 */
package com.evnovo.device.common;

import com.evnovo.device.bean.CookerStatus;
import com.google.gson.Gson;

public abstract class CookerStateHandler implements CommonHandler<String>
{
    private Gson gson = new Gson();
    private CookerStatus status = null;
    private String model;
    private int version;

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public CookerStatus getStatus() {
        return status;
    }

    @Override
    public void onSucceed(String s) {
        // Status stays null until the first successful callback, and each later success replaces
        // it.
        status = gson.fromJson(s, CookerStatus.class);
        onSucceed(status);
    }

    @Override
    public void onFailed(int code, String message) {
        onFailure(code,message);
    }

    public abstract void onFailure(int code, String message);
    public abstract void onSucceed(CookerStatus status);
}
