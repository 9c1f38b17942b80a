/*
 * Exposes the Firebase Remote Config instance, which Koin resolves lazily on the first read of
 * remoteConfig.
 */
package com.dalnorix.icook.vip

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VIPPagesStringUtil(context: Context) : KoinComponent {
    val remoteConfig: FirebaseRemoteConfig by inject()
}
