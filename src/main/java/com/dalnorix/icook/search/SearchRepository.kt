/*
 * Exposes the Koin-injected ICookService, resolved lazily on first use, to search code.
 */
package com.dalnorix.icook.search

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchRepository: KoinComponent {
    val iCookService: ICookService by inject()
}
