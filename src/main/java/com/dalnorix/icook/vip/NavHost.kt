package com.dalnorix.icook.vip

import android.content.Context
import android.content.Intent
import com.dalnorix.icook.identity.LoginActivity

/**
 * Missing from the source; written from its one caller ([VIPGatingFragment]): builds the intents of
 * the screens a VIP page leads to. The sign-in intent opens [LoginActivity] with the entry point
 * under the "entry_point" extra that LoginActivity reads.
 */
class NavHost private constructor(private val context: Context) {

    fun getIntentForSignIn(entryPoint: String): Intent =
        Intent(context, LoginActivity::class.java).putExtra("entry_point", entryPoint)

    companion object {
        fun from(context: Context): NavHost = NavHost(context)
    }
}
