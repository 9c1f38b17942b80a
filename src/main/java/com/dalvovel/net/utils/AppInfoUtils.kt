/*
 * Caches the host app's package name and a version label once init runs. Reading appId or
 * appVersion before init throws UninitializedPropertyAccessException, since both are lateinit.
 */
package com.dalvovel.net.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object AppInfoUtils {
    lateinit var appId: String
        private set

    lateinit var appVersion: String
        private set

    private lateinit var packageInfo: PackageInfo

    fun init(context: Context) {
        appId = context.packageName
        // API 33 and up use the PackageInfoFlags overload, and older levels use the int-flag form.
        packageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    appId,
                    PackageManager.PackageInfoFlags.of(0),
                )
            } else {
                context.packageManager.getPackageInfo(
                    appId,
                    0,
                )
            }
        // Joins versionName with the version code, so versionName "1.2" with code 34 gives
        // "1.2(34)". API 28 and up take longVersionCode instead of versionCode.
        appVersion =
            "${packageInfo.versionName}(${
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode
            })"
    }
}
