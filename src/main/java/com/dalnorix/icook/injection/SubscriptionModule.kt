package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subscriptionModule = module {
    // New per owner, with no dependencies.
    viewModel { MarketPlanViewModel() }
    viewModel { PaymentPlanViewModel() }
}
