package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val categoryModule = module {
    // New per owner. The three arguments are resolved by type.
    viewModel { CategoryViewModel(get(), get(), get()) }
}
