package com.dalnorix.icook.injection

import com.dalnorix.icook.ICook
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin definitions of the application part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * FunctionHandlerB 25: BuildEnvironment(get<PrefDaemon>(), get<FirebaseRemoteConfig>()).
 */
val applicationModule = module {
    // Definitions cast the context given to startKoin, so it must be the ICook.
    factory { androidContext() as ICook }
}
