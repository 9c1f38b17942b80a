/*
 * Room database exposing one abstract DAO property for each of six kinds of stored data, from
 * recipe follow hints to shopping list items.
 */
package com.dalnorix.icook

import androidx.room.RoomDatabase
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
import com.dalnorix.icook.meal.data.MealPlanDishHintDao
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.recipe.data.RecipeFollowHintDao
import com.dalnorix.icook.shop.data.ShoppingListItemDao

/**
 * Abstract because Room's builder supplies the concrete subclass that implements every DAO
 * property.
 */
abstract class ICookDatabase : RoomDatabase() {
    abstract val recipeFollowHintDao: RecipeFollowHintDao
    abstract val mealPlanDishHintDao: MealPlanDishHintDao
    abstract val guestSavedRecipeDao: GuestSavedRecipeDao
    abstract val keywordIngredientDao: KeywordIngredientDao
    abstract val keywordRecipeDao: KeywordRecipeDao
    abstract val shoppingListItemDao: ShoppingListItemDao
}
