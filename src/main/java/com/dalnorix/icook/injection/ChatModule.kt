package com.dalnorix.icook.injection

import com.dalnorix.icook.error.SseError
import com.dalnorix.icook.utils.SSEConnectionUtil
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin definitions of the chat part, loaded by [app.bootstrap.AppInitializer].
 */
val chatModule = module {
    // One stream holder for the app, so a new login request can cancel the stream of the last one.
    single { SSEConnectionUtil() }
    factory { SseError(androidContext()) }
}
