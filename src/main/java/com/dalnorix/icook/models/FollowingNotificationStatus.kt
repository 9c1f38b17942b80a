package com.dalnorix.icook.models

/** Posted on the EventBus when notifications for [username]'s new recipes are turned on or off. */
data class FollowingNotificationStatus(val username: String, val enableNotification: Boolean)
