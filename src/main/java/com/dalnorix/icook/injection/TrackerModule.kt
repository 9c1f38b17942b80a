package com.dalnorix.icook.injection

import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin definitions of the tracker part, loaded by [app.bootstrap.AppInitializer].
 */
val trackerModule = module {
    single { FirebaseAnalytics.getInstance(androidContext()) }
    // One daemon, resolvable as AnalyticDaemonImp and as AnalyticsDaemon.
    single { AnalyticDaemonImp() } bind AnalyticsDaemon::class
}
