/*
 * Builds the JSON body for a throwable: a single "trace" when it has no cause, a "trace_chain"
 * array when it has one, and a placeholder message for null. Suppressed throwables appear only in
 * the chain form, because toJson does not follow them.
 */
package com.minevel.internal.ads.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThrowableJson extends JSONObject {
    public ThrowableJson(Throwable throwable) throws JSONException {
        if (throwable != null) {
            if (throwable.getCause() == null) {
                put("trace", ErrorReporter.toJson(throwable));
            } else {
                put("trace_chain", ErrorReporter.toJsonChain(throwable,
                        new JSONArray()));
            }
        } else {
            put("message", new JSONObject().put("body", "(EMPTY)"));
        }
    }
}
