/*
 * Opens the link carried by a notification and then closes. The link is opened only when the
 * extras hold `fromNotification` set to true, and a default address is used when `link` is absent.
 * `finish` runs on every path, so the activity never stays on screen.
 */
package com.dalnorix.icook.notification

import android.os.Bundle
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationForwardActivity : RxAppCompatActivity(), KoinComponent {

    private val prefDaemon: PrefDaemon by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle != null) {
            val transAction = bundle.getBoolean("fromNotification", false)
            if (transAction) {
                val link = bundle.getString(
                    "link",
                    "https://cooking.example/"
                )
                with(ICookUtils) { openUrl(link) }
            }
        }
        finish()
    }
}
