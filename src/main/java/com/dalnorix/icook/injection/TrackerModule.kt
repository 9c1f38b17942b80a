package com.dalnorix.icook.injection

import org.koin.dsl.module

val trackerModule = module {
    // One RemoteConfig is shared. Both arguments are resolved by type.
    single { RemoteConfig(get(), get()) }
}
