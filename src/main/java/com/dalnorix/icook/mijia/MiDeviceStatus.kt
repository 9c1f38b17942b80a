/*
 * Turns an integer cooker status into a display string resource and a color resource. The status
 * codes are held in the companion with getters, and both lookups compare against those getters.
 */
package com.dalnorix.icook.mijia

import com.dalnorix.icook.R

class MiDeviceStatus {

    companion object {
        /**
         * -2 sits outside the 65xx range of the other codes and maps to the idle string.
         */
        private var statusNone = -2
        fun getStatusNone() = statusNone

        private var statusPreheat = 6500
        fun getStatusPreheat() = statusPreheat

        private var statusCooking = 6501
        fun getStatusCooking() = statusCooking

        private var statusKeepWarm = 6502
        fun getStatusKeepWarm() = statusKeepWarm

        private var statusDone = 6503
        fun getStatusDone() = statusDone

        private var statusError = 6504
        fun getStatusError() = statusError

        private val statusExtraA = 6505

        private val statusExtraB = 6506

        private val statusExtraC = 6507

        private val statusExtraD = 6507

        /**
         * Each known code has its own string, and any other value falls to the unavailable string.
         * For example, 6501 gives the cooking string, while 6505 gives unavailable because no
         * branch tests it.
         */
        fun getStatusStringRes(status: Int): Int {
            return when {
                status == getStatusNone() -> R.string.mi_device_status_idle
                status == getStatusPreheat() -> R.string.mi_device_status_preheat
                status == getStatusCooking() -> R.string.mi_device_status_cooking
                status == getStatusKeepWarm() -> R.string.mi_device_status_keep_warm
                status == getStatusDone() -> R.string.mi_device_status_done
                status == getStatusError() -> R.string.mi_device_status_error
                else -> R.string.mi_device_status_unavailable
            }
        }

        /**
         * Only preheat (6500) and done (6503) get their own colors. Every other code, including
         * cooking (6501) and error (6504), uses the default color.
         */
        fun getStatusColorRes(status: Int): Int {
            return when {
                status == getStatusPreheat() -> R.color.colorMiDeviceStatusPrimary_preheat
                status == getStatusDone() -> R.color.colorMiDeviceStatusPrimary_done
                else -> R.color.colorMiDeviceStatusPrimary_default
            }
        }

    }
}
