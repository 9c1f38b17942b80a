package com.dalnorix.icook.identity

/** Extra keys of the sign-in screens. */
object Const {
    /** Where a sign-up started; SignupActivity reads it as its entry point. */
    const val SIGN_UP_SOURCE = "entry_point"
}
