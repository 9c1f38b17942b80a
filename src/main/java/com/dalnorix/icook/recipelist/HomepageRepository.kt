/*
 * Holds the ICookService network client, which Koin resolves lazily on first access.
 */
package com.dalnorix.icook.recipelist

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomepageRepository : KoinComponent {

    val cookService: ICookService by inject()
}
