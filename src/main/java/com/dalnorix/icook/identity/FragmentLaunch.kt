package com.dalnorix.icook.identity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/** Starts the Activity T with the intent's extras. */
inline fun <reified T : Activity> Fragment.launch(intent: Intent) {
    startActivity(intent.setClass(requireContext(), T::class.java))
}
