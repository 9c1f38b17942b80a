/*
 * Declares VipMgr as a Koin component holding remote config and PrefDaemon, each injected lazily
 * on first access.
 */
package com.dalnorix.icook.vip

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.daemons.PrefDaemon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VipMgr : KoinComponent {
    private val remoteConfig: FirebaseRemoteConfig by inject()
    private val prefDaemon: PrefDaemon by inject()
}
