/*
 * Callback for operations with no result value: success, or failure code and message.
 */
package com.evnovo.device.common;

public interface CompletionHandler {
    public void onSucceed();
    public void onFailed(int code, String message);
}
