/*
 * Reports RAM and data-partition storage as total/available byte pairs, queried afresh on every
 * property read. Each getter catches any exception, logs a warning and returns null, so callers
 * treat null as unavailable.
 */
package com.minevel.aistra.internal.collector

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.minevel.aistra.internal.util.Logger

internal class MemoryStorageCollector(private val context: Context) {

    data class ByteUsage(
        val totalBytes: Long,
        val availableBytes: Long,
    )

    val memory: ByteUsage?
        get() = try {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager().getMemoryInfo(memoryInfo)
            /**
             * totalMem and availMem from ActivityManager are already in bytes.
             */
            ByteUsage(
                totalBytes = memoryInfo.totalMem,
                availableBytes = memoryInfo.availMem,
            )
        } catch (e: Exception) {
            Logger.w(TAG, "Omitting memtotal/memavailable: ${e.message}")
            null
        }

    val storage: ByteUsage?
        get() = try {
            // Sizes multiply block counts by block size, so 1,000,000 blocks of 4096 bytes give
            // 4,096,000,000. Available uses the blocks open to the app, which can be fewer than
            // the free blocks.
            val stat = StatFs(Environment.getDataDirectory().path)
            ByteUsage(
                totalBytes = stat.blockCountLong * stat.blockSizeLong,
                availableBytes = stat.availableBlocksLong * stat.blockSizeLong,
            )
        } catch (e: Exception) {
            Logger.w(TAG, "Omitting disktotal/diskfree: ${e.message}")
            null
        }

    private fun activityManager(): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    private companion object {
        const val TAG = "MemoryStorageCollector"
    }
}
