/*
 * Puree buffered output that writes each buffered JSON record to Timber, then posts the whole
 * batch as one JSON array body through ICookClient's sendHomepageLog and reports the outcome to
 * the supplied AsyncResult.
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

public class BufferedOutLogcat extends PureeBufferedOutput {
  @Override
  public OutputConfiguration a(OutputConfiguration outputConfiguration) {
    // Sets three numeric options on the given configuration through its a, b and c methods and
    // returns that same object.
    outputConfiguration.a(1000);
    outputConfiguration.b(50);
    outputConfiguration.c(3);
    return outputConfiguration;
  }

  @Override
  public void a(JsonArray array, AsyncResult result) {
    Timber.a("Buffered -----------------------------------------begin");
    for (int i = 0; i < array.size(); i++) {
      Timber.a("Buffered json %s : %s", i, array.get(i).toString());
    }
    Timber.a("Buffered -----------------------------------------end");

    String json = new Gson().toJson(array);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    // The Rx chain is given 3L, Schedulers.io() and AndroidSchedulers.mainThread(); on a response
    // the callback calls result.a, and on error it logs the throwable and calls result.b.
    ICookClient.createClient().sendHomepageLog(body).b(3L).b(Schedulers.io()).a(AndroidSchedulers.mainThread()).a(
        result1 -> {
          result.a();
          Timber.a("tracking success");
        } , throwable -> {
          Timber.a(throwable);
          result.b();
        });
  }

  @Override
  public String d() {
    return "BufferedOutLog";
  }
}
