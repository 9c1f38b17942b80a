package com.dalnorix.icook.models

/** Posted on the EventBus when the login user follows (true) or unfollows (false) [username]. */
data class FollowingStatus(val username: String, val following: Boolean)
