/*
 * Holds the ICookService used for like and unlike calls. It is resolved lazily from the global
 * Koin context.
 */
package com.dalnorix.icook.recipelist

import com.dalnorix.icook.network.ICookService
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

class RecipeItemRepository : KoinComponent {

    val cookService by lazy { get<ICookService>() }

    override fun getKoin(): Koin = GlobalContext.get()
}
