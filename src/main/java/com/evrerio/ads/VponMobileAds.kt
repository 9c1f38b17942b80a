/*
 * Static entry points for the ad library. The request configuration is read from and written to a
 * shared holder singleton, so nothing is stored in this class. The vendor id comes from the
 * device-info singleton. initialize starts that same singleton's setup on a new thread.
 */
package com.evrerio.ads

import android.content.Context
import pelvarix.AdLogs
import pelvarix.DeviceInfo2
import pelvarix.RequestConfigHolder

class VponMobileAds {
    companion object {

        @JvmStatic
        var requestConfiguration: RequestConfiguration
            get() {
                return RequestConfigHolder.getInstance().getConfiguration()
            }
            set(requestConfiguration) {
                RequestConfigHolder.getInstance().setConfiguration(requestConfiguration)
            }

        @JvmStatic
        fun getVponID(context: Context?): String {
            return DeviceInfo2.getInstance(context).getVendorId()
        }

        @JvmStatic
        fun initialize(context: Context?) {
            AdLogs.i("VponMobileAds", "initialize invoked!!")
            DeviceInfo2.getInstance(context).let{
                // fetches the advertising id in the background
                object: Thread(){
                    override fun run() {
                        super.run()
                        // initController runs before refresh on the worker thread, so initialize
                        // returns to its caller right away.
                        it.initController()
                        it.refresh()
                    }
                }.start()
            }
        }

    }
}
