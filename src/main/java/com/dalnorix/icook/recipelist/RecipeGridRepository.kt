package com.dalnorix.icook.recipelist

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeGridRepository : KoinComponent {

    /**
     * Resolved from Koin lazily, on first access; RecipeGridVM reads it as cookService.value.
     */
    val cookService: Lazy<ICookService> = inject()

}
