/*
 * Decides whether a popular-sort trial applies to the current user. The trial settings are read as
 * JSON from a remote config key and cached once they parse. The trial window is then checked
 * against today's date, and the result is combined with the enabled flag, the user's VIP status
 * and their login status.
 */
package com.dalnorix.icook.search

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.search.model.SearchPopularSortTrialConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchPopularSortTrialManager : KoinComponent {

    private val remoteConfig: FirebaseRemoteConfig by inject()
    val prefDaemon: PrefDaemon by inject()
    private val gson = Gson()
    private var config: SearchPopularSortTrialConfig? = null

    var enabled: Boolean = false

    /**
     * A parsed config is kept for later calls. An empty string or a parse failure returns null and
     * is not cached, so the next call reads remote config again.
     */
    fun fetchConfig(): SearchPopularSortTrialConfig? {
        if (config != null) return config
        return try {
            val json = remoteConfig.getString("SearchPopularSortTrial")
            if (json.isNotEmpty()) {
                config = gson.fromJson(json, SearchPopularSortTrialConfig::class.java)
                config
            } else null
        } catch (_: Exception) {
            null
        }
    }

    fun isWithinTrialPeriod(): Boolean {
        val c = fetchConfig() ?: return false
        // Today's date is formatted and then parsed back, which drops the time of day. The range
        // is inclusive, so a config whose start and end are the same day holds for that whole day.
        // Unparseable dates give false.
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val start = dateFormat.parse(c.startDate)
            val end = dateFormat.parse(c.endDate)
            val today = dateFormat.parse(todayStr)
            today != null && start != null && end != null && today.time >= start.time && today.time <= end.time
        } catch (_: Exception) {
            false
        }
    }

    /** Whether the trial has been turned on for this run. */
    fun isTrialActive(): Boolean = enabled

    /**
     * All four conditions must hold: the flag is on, today is inside the window, the user is not
     * VIP, and the user is logged in.
     */
    fun isEligible(): Boolean {
        return enabled && isWithinTrialPeriod() && !prefDaemon.isVip && prefDaemon.isLoggedIn
    }
}
