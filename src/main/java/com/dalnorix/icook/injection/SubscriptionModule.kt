package com.dalnorix.icook.injection

import com.dalnorix.icook.subscription.SubscribeVM
import com.dalnorix.icook.subscription.SubscriptionUtils
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the subscription part, loaded by [app.bootstrap.AppInitializer].
 * DefinitionDispatcher2 16: SubscribeVM.
 */
val subscriptionModule = module {
    single { SubscriptionUtils() }
    viewModel { SubscribeVM() }
}
