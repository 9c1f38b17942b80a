/*
 * Exposes a SharedPreferences instance that is resolved from Koin only when sharedPreferences is
 * first read.
 */
package com.dalnorix.icook.planner

import android.content.SharedPreferences
import kotlin.Lazy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlannerPreference : KoinComponent {

    private val sharedPreferencesLazy: Lazy<SharedPreferences> = inject()
    val sharedPreferences: SharedPreferences by sharedPreferencesLazy

}
