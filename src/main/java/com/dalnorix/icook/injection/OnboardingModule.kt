package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val onboardingModule = module {
    viewModel { OnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
