/*
 * Puree filter that adds app version, visitor id, Unix time in seconds, username and user agent to
 * every log record.
 */
package com.dalnorix.icook.utils

import android.content.Context
import android.content.pm.PackageManager
import com.cookpad.puree.PureeFilter
import com.google.gson.JsonObject
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AddUserInfoFilter() : PureeFilter, KoinComponent {

  val context by inject<Context>()
  val prefDaemon by inject<PrefDaemon>()

  override fun apply(jsonLog: JsonObject): JsonObject {
    try {
      jsonLog.addProperty("app_version", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
      jsonLog.addProperty("visitor", prefDaemon.instanceId)
      jsonLog.addProperty("time", (System.currentTimeMillis() / 1000).toInt())
      jsonLog.addProperty("user", prefDaemon.getUsername)
      jsonLog.addProperty("user_agent", ICook.userAgent)
    } catch (e: PackageManager.NameNotFoundException) {
      Timber.d(e)
    }
    Timber.d("jsonLog = %s", jsonLog);
    return jsonLog
  }

}
