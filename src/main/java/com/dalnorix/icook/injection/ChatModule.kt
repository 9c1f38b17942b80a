package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val chatModule = module {
    // Each chat view model takes one dependency resolved by type.
    viewModel { ChatCreateViewModel(get()) }
    viewModel { ChatListViewModel(get()) }
    viewModel { ChatViewModel(get()) }
}
