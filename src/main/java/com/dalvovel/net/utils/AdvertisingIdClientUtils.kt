/*
 * Reads the advertising id, first through the Play services client and, if that fails, by binding
 * the advertising id service directly and talking to it over raw Binder transactions.
 * AdvertisingConnection hands the bound IBinder from the connection callback to the waiting caller
 * through a one-slot blocking queue. AdvertisingInterface wraps that binder with two Parcel calls,
 * and AdInfo carries their results. Both paths return an empty string when limited ad tracking is
 * on. The direct path blocks, so it refuses to run on the main thread.
 */
package com.dalvovel.net.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

object AdvertisingIdClientUtils {
    /**
     * Tries the Play services client first; limited tracking yields "". If it throws or returns
     * no id, this falls back to binding the service directly. Exceptions from the fallback
     * reach the caller.
     */
    fun getAdvertisingIdInfoCase1(context: Context): String {
        try {
            val applicationContext = context.applicationContext
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            if (adInfo.isLimitAdTrackingEnabled) {
                return ""
            }
            return adInfo.id ?: getAdvertisingIdInfoCase2(applicationContext)
        } catch (e: Exception) {
            return getAdvertisingIdInfoCase2(context.applicationContext)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException if the Play Store package is absent, which ends
     * the call before any binding. A false bindService result ends in IOException, and once bound,
     * the service is unbound in finally whether reading succeeds or throws.
     */
    fun getAdvertisingIdInfoCase2(context: Context): String {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Cannot be called from the main thread")
        }
        context.packageManager.getPackageInfo("com.android.vending", 0)

        val connection = AdvertisingConnection()
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        try {
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // getBinder blocks until onServiceConnected delivers the binder, which is why
                    // the main thread is rejected above.
                    val adInterface = AdvertisingInterface(connection.getBinder())
                    val adInfo = AdInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true))
                    // A null id, or limited tracking, is returned as "".
                    if (adInfo.isLimitAdTrackingEnabled) return ""
                    return adInfo.id ?: ""
                } catch (exception: Exception) {
                    throw exception
                } finally {
                    context.unbindService(connection)
                }
            }
            throw IOException("Google Play connection failed")
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * The connection callback puts the binder into a capacity-one queue for getBinder to take.
     * getBinder may be called only once per instance; a second call fails the check with
     * IllegalStateException.
     */
    class AdvertisingConnection : ServiceConnection {
        private val queue = LinkedBlockingQueue<IBinder>(1)
        var retrieved: Boolean = false

        fun getBinder(): IBinder {
            check(!retrieved)
            retrieved = true
            return queue.take()
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                // put blocks if the queue already holds a binder, and an interruption drops the
                // binder without signalling the waiting caller.
                this.queue.put(service)
            } catch (localInterruptedException: InterruptedException) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    class AdvertisingInterface(private val binder: IBinder) : IInterface {
        override fun asBinder(): IBinder {
            return binder
        }

        /**
         * Sends transaction 1 with only the interface token and reads the reply as a string.
         * readException rethrows any remote exception before that read, and both parcels are
         * recycled in finally on success and failure alike.
         */
        fun getId(): String? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            var id: String?
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                binder.transact(1, data, reply, 0)
                reply.readException()
                id = reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
            return id
        }

        /**
         * Sends transaction 2 with the token and the flag written as an int, where true becomes 1.
         * Any nonzero reply int counts as true, so a reply of 1 gives true and 0 gives false.
         */
        fun isLimitAdTrackingEnabled(paramBoolean: Boolean): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            var limitAdTracking: Boolean
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                data.writeInt(if (paramBoolean) 1 else 0)
                binder.transact(2, data, reply, 0)
                reply.readException()
                limitAdTracking = 0 != reply.readInt()
            } finally {
                reply.recycle()
                data.recycle()
            }
            return limitAdTracking
        }
    }

    class AdInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean)
}
