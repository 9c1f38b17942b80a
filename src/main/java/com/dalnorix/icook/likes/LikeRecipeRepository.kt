package com.dalnorix.icook.likes

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LikeRecipeRepository : KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    private val service by inject<ICookService>()
}
