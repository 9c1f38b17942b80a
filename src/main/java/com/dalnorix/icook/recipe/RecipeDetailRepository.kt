package com.dalnorix.icook.recipe

import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Both fields are resolved through Koin on first access.
 */
class RecipeDetailRepository : KoinComponent {
    val service: ICookService by inject()

    val prefDaemon: PrefDaemon by inject()
}
