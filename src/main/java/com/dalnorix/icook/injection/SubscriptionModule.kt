package com.dalnorix.icook.injection

import com.dalnorix.icook.subscription.SubscriptionUtils
import org.koin.dsl.module

/**
 * Koin definitions of the subscription part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher2 16: SubscribeVM.
 */
val subscriptionModule = module {
    single { SubscriptionUtils() }
}
