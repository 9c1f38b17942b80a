/*
 * Makes a plain GET string request that also reports the response's HTTP status code through a
 * callback before the body is parsed. EventTracker uses this to pass the status along with the
 * body to its listener.
 */
package com.minevel.internal.ads.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class TrackingRequest extends StringRequest {

    public final EventTracker.StatusCallback statusCallback;

    public TrackingRequest(String url, Response.Listener<String> ok,
                           Response.ErrorListener errorListener, EventTracker.StatusCallback callback) {
        super(Method.GET, url, ok, errorListener);
        statusCallback = callback;
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        statusCallback.accept(response.statusCode);
        return super.parseNetworkResponse(response);
    }
}
