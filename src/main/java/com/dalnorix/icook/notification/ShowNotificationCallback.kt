package com.dalnorix.icook.notification

/** The dev tools' name for the listener that posts a notification once its avatar bitmap loads. */
typealias ShowNotificationCallback = AvatarListener
