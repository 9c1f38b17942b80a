package com.dalnorix.icook.mijia.alarm

import androidx.room.Dao

/**
 * Declares no queries; the implementation holds only the entity adapters.
 */
@Dao
interface KeywordIngredientDao
