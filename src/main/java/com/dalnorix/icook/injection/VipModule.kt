package com.dalnorix.icook.injection

import com.dalnorix.icook.vip.VIPLandingVM
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import com.dalnorix.icook.vip.VIPPagesStringUtil
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the vip part, loaded by [app.bootstrap.AppInitializer].
 */
val vipModule = module {
    viewModel { VIPLandingVM() }
    // DefinitionDispatcher2 25: one promo state for the whole app.
    single { VIPNewUserPromoMgr(get()) }
    // ModuleDefinition 2 (listed under commonModule): the VIP pages' remote-config strings.
    factory { VIPPagesStringUtil(androidContext()) }
}
