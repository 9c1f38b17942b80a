/*
 * Sends each buffered batch of JSON records to the server. emit first passes every element of the
 * batch to Timber.a between begin and end marker lines. It then serializes the whole array with
 * Gson into a UTF-8 JSON request body for ICookClient's sendVideoLog. The request chain is given
 * Schedulers.io() and the Android scheduler. A response calls a on the AsyncResult, while an error
 * is passed to Timber.a and then b is called on it.
 */
package com.dalnorix.icook.utils;

import com.cookpad.puree.async.AsyncResult;
import com.cookpad.puree.outputs.OutputConfiguration;
import com.cookpad.puree.outputs.PureeBufferedOutput;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.dalnorix.icook.network.ICookClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VideoBufferedOutLogcat extends PureeBufferedOutput {

    @Override
    public void emit(JsonArray jsonArray, AsyncResult asyncResult) {
        Timber.a("Buffered -----------------------------------------begin");
        // Each element goes out with its index, so a batch of three records produces entries 0, 1
        // and 2.
        for (int i = 0; i < jsonArray.size(); i++) {
            Timber.a("Buffered json %s : %s", i, jsonArray.get(i).toString());
        }
        Timber.a("Buffered -----------------------------------------end");
        // The whole JsonArray is sent as one body, not one request per element.
        ICookClient.createClient()
                .sendVideoLog(RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"), new Gson().toJson
                                (jsonArray)))
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.a())
                .a(r -> asyncResult.a(), error -> {
                    Timber.a(error);
                    asyncResult.b();
                });
    }

    @Override
    public OutputConfiguration configure(OutputConfiguration configuration) {
        configuration.a(1000);
        configuration.b(50);
        configuration.c(3);
        return configuration;
    }

    @Override
    public String d() {
        return "VideoBufferedOutLogcat";
    }

}
