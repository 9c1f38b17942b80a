/*
 * Room access to the ShoppingList table, plus reads that join each ingredient with its parent
 * list's title. The repository uses findPkByTitleAndLink to reuse a list before inserting one.
 * buildHeaderInfoList loads all lists, then runs one ingredient query per list and turns each
 * non-empty result into a header that carries the list and no category.
 */
package com.dalnorix.icook.shop.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalnorix.icook.shop.model.IngredientAndShoppingListTitle
import com.dalnorix.icook.shop.model.ListHeaderInfoAndIngredients

@Dao
interface ShoppingListDao {

    @Insert
    fun insert(list: ShoppingList): Long

    @Query("SELECT * FROM ShoppingList")
    fun getAll(): List<ShoppingList>

    @Query("DELETE FROM ShoppingList WHERE pk = :pk")
    fun deleteByPk(pk: Long): Unit

    // Fixme: Is it good to find the reference of shopping list information (title, link) of ingredient to load shopping list information once and store it in memory ?
    @Query("SELECT i.pk, i.name, i.quantity, i.category, i.checkedTime, i.shoppingListPk, l.title FROM ShoppingListIngredient i, ShoppingList l WHERE i.shoppingListPk = l.pk AND i.checkedTime IS null AND i.shoppingListPk = :shoppingListPk")
    fun getUncheckedIngredients(shoppingListPk: Long): List<IngredientAndShoppingListTitle>

    /**
     * Same join as the unchecked query, but keeps only rows whose checkedTime is set.
     */
    @Query("SELECT i.pk, i.name, i.quantity, i.category, i.checkedTime, i.shoppingListPk, l.title FROM ShoppingListIngredient i, ShoppingList l WHERE i.shoppingListPk = l.pk AND i.checkedTime IS NOT null AND i.shoppingListPk = :shoppingListPk")
    fun getCheckedIngredients(shoppingListPk: Long): List<IngredientAndShoppingListTitle>

    /**
     * Returns null when no list has this exact title and link; if several match, LIMIT 1 returns
     * just one of their pks.
     */
    @Query("SELECT pk FROM ShoppingList WHERE title = :title AND link = :link LIMIT 1")
    fun findPkByTitleAndLink(title: String, link: String): Long?

    @Query("DELETE FROM ShoppingList")
    fun clear(): Unit

    /**
     * A limit of 0 selects unchecked ingredients and any other value selects checked ones; lists
     * with no matching ingredients get no header.
     */
    fun buildHeaderInfoList(limit: Int): List<ListHeaderInfoAndIngredients> {
        val headerList = mutableListOf<ListHeaderInfoAndIngredients>()
        val lists = getAll()
        lists.forEach { list ->
            val ingredients = if (limit == 0) getUncheckedIngredients(list.pk!!) else getCheckedIngredients(list.pk!!)
            if (ingredients.isNotEmpty()) {
                headerList.add(ListHeaderInfoAndIngredients(list, null, ingredients))
            }
        }
        return headerList
    }
}
