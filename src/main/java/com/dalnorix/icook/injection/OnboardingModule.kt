package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the onboarding part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionLambda 8-10: OnboardingVM, OnboardingMgr, OnboardingRepository.
 */
val onboardingModule = module {
}
