/*
 * Runs with no UI of its own: on creation it reads the launching intent's extras, opens the
 * carried link only when the notification flag is true, then closes.
 */
package com.dalnorix.icook.activities

import android.os.Bundle
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

//Forwards the user from a notification to the link it carries
class NotificationForwardActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val extra = intent.extras
        if (extra.getBoolean("fromNotification", false)) {
            ICookUtils.openUrl(this, extra.getString("link", "https://cookbook.example/"))
        }
        // finish() runs whether or not a link was opened, so the activity never stays on screen.
        finish()
    }
}
