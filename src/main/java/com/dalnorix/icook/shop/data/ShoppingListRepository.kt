package com.dalnorix.icook.shop.data

import com.dalnorix.icook.models.ShoppingListModel
import com.dalnorix.icook.shop.model.IngredientAndShoppingListTitle
import com.dalnorix.icook.shop.model.IngredientWithLayerFlag
import com.dalnorix.icook.shop.model.ListHeaderInfoAndIngredients
import com.dalnorix.icook.shop.model.ListHeaderInfoAndMultipleLayerIngredients
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds on both DAOs to add recipe lists, read grouped ingredients and edit or delete rows.
 * Ingredient groups from the DAOs become headers in which adjacent ingredients with the same name
 * are merged into one parent row holding them as children. Lists are matched by title and link, so
 * adding the same recipe again appends to its existing list.
 */
class ShoppingListRepository: KoinComponent {
    /**
     * Both DAOs are resolved from Koin lazily, on first use.
     */
    private val shoppingListDao: ShoppingListDao by inject()
    private val shoppingListIngredientDao: ShoppingListIngredientDao by inject()

    fun getIngredientCount(): Int {
        return shoppingListIngredientDao.getCount()
    }

    fun getCheckedIngredientCount(): Int {
        return shoppingListIngredientDao.getCheckedCount()
    }

    /**
     * Reuses the pk of a list with the same title and link, so adding a recipe twice puts both
     * sets of ingredients under one list. A null ingredient list leads to an empty insertAll.
     */
    fun addShoppingList(shoppingListModel: ShoppingListModel) {
        val existingPk = shoppingListDao.findPkByTitleAndLink(shoppingListModel.title, shoppingListModel.link)
        val pk = if (existingPk != null) {
            existingPk
        } else {
            val newList = ShoppingList(null,
                    shoppingListModel.title,
                    shoppingListModel.description,
                    shoppingListModel.link,
                    shoppingListModel.cover)
            // The insert returns the new rowid, which becomes the pk for the ingredients below.
            shoppingListDao.insert(newList)
        }

        val ingredients = mutableListOf<ShoppingListIngredient>()
        shoppingListModel.ingredients?.forEach {
            // A null pk lets Room generate one, and checkedTime keeps its null default, so every
            // added ingredient starts unchecked.
            val ingredient = ShoppingListIngredient(null,
                    pk,
                    it.name,
                    it.quantity,
                    it.category)
            ingredients.add(ingredient)
        }
        shoppingListIngredientDao.insertAll(ingredients)
    }

    fun clearAll() {
        // Ingredients are removed before lists, so no remaining ingredient points at a deleted
        // list.
        shoppingListIngredientDao.clear()
        shoppingListDao.clear()
    }

    fun getCategorizedIngredients(): List<ListHeaderInfoAndMultipleLayerIngredients> {
        // Unchecked ingredients grouped by category, with each header marked expanded.
        return buildLayeredHeaders(shoppingListIngredientDao.buildIngredientHeaderInfoList(0), true)
    }

    /**
     * Together these identify the default list: getOrCreateDefaultListPk looks it up by exactly
     * this title and link pair.
     */
    private val LAYERED_INGREDIENT_DEFAULT_SHOPPING_LIST_TITLE = ""
    private val LAYERED_INGREDIENT_DEFAULT_SHOPPING_LIST_LINK = ""

    fun getOrCreateDefaultListPk(): Long {
        val existingPk = shoppingListDao.findPkByTitleAndLink(LAYERED_INGREDIENT_DEFAULT_SHOPPING_LIST_TITLE, LAYERED_INGREDIENT_DEFAULT_SHOPPING_LIST_LINK)
        // Returns the existing pk, or inserts the default list and returns its new rowid.
        return existingPk ?: shoppingListDao.insert(ShoppingList(
            null,
            LAYERED_INGREDIENT_DEFAULT_SHOPPING_LIST_TITLE,
            null,
            LAYERED_INGREDIENT_DEFAULT_SHOPPING_LIST_LINK,
            ""))
    }

    fun getShoppingListHeaders(): List<ListHeaderInfoAndMultipleLayerIngredients> {
        // Unchecked ingredients grouped per shopping list, with each header marked collapsed.
        return buildLayeredHeaders(shoppingListDao.buildHeaderInfoList(0), false)
    }

    fun getUncategorizedIngredients(): List<ListHeaderInfoAndIngredients> {
        // Category groups as the DAO returns them, with equal names not merged.
        return shoppingListIngredientDao.buildIngredientHeaderInfoList(1)
    }

    fun getUnlayeredShoppingLists(): List<ListHeaderInfoAndIngredients> {
        // Checked ingredients grouped per list, with equal names not merged.
        return shoppingListDao.buildHeaderInfoList(1)
    }

    fun addIngredient(ingredient: ShoppingListIngredient): Long {
        return shoppingListIngredientDao.insert(ingredient)
    }

    fun deleteIngredient(pk: Long) {
        shoppingListIngredientDao.deleteByPk(pk)
    }

    fun deleteShoppingList(shoppingListPk: Long) {
        // Children are deleted first, then their parent list.
        shoppingListIngredientDao.deleteByShoppingListPk(shoppingListPk)
        shoppingListDao.deleteByPk(shoppingListPk)
    }

