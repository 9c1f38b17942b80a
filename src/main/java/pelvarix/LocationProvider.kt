/*
 * Process-wide holder that returns the device's last known location, choosing the provider from a
 * device score.
 */
package pelvarix

import android.content.Context
import android.location.Location
import android.location.LocationManager
import java.lang.ref.WeakReference

class LocationProvider private constructor(context: Context?) : AppContextProvider(WeakReference(context)) {
    private val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager?

    fun getBestLocation(): Location? {
        // With no LocationManager, or a score of 0 or below, the result is null. A score of 1
        // reads the network provider, and 2 or more reads the passive provider.
        locationManager?.run {
            val score = getDeviceInfo().score
            if (score > 0) {
                info("VponLocation", "getLastKnownLocation.score-1 : $score")
                return getLastKnownLocation(
                    if (score >= 2) {
                        LocationManager.PASSIVE_PROVIDER
                    } else {
                        LocationManager.NETWORK_PROVIDER
                    }
                )
            }
        }

        info("VponLocation", "getLastKnownLocation.score-0 : 0")
        return null
    }

    // Singleton
    companion object {
        @Volatile
        @JvmStatic
        private var _instance: LocationProvider? = null

        /**
         * Only the first call's context builds the instance; later calls return it and ignore
         * their argument.
         */
        fun getOrCreate(context: Context?): LocationProvider {
            synchronized(this) {
                _instance = _instance ?: LocationProvider(context)
                return _instance!!
            }
        }
    }

}
