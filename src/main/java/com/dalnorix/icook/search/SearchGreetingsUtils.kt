package com.dalnorix.icook.search

import android.content.Context
import com.dalnorix.icook.daemons.PrefDaemon
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class SearchGreetingsUtils constructor(context: Context) : KoinComponent {

    private val prefDaemonLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<PrefDaemon>() }
    /**
     * SimpleDateFormat is not thread-safe, so this instance must not be used from several threads
     * at once.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Greeting period boundaries, in the same 24-hour "HH:mm" form as timeFormat.
     */
    private val midnightTime = "00:00"
    private val earlyMorningTime = "05:00"
    private val noonTime = "11:00"
    private val afternoonTime = "15:00"
    private val eveningTime = "17:00"
    private val nightTime = "20:00"
}
