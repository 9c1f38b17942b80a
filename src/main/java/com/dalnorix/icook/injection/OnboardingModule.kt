package com.dalnorix.icook.injection

import com.dalnorix.icook.onboarding.OnboardingMgr
import com.dalnorix.icook.onboarding.data.OnboardingRepository
import com.dalnorix.icook.onboarding.OnboardingVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the onboarding part, loaded by [app.bootstrap.AppInitializer]
 * (evidence: app/koin/definitions/DefinitionLambda).
 */
val onboardingModule = module {
    single { OnboardingMgr() }
    single { OnboardingRepository() }
    viewModel { OnboardingVM() }
}
