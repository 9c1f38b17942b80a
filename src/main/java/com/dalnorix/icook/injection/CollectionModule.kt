package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val collectionModule = module {
    // New per owner. Both arguments are resolved by type.
    viewModel { CollectionViewModel(get(), get()) }
}
