/*
 * Holds an ICookService that Koin supplies through inject(), lazily resolved on first access of
 * service.
 */
package com.dalnorix.icook.onboarding.data

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnboardingRepository : KoinComponent {
    val service: ICookService by inject()
}
