/*
 * Reads facts about the app from a Context. It returns the version name, or an empty string on any
 * failure. It also works out a memory cache budget from the heap class that the system grants.
 */
package com.dalvovel.net.extension

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

internal fun Context.getVersionName(): String {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun Context.memoryCacheSizeBytes(): Int {
    // 1/8 of application memory class.
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // memoryClass is in megabytes. It is replaced by largeMemoryClass only when the app's flags
    // carry the large-heap bit.
    var appMemoryClass = activityManager.memoryClass

    try {
        // The large heap flag is looked up reflectively.
        val largeHeapFlag =
            ApplicationInfo::class.java.getDeclaredField("FLAG_LARGE_HEAP").getInt(null)
        if ((applicationInfo.flags and largeHeapFlag) != 0) {
            appMemoryClass = activityManager.largeMemoryClass
        }
    } catch (e: Exception) {
        Log.e("memoryCache", "Unable to reflectively determine large heap size.")
    }

    val targetMemory = appMemoryClass / 8
    val targetByte = 1024 * 1024 * targetMemory
    val DEFAULT_INSTANCE_MEMORY_CACHE_MAX_SIZE_LIMIT = 30 * 1024 * 1024 //30MB

    // Returns the smaller of 30 MB and one eighth of the heap. For example, a 192 MB class gives
    // 24 MB, which is 25165824 bytes and below 31457280, so 25165824 is returned.
    return if (DEFAULT_INSTANCE_MEMORY_CACHE_MAX_SIZE_LIMIT <= targetByte) {
        DEFAULT_INSTANCE_MEMORY_CACHE_MAX_SIZE_LIMIT
    } else {
        targetByte
    }
}
