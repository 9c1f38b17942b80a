/*
 * Bridges JavaScript in a WebView to Firebase Analytics: page calls are logged and forwarded to
 * firebaseAnalytics, which must be assigned before any call.
 */
package com.dalnorix.icook.utils

import android.os.Bundle
import android.webkit.JavascriptInterface
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AnalyticsWebInterface {
  lateinit var firebaseAnalytics: FirebaseAnalytics

  @JavascriptInterface
  @Throws(JSONException::class)
  fun logEvent(name: String, jsonParams: String) {
    Timber.d("logEvent: $name: $jsonParams")
    val bundle = Bundle()
    // Malformed jsonParams throws JSONException out to the caller.
    val json = JSONObject(jsonParams)
    for (key in json.keys()) {
      val value = json.get(key)
      // Values of any other type are dropped; for example, 5000000000 parses as a Long and is
      // skipped.
      when (value) {
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Double -> bundle.putDouble(key, value)
      }
    }
    firebaseAnalytics.logEvent(name, bundle)
  }

  @JavascriptInterface
  fun setUserProperty(name: String, value: String) {
    Timber.d("setUserProperty: $name: $value")
    firebaseAnalytics.setUserProperty(name, value)
  }
}
