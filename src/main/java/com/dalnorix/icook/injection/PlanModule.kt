package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val planModule = module {
    viewModel { PlanItemViewModel(get(), get()) }
}
