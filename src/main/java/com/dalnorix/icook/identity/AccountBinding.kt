package com.dalnorix.icook.identity

import com.dalnorix.icook.daemons.PrefDaemon

/** Marks whether the account is bound, as the magic-link step records it. */
fun PrefDaemon.setBindFB(bound: Boolean) = preferences.edit().putBoolean("isBindFB", bound).apply()

fun PrefDaemon.hasAlreadyBoundFacebook() = preferences.getBoolean("isBindFB", false)
