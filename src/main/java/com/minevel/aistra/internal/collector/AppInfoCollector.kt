package com.minevel.aistra.internal.collector

import android.content.Context

/** Bundle id and version name of the host app. */
class AppInfoCollector(private val context: Context) {

    fun getBundle(): String = context.packageName

    fun getVersionName(): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}
