/*
 * Builds a one-shot Single that fetches remote config values and wraps them in an
 * UpdateAvailabilityResult. That result's isUpdateAvailable compares a hard-coded app version with
 * the fetched latest version. The fetch listener is bound to the given Activity and emits one
 * result per subscription.
 */
package com.dalnorix.icook.utils

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dalnorix.icook.Constants
import com.dalnorix.icook.R
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import timber.log.Timber

class UpdateCheckUtils {
  class UpdateAvailabilityResult(private val available: Boolean, private val latestVersion: Double, val releaseMessage: String) {
    val isUpdateAvailable: Boolean
      get() {
        // A "-dev" suffix and the leading "v" are stripped before the numeric conversion below.
        val packageVersion = "v4.8.1.1"
                .replace("-dev", "")
                .replace("v", "")
        // "4.8.1.1" becomes "481.1" so that versions compare as numbers
        val numericVersion = packageVersion
                .substringBeforeLast(".")
                .replace(".", "") + packageVersion.substring(packageVersion.lastIndexOf("."))

        // An update needs the remote flag set and a strictly greater latest version: with 481.1
        // locally, 481.2 gives true and 481.1 gives false.
        return available && numericVersion.toDouble() < latestVersion
      }

  }

  companion object {
    fun checkForUpdate(activity: Activity): Single<UpdateAvailabilityResult> {
      return Single.create(SingleOnSubscribe { singleSubscriber: SingleEmitter<UpdateAvailabilityResult> ->
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        firebaseRemoteConfig.setConfigSettings(configSettings)
        firebaseRemoteConfig.setDefaults(R.xml.config_settings)

        // Passed to fetch as a cache expiry in seconds, so values fetched in the last 30 minutes
        // may be reused.
        val cacheExpiration: Long = 1800

        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity) {
                  if (it.isSuccessful) {
                    Timber.a("RemoteConfig.fetch:Successful")
                    firebaseRemoteConfig.b()
                  } else {
                    Timber.a("RemoteConfig.fetch:Fail")
                  }

                  // Reached after both a successful and a failed fetch, so the Single always emits
                  // a value and never an error from here.
                  singleSubscriber.onSuccess(UpdateAvailabilityResult(
                          firebaseRemoteConfig.c(Constants.UpdateAvailable),
                          firebaseRemoteConfig.d(Constants.LatestVersion),
                          firebaseRemoteConfig.b(Constants.ReleaseMessage)))
                }
      })
    }
  }
}
