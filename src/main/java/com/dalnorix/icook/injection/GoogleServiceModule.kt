package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the googleService part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 22-25: FirebaseRemoteConfig (defaults R.xml.remote_config_defaults), BillingRepository,
 * BillingVM, BillingClientLifecycle.
 */
val googleServiceModule = module {
}
