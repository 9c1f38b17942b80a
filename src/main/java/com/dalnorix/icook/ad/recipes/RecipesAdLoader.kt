/*
 * A BaseAdLoader for the recipes list that also reads the in-stream ad interval from Firebase
 * Remote Config, which it gets lazily through Koin injection.
 */
package com.dalnorix.icook.ad.recipes

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment

class RecipesAdLoader(
        application: Application,
        environment: BuildEnvironment,
        daemon: PrefDaemon
) : BaseAdLoader(application, environment, daemon), KoinComponent {

    private val remoteConfig: FirebaseRemoteConfig by inject()


    /**
     * Remote Config yields a Long that is truncated to Int here; a key with no fetched or default
     * value gives 0.
     */
    fun getInstreamAdInterval(): Int {
        return remoteConfig
                .getLong("Ad_V2_RecipesInstreamAdInterval")
                .toInt()
    }
}
