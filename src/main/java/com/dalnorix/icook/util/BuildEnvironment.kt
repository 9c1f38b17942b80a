/*
 * Reads one string from Firebase Remote Config and compares it with a key that the caller passes
 * in.
 */
package com.dalnorix.icook.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.daemons.PrefDaemon

class BuildEnvironment constructor(
        prefDaemon: PrefDaemon, // not used here
        private val remoteConfig: FirebaseRemoteConfig
) {
    /**
     * Returns true when the Remote Config value differs from configKey; equal strings give false.
     */
    fun matchesRemoteKey(configKey: String): Boolean {
        val deviceKey = remoteConfig.getString(AUTO_FILL_POSITION_KEY)

        return deviceKey != configKey
    }

    companion object {
        const val AUTO_FILL_POSITION_KEY = "test_disable_auto_fill_position_key"
    }
}
