package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val feedModule = module {
    // New per owner. Both arguments are resolved by type.
    viewModel { FeedViewModel(get(), get()) }
}
