package com.dalnorix.icook.injection

import com.dalnorix.icook.ICook
import org.koin.android.ext.koin.androidContext
import com.dalnorix.icook.util.BuildEnvironment
import org.koin.dsl.module

/**
 * Koin definitions of the application part, loaded by [app.bootstrap.AppInitializer]
 * (evidence: app/koin/definitions, app/listeners/FunctionHandlerB).
 */
val applicationModule = module {
    // Definitions cast the context given to startKoin, so it must be the ICook.
    factory { androidContext() as ICook }
    // FunctionHandlerB 25.
    single { BuildEnvironment(get(), get()) }
}
