package com.minevel.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One object handles both the success and the error result of a request. The index and the same
 * counter instance are passed to the MinevelBaseAd handler either way.
 */
public final class AdResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final MinevelBaseAd ad;
    public final int index;
    public final AtomicInteger counter;

    public AdResponseListener(MinevelBaseAd minevelBaseAd, int i, AtomicInteger atomicInteger) {
        this.ad = minevelBaseAd;
        this.index = i;
        this.counter = atomicInteger;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        MinevelBaseAd.handleLoadError(this.ad, this.index, this.counter, error);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(String response) {
        MinevelBaseAd.handleLoadResponse(this.ad, this.index, this.counter, response);
    }
}
