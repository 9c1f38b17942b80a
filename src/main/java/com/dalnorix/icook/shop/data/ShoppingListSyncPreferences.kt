package com.dalnorix.icook.shop.data

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShoppingListSyncPreferences @Inject constructor(
    val sharedPreferences: SharedPreferences
) {

    init {
        // A new process has no sync running; drop any flag left by one that ended early.
        sharedPreferences.edit().putBoolean(KEY_SYNC_IN_PROGRESS, false).apply()
    }

    /**
     * apply() writes to disk in the background, but getBoolean sees the new value at once.
     */
    fun setSyncInProgress(inProgress: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_SYNC_IN_PROGRESS, inProgress).apply()
    }

    companion object {
        private const val KEY_SYNC_IN_PROGRESS = "shopping_list_sync_in_progress"
    }
}
