package com.dalnorix.icook.identity

import com.jakewharton.rxrelay2.BehaviorRelay

class SignInUpUtilsWrapper {
    val entryPointRelay: BehaviorRelay<String>

    init {
        // This is the same relay instance, so both see every emission.
        entryPointRelay = SignInUpUtils.entryPointRelay
    }

    object EntryPoint {
        /** The entry point of a sign-up started from the login offered at app open. */
        const val REGISTRATION = "app_open"

        /** The entry point of a login started from the market tab's orders; after it the main screen shows that tab. */
        const val LOGIN = "market_show_order"
    }
}
