package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val noteModule = module {
    // Its five arguments are resolved by type.
    viewModel { HeartViewModel(get(), get(), get(), get(), get()) }
    viewModel { FollowViewModel(get()) }
    // factory gives a new bottom sheet on every injection.
    factory { LoginBottomSheet(get()) }
}
