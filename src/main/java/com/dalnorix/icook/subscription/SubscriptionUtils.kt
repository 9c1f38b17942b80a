/*
 * Holds an ICookService that Koin resolves lazily the first time it is read.
 */
package com.dalnorix.icook.subscription

import com.dalnorix.icook.network.ICookService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionUtils : KoinComponent {
    val iCookService: ICookService by inject()
}
