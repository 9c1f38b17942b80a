package com.dalnorix.icook.injection

import com.dalnorix.icook.onboarding.OnboardingMgr
import com.dalnorix.icook.onboarding.data.OnboardingRepository
import org.koin.dsl.module

/**
 * Koin definitions of the onboarding part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with its class (evidence: app/koin/definitions/DefinitionLambda 8):
 * OnboardingVM.
 */
val onboardingModule = module {
    single { OnboardingMgr() }
    single { OnboardingRepository() }
}
