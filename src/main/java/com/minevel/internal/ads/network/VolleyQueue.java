/*
 * Holds one process-wide Volley RequestQueue, created on first use. getInstance builds the
 * singleton from the first context it receives, and later calls ignore their argument. add
 * forwards each request to the queue, building the queue from the application context if needed.
 */
package com.minevel.internal.ads.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class VolleyQueue {

    public RequestQueue requestQueue;
    public static Context appContext;
    public static VolleyQueue instance;

    public VolleyQueue(Context context){
        appContext = context;
        requestQueue = getQueue();
    }
    public static synchronized VolleyQueue getInstance(Context context) {
        if(instance == null) {
            instance = new VolleyQueue(context);
        }

        return instance;
    }

    public final RequestQueue getQueue() {
        if (requestQueue == null) {
            // Using the application context means the queue holds no reference to a shorter-lived
            // Activity context.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public final synchronized <T> void add(Request<T> req) {
        getQueue().add(req);
    }

}
