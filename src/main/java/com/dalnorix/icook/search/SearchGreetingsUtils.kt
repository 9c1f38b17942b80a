/*
 * Picks the search box hint by comparing the current time, formatted as "HH:mm", with fixed period
 * boundaries, and adds the user's nickname in the morning.
 */
package com.dalnorix.icook.search

import android.content.Context
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class SearchGreetingsUtils constructor(private val context: Context) : KoinComponent {

    /**
     * Fetched from Koin only when the morning hint first needs the nickname.
     */
    val prefDaemon =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<PrefDaemon>() }
    /**
     * Zero-padded 24-hour text sorts in clock order, so "09:30" < "11:00" holds as a string
     * comparison.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val midnight = "00:00"
    val morning = "05:00"
    val noon = "11:00"
    val afternoon = "15:00"
    val evening = "17:00"
    val night = "20:00"

    /**
     * The search box hint for the time of day (the same periods SearchBarViewModel_ uses). The
     * times compare as "HH:mm" text; exactly midnight gets the last period's hint.
     */
    fun greeting(): String {
        val now = timeFormat.format(Date())
        return when {
            now > midnight && now < morning -> context.getString(R.string.search_entry_hint_recipe_0001_0459)
            now >= morning && now < noon ->
                context.getString(R.string.search_entry_hint_recipe_0500_1059, prefDaemon.value.getNickname ?: "")
            // "15:00" still falls here; for example, "16:30" is past afternoon and up to evening,
            // so it gets the 1501_1700 hint.
            now >= noon && now <= afternoon -> context.getString(R.string.search_entry_hint_recipe_1100_1500)
            now > afternoon && now <= evening -> context.getString(R.string.search_entry_hint_recipe_1501_1700)
            now > evening && now <= night -> context.getString(R.string.search_entry_hint_recipe_1701_2000)
            else -> context.getString(R.string.search_entry_hint_recipe_2001_0000)
        }
    }
}
