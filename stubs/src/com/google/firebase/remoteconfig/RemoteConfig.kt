// Stand-in for the Kotlin extensions of com.google.firebase:firebase-config (not served here):
// `remoteConfig["key"]` reads a value of the stand-in FirebaseRemoteConfig.
package com.google.firebase.remoteconfig

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
