package com.dalnorix.icook.notification.permission

import androidx.annotation.StringRes
import com.dalnorix.icook.R

/**
 * Where in the app the notification permission is asked for: the [action] sent with the tracking
 * events, the texts of the permission dialog, and whether the prompt is held back by the cooldown.
 */
enum class NotificationPermissionEntry(
    val action: String,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    val canPrompt: Boolean = true,
) {
    ONBOARDING("onboarding", R.string.notification_permission_title_onboarding, R.string.notification_permission_message_onboarding),
    FOLLOW_AUTHOR("follow_author", R.string.notification_permission_title_follow_author, R.string.notification_permission_message_follow_author),
    REPLY_COMMENT("reply_comment", R.string.notification_permission_title_reply_comment, R.string.notification_permission_message_reply_comment),
    POST_RECIPE("post_recipe", R.string.notification_permission_title_post_recipe, R.string.notification_permission_message_post_recipe),
    POST_DISH("post_dish", R.string.notification_permission_title_post_dish, R.string.notification_permission_message_post_dish),
}
