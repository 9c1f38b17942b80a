/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.evnovo.device.http.api;

public interface UserApi {
}