    fun updateIngredient(ingredient: IngredientWithLayerFlag) {
        // Copies back only the stored columns and drops the layer fields; Room's update matches
        // the row by pk.
        val entity = ShoppingListIngredient(ingredient.pk, ingredient.shoppingListPk, ingredient.name, ingredient.quantity, ingredient.category, ingredient.checkedTime)
        shoppingListIngredientDao.update(entity)
    }

    /**
     * Walks each header's ingredients and compares every item with the next one. A run of equal
     * names is gathered in sameIngredients as layer-2 rows, and where the run ends a merged
     * layer-1 row holding it is emitted. Example: names egg, egg, milk. At i=0 egg equals egg, so
     * egg is stored. At i=1 egg differs from milk and the run is not empty, so it emits a merged
     * egg row with two children. At i=2, the last item, milk differs from egg and is added as a
     * plain layer-1 row.
     */
    private fun buildLayeredHeaders(headers: List<ListHeaderInfoAndIngredients>, isHeaderExpanded: Boolean)
        : List<ListHeaderInfoAndMultipleLayerIngredients> {

        val layeredHeaders = mutableListOf<ListHeaderInfoAndMultipleLayerIngredients>()
        var layeredIngredients = mutableListOf<IngredientWithLayerFlag>()
        var sameIngredients = mutableListOf<IngredientWithLayerFlag>()

        headers.forEach { header ->
            val currentIngredients = header.ingredients
            val size = currentIngredients.size
            // Handling one ingredient here keeps the last-item branch below from reading index -1.
            if (size == 1) {
                // There is only 1 ingredient
                layeredIngredients.add(toLayeredIngredient(currentIngredients[0], 1))
            } else {
                for (i in 0 until size) {
                    // The last item has no next item, so it is compared with the previous one to
                    // close or skip a run.
                    if (i == currentIngredients.size - 1) {
                        if (currentIngredients[i].name == currentIngredients[i - 1].name) {
                            sameIngredients.add(toLayeredIngredient(currentIngredients[i], 2))
                            // toList copies the run, so clearing sameIngredients does not empty
                            // the merged row's children.
                            layeredIngredients.add(createMergedIngredient(currentIngredients[i], sameIngredients.toList()))
                            sameIngredients.clear()
                        } else {
                            layeredIngredients.add(toLayeredIngredient(currentIngredients[i], 1))
                        }
                        break
                    }
                    if (currentIngredients[i].name == currentIngredients[i + 1].name) {
                        sameIngredients.add(toLayeredIngredient(currentIngredients[i], 2))
                    } else {
                        if (sameIngredients.isEmpty()) {
                            layeredIngredients.add(toLayeredIngredient(currentIngredients[i], 1))
                        } else {
                            sameIngredients.add(toLayeredIngredient(currentIngredients[i], 2))
                            layeredIngredients.add(createMergedIngredient(currentIngredients[i], sameIngredients.toList()))
                            sameIngredients.clear()
                        }
                    }
                }
            }
            layeredHeaders.add(ListHeaderInfoAndMultipleLayerIngredients(
                header.shoppingList,
                header.category,
                layeredIngredients.toList(),
                isHeaderExpanded))
           // Clearing is safe because the header above received a copy; the next header starts
           // empty.
           layeredIngredients.clear()
        }
        return layeredHeaders
    }

    /**
     * The parent row takes its name, quantity, category and shoppingListPk from the last item of
     * the run, sits on layer 1 and holds the run as its nested list. Its pk is the Int hash of
     * text such as "7_egg" widened to Long, so it lies in Int range rather than being a table
     * rowid.
     */
    private fun createMergedIngredient(ingredient: IngredientAndShoppingListTitle, sameIngredients: List<IngredientWithLayerFlag>?): IngredientWithLayerFlag {
        // derive a pk for the merged row from the ingredient's pk and name
        val pkStr = "${ingredient.pk}_${ingredient.name}".hashCode()
        return IngredientWithLayerFlag(pkStr.toLong(),
                ingredient.shoppingListPk,
                ingredient.name,
                ingredient.quantity,
                ingredient.category,
                getCheckedTime(sameIngredients),
                true,
                false,
                1,
                sameIngredients,
                false)
    }

    private fun toLayeredIngredient(ingredient: IngredientAndShoppingListTitle, layer: Int): IngredientWithLayerFlag {
        // Copies the joined row, adding the parent list's title and the given layer, with no
        // nested list.
        return IngredientWithLayerFlag(
                ingredient.pk, ingredient.shoppingListPk, ingredient.name, ingredient.quantity, ingredient.category, ingredient.checkedTime, false, false, layer, null, false, ingredient.title
        )
    }

    /**
     * Gives the merged row a checked time only when every child is checked, and then uses the
     * latest one. Children checked at times 100 and 200 give the date at 200; if any child is
     * unchecked, the result is null.
     */
    private fun getCheckedTime(ingredients: List<IngredientWithLayerFlag>?): Date? {
        if (ingredients.isNullOrEmpty()) return null

        // Because the search starts at 0, a date whose time is 0 or negative never becomes the
        // latest, and if all dates are like that the result is null.
        var latestTime: Long = 0
        var latestDate: Date? = null

        for (i in ingredients) {
            val date = i.checkedTime ?: return null
            val time = date.time
            if (time > latestTime) {
                latestTime = time
                latestDate = date
            }
        }

        return latestDate
    }
}
