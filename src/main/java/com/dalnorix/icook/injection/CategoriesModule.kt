package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val categoriesModule = module {
    // New per owner. The three arguments are resolved by type.
    viewModel { CategoriesViewModel(get(), get(), get()) }
}
