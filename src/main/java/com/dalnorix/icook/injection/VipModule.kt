package com.dalnorix.icook.injection

import com.dalnorix.icook.vip.VIPLandingVM
import com.dalnorix.icook.vip.VIPPagesStringUtil
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the vip part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher2 25: VIPNewUserPromoMgr(get<FirebaseRemoteConfig>()).
 */
val vipModule = module {
    viewModel { VIPLandingVM() }
    // ModuleDefinition 2 (listed under commonModule): the VIP pages' remote-config strings.
    factory { VIPPagesStringUtil(androidContext()) }
}
