/*
 * Holds the ICookService, which Koin injects lazily on first access.
 */
package com.dalnorix.icook.feed

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeedRepository : KoinComponent {
    val service: ICookService by inject()
}
