/*
 * Room access to the ingredient table. Every read joins each row with its parent list to add that
 * list's title, so rows whose list is missing are left out. The category and full-list reads sort
 * by name, which places equal names next to each other for the repository's merging.
 * buildIngredientHeaderInfoList walks categories in order and groups unchecked ingredients by
 * category.
 */
package com.dalnorix.icook.shop.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dalnorix.icook.shop.model.IngredientAndShoppingListTitle
import com.dalnorix.icook.shop.model.ListHeaderInfoAndIngredients

@Dao
interface ShoppingListIngredientDao {

    /**
     * Returns only unchecked ingredients stored under this exact category text.
     */
    @Query("SELECT i.pk, i.name, i.quantity, i.category, i.checkedTime, i.shoppingListPk, l.title FROM ShoppingListIngredient i, ShoppingList l WHERE i.shoppingListPk = l.pk AND i.category = :category AND i.checkedTime IS null \n" +
            "ORDER BY i.name")
    fun getByCategory(category: String): List<IngredientAndShoppingListTitle>

    /**
     * Matches only a null category, so a row whose category is empty text falls into neither this
     * query nor getByCategory.
     */
    @Query("SELECT i.pk, i.name, i.quantity, i.category, i.checkedTime, i.shoppingListPk, l.title FROM ShoppingListIngredient i, ShoppingList l WHERE i.shoppingListPk = l.pk AND i.category is null AND i.checkedTime IS null ORDER BY i.name")
    fun getUncategorized(): List<IngredientAndShoppingListTitle>

    /**
     * Includes both checked and unchecked ingredients.
     */
    @Query("SELECT i.pk, i.name, i.quantity, i.category, i.checkedTime, i.shoppingListPk, l.title FROM ShoppingListIngredient i, ShoppingList l WHERE i.shoppingListPk = l.pk ORDER BY i.name")
    fun getAll(): List<IngredientAndShoppingListTitle>

    @Query("DELETE FROM ShoppingListIngredient WHERE pk = :pk")
    fun deleteByPk(pk: Long): Unit

    /**
     * @return Returns the rowId of the inserted item, which is the pk
     */
    @Insert
    fun insert(shoppingListIngredient: ShoppingListIngredient): Long

    @Insert
    fun insertAll(shoppingListIngredients: List<ShoppingListIngredient>): Unit

    @Update
    fun update(shoppingListIngredient: ShoppingListIngredient): Unit

    /**
     * Delete all ingredients under a shopping list
     */
    @Query("DELETE FROM ShoppingListIngredient WHERE shoppingListPk = :shoppingListPk")
    fun deleteByShoppingListPk(shoppingListPk: Long): Unit

    /**
     * Counts every ingredient row, checked or not.
     */
    @Query("SELECT COUNT(pk) FROM ShoppingListIngredient")
    fun getCount(): Int

    // checkedTime is null when ingredient is unchecked, so only rows with a checked time are counted.
    @Query("SELECT COUNT(pk) FROM ShoppingListIngredient WHERE checkedTime IS NOT null")
    fun getCheckedCount(): Int


    @Query("DELETE FROM ShoppingListIngredient")
    fun clear(): Unit

    /**
     * Named categories are queried through getByCategory, while Default, whose category is null,
     * goes through getUncategorized. Empty groups are left out, so with only spices present the
     * result is a single Spice header. Each header carries the category text, which is null for
     * Default, and no list.
     */
    fun buildIngredientHeaderInfoList(limit: Int): List<ListHeaderInfoAndIngredients> {
        val headerList = mutableListOf<ListHeaderInfoAndIngredients>()
        categories.forEach { category ->
            val ingredients = if (!category.category.isNullOrEmpty()) {
                getByCategory(category.category)
            } else {
                getUncategorized()
            }
            if (ingredients.isNotEmpty()) {
                headerList.add(ListHeaderInfoAndIngredients(null, category.category, ingredients))
            }
        }
        return headerList
    }
}
