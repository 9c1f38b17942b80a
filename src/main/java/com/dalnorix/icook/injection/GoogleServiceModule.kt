package com.dalnorix.icook.injection

import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin definitions of the googleService part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 23-24: BillingRepository, BillingVM.
 */
val googleServiceModule = module {
    // ModuleDefinition 22: the one Remote Config, with default settings and the in-app defaults of
    // R.xml.remote_config_defaults; both are set asynchronously and not awaited.
    single {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }
    // ModuleDefinition 25: a new billing client for each screen that binds it to its lifecycle.
    factory { BillingClientLifecycle(androidContext() as ICook, get(), get()) }
}
