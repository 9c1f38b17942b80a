package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the vip part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher2 24-25: VIPLandingVM, VIPNewUserPromoMgr(get<FirebaseRemoteConfig>()).
 */
val vipModule = module {
}
