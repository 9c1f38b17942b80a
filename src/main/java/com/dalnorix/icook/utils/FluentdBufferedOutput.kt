/*
 * Puree buffered output that sends each batch of logs as one JSON array to the Fluentd endpoint of
 * ICookService under the given tag. Puree applies configure, then calls emit per batch, and the
 * success or fail call on the result tells it how that batch went.
 */
package com.dalnorix.icook.utils

import com.cookpad.puree.async.AsyncResult
import com.cookpad.puree.outputs.OutputConfiguration
import com.cookpad.puree.outputs.PureeBufferedOutput
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class FluentdBufferedOutput(iCook: ICook, private val tag: String) : PureeBufferedOutput(), KoinComponent {
  val iCookService by inject<ICookService>()

  override fun configure(conf: OutputConfiguration): OutputConfiguration {
    // Flush every second, at most 50 logs per request, retry a failed batch up to three times.
    conf.flushIntervalMillis = 1000
    conf.logsPerRequest = 50
    conf.maxRetryCount = 3
    return conf
  }

  /**
   * Putting the tag in the type keeps outputs with different tags apart.
   */
  override fun type() = "FluentdBufferedOutput-" + tag

  override fun emit(jsonArray: JsonArray, result: AsyncResult) {
    Timber.d("Buffered -----------------------------------------begin")
    for (i in 0 until jsonArray.size()) {
      Timber.d("Buffered json %s : %s", i, jsonArray.get(i).toString())
    }
    Timber.d("Buffered -----------------------------------------end")
    val json = Gson().toJson(jsonArray)
    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    // The request runs on the io scheduler and its callbacks run on the main thread.
    iCookService.sendFluentdLog(
      tag,
      body
    )
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe({ response -> result.success() }, { throwable ->
        Timber.d(throwable)
        // Reporting failure lets Puree keep the batch and retry it within maxRetryCount.
        result.fail()
      })
  }
}
