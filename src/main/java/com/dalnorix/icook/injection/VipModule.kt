package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.module

val vipModule = module {
    // One shared instance. scope is io-qualified and schedulerProvider is the mainThread binding.
    single {
        VipFeatureFragmentUseCases(
            vipServer = get(),
            api = get(),
            scope = get(io as Qualifier),
            cacheManager = get(),
            schedulerProvider = get(mainThread)
        )
    }
    viewModel { VipFeatureViewModel(get()) }
}
