package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val accountModule = module {
    // New per owner. All five arguments are resolved by type.
    viewModel { AccountViewModel(get(), get(), get(), get(), get()) }
}
