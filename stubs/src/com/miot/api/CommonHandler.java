// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.api;

public interface CommonHandler<T> {
    void onSucceed(T result);
    void onFailed(int code, String message);
}
