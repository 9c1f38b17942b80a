package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homepageModule = module {
    // New per owner. The three arguments are resolved by type.
    viewModel { HomepageViewModel(get(), get(), get()) }
}
