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
}
