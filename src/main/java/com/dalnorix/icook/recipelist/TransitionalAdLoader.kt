package com.dalnorix.icook.recipelist

import android.app.Application
import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment
import java.util.EnumSet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TransitionalAdLoader(
    context: Application,
    env: BuildEnvironment,
    prefDaemon: PrefDaemon
) : BaseAdLoader(context, env, prefDaemon), KoinComponent {

    val remoteConfig : FirebaseRemoteConfig by inject()

    /**
     * Registered at construction so the splash unit exists before any load. It allows native
     * medium-rectangle ads only.
     */
    init {
        registerPosition(
            "DFPAdUnitSplash", 1, AdSize.MEDIUM_RECTANGLE,
            EnumSet.of(BaseAdLoader.LoadAdType.TYPE_NATIVE), false
        )
    }

    // Members the splash screen and AppOpenManager call, written from those calls.
    val AD_CONFIG_SPLASH = "DFPAdUnitSplash"

    /** Whether the splash slot holds a loaded ad. */
    fun hasAd(): Boolean = isAdReady(AD_CONFIG_SPLASH)

    /** Starts loading the slot of this config key into its cache. */
    fun preload(configKey: String) = loadAdToCache(getPosition(configKey = configKey).getAdUnitId())

    /** The splash has used its ad (taken with getNativeAd); the slot loads the next one. */
    fun consumeAd(configKey: String) = preload(configKey)
}
