package com.dalnorix.icook.injection

import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingRepository
import com.dalnorix.icook.billing.BillingVM
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the googleService part, loaded by [app.bootstrap.AppInitializer].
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
    // ModuleDefinition 23-24.
    single { BillingRepository() }
    viewModel { BillingVM() }
    // ModuleDefinition 25: a new billing client for each screen that binds it to its lifecycle.
    factory { BillingClientLifecycle(androidContext() as ICook, get(), get()) }
}
