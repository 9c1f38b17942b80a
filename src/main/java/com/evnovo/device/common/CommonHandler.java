/*
 * Callback that receives either a typed result or a failure code and message.
 */
package com.evnovo.device.common;

public interface CommonHandler<T> {
    public void onSucceed(T t);
    public void onFailed(int code, String message);
}
