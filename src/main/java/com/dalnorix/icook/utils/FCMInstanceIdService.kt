/*
 * Handles Firebase instance-ID token refreshes by logging the new token, saving it in default
 * shared preferences under "FCMInstanceToken", and passing it to the PrefDaemon.
 */
package com.dalnorix.icook.utils

import android.preference.PreferenceManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import javax.inject.Inject
import timber.log.Timber

class FCMInstanceIdService :  FirebaseInstanceIdService() {

    @Inject lateinit var prefDaemon: PrefDaemon

    /**
     * Injection happens here so prefDaemon is set before onTokenRefresh uses it.
     */
    override fun onCreate() {
        super.onCreate()
        (applicationContext as ICook).appComponent().inject(this)
    }

    override fun onTokenRefresh() {
        val instanceId = FirebaseInstanceId.getInstance()
        val token = instanceId.token
        Timber.d("FirebaseInstanceId = %s", token)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().putString("FCMInstanceToken", token).apply()

        prefDaemon.updateFcmToken(token)
    }
}
