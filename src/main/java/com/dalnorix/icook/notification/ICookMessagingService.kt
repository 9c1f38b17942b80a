package com.dalnorix.icook.notification

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import zendesk.support.request.RequestConfiguration

/**
 * The app's push service. A new token is kept by [PrefDaemon] and sent to the backend (and Zendesk);
 * a message is posted as a notification the same way the dev tool's notification test does: a
 * Zendesk request opens the request, any other message opens its "link" through
 * [NotificationForwardActivity]. With an "avatar" the avatar is the large icon and "image" the big
 * picture ([AvatarListener]); with an "icon" the icon is the large icon and "large_icon" the big
 * picture ([LargeIconListener]); with neither the text is posted at once.
 */
class ICookMessagingService : FirebaseMessagingService() {

    private val prefDaemon: PrefDaemon by inject()

    override fun onNewToken(token: String) {
        prefDaemon.fcmToken = token
        prefDaemon.syncFcmToken()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val title = data["title"] ?: message.notification?.title
        val text = data["body"] ?: message.notification?.body ?: return
        val requestCode = System.currentTimeMillis().toInt()
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = if (data["zendesk_sdk_request_id"].isNullOrEmpty()) {
            val intent = Intent(this, NotificationForwardActivity::class.java)
                .putExtra("fromNotification", true)
                .putExtra("link", data["link"])
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            PendingIntent.getActivity(this, requestCode, intent, flags)
        } else {
            val intent = RequestConfiguration.Builder()
                .withRequestId(data["zendesk_sdk_request_id"]!!)
                .deepLinkIntent(this)
            PendingIntent.getBroadcast(this, requestCode, intent, flags)
        }
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val avatar = data["avatar"]
        val icon = data["icon"]
        when {
            !avatar.isNullOrEmpty() ->
                NotificationUtil.getBitmapByUri(avatar, AvatarListener(data["image"], applicationContext, text, sound, pendingIntent))
            !icon.isNullOrEmpty() ->
                NotificationUtil.getBitmapByUri(icon, LargeIconListener(data["large_icon"], icon, applicationContext, text, sound, pendingIntent, title))
            else -> NotificationUtil.showNotification(applicationContext, null, null, text, sound, pendingIntent, title)
        }
    }
}
