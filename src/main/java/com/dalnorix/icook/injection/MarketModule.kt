package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val marketModule = module {
    // Both view models are new per owner, with arguments resolved by type.
    viewModel { MarketViewModel(get(), get(), get()) }
    viewModel { LandingSignViewModel(get(), get(), get(), get()) }
}
