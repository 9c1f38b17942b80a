package com.dalnorix.icook.collections.data

import androidx.room.Dao

/**
 * Declares no queries; inserts go through the adapter in GuestSavedRecipeDao_Impl.
 */
@Dao
interface GuestSavedRecipeDao
