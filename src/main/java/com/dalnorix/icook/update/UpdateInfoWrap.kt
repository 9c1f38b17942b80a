/*
 * Bundles Play Core update info with the manager that fetched it and an injected PrefDaemon; set
 * both lateinit fields before reading them.
 */
package com.dalnorix.icook.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.dalnorix.icook.daemons.PrefDaemon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateInfoWrap: KoinComponent {
    val prefDaemon: PrefDaemon by inject()

    lateinit var appUpdateInfo: AppUpdateInfo
    lateinit var appUpdateManager: AppUpdateManager
}
