package com.minevel.internal.ads.common;

import org.json.JSONArray;

/** JSON array helpers of the ad responses. */
public final class JsonArrays {
    private JsonArrays() {
    }

    /** The array's entries as strings; a missing array gives an empty one. */
    public static String[] toStringArray(JSONArray array) {
        if (array == null) {
            return new String[0];
        }
        String[] out = new String[array.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.optString(i);
        }
        return out;
    }
}
