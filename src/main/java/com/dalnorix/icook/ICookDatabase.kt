package com.dalnorix.icook

import androidx.room.RoomDatabase
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
import com.dalnorix.icook.meal.data.MealPlanDishHintDao
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.recipe.data.RecipeFollowHintDao
import com.dalnorix.icook.shop.data.ShoppingListItemDao

/**
 * Room generates the implementation of this class and of each getter below. A new DAO needs its
 * own abstract getter here.
 */
abstract class ICookDatabase : RoomDatabase() {
    abstract fun getRecipeFollowHintDao(): RecipeFollowHintDao
    abstract fun getMealPlanDishHintDao(): MealPlanDishHintDao
    abstract fun getGuestSavedRecipeDao(): GuestSavedRecipeDao
    abstract fun getKeywordIngredientDao(): KeywordIngredientDao
    abstract fun getKeywordRecipeDao(): KeywordRecipeDao
    abstract fun getShoppingListItemDao(): ShoppingListItemDao
}
