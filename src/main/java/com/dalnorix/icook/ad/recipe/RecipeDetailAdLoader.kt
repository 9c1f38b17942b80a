/*
 * A BaseAdLoader for the recipe detail screen that adds only a slot position constant; all loading
 * behaviour is inherited from BaseAdLoader.
 */
package com.dalnorix.icook.ad.recipe

import android.app.Application
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment

class RecipeDetailAdLoader(application: Application,
                           environment: BuildEnvironment,
                           daemon: PrefDaemon) : BaseAdLoader(application, environment, daemon) {

    companion object {
        /**
         * A compile-time constant, so callers can read it without creating a loader.
         */
        const val POSITION: Int = 0
    }
}
