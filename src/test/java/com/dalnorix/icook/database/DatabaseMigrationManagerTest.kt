/*
 * Checks that the database built by DatabaseMigrationManager stores and reads back each kind of
 * record, and that a version-5 file is upgraded by copying its old shopping list rows into the new
 * item table. Both tests go through createDatabase. The first test also waits for the manager's
 * state to reach Completed. The second writes the old schema with raw SQLite under the file name
 * the manager is expected to open, before the manager runs.
 */
package com.dalnorix.icook.database

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.collections.data.GuestSavedRecipe
import com.dalnorix.icook.meal.data.MealPlanDishHint
import com.dalnorix.icook.recipe.data.RecipeFollowHint
import com.dalnorix.icook.search.KeywordIngredient
import com.dalnorix.icook.search.KeywordRecipe
import com.dalnorix.icook.shop.data.ShoppingListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationManagerTest {

    /**
     * The cast works only because the test runner's application is the app's own class.
     */
    private val app = RuntimeEnvironment.getApplication() as ICook

    @Test
    fun newDatabaseKeepsWhatEachJobStores() {
        val manager = DatabaseMigrationManager(app)
        // The DAO round trips run on an IO thread, and runBlocking waits for them, so the test
        // body stays synchronous.
        runBlocking(Dispatchers.IO) { roundTrips(manager) }
        // Runs the work posted to the main looper, which includes any state update, before the
        // state is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DatabaseMigrationManager.MigrationState.Completed, manager.state.value)
    }

    private suspend fun roundTrips(manager: DatabaseMigrationManager) {
        val db = manager.createDatabase()

        // Search history: a keyword searched again is stored once, with its newer time.
        db.keywordRecipeDao.insert(KeywordRecipe("lasagne", Date(1_000)))
        db.keywordRecipeDao.insert(KeywordRecipe("lasagne", Date(2_000)))
        assertEquals(listOf(KeywordRecipe("lasagne", Date(2_000))), db.keywordRecipeDao.retrieveList())
        db.keywordIngredientDao.insertList(listOf(KeywordIngredient("egg", Date(), true), KeywordIngredient("milk", Date(), false)))
        // Of the two rows, only the one whose third field is true ("egg") comes back from
        // retrieveKeywordList.
        assertEquals(listOf("egg"), db.keywordIngredientDao.retrieveKeywordList())

        // insert returns the new row's id, which the lookup, the delete mark and the trash check
        // below all use.
        val id = db.shoppingListItemDao.insert(ShoppingListItem(name = "egg", quantity = "2", servings = null, updatedAt = 5))
        assertEquals("egg", db.shoppingListItemDao.getItemById(id)!!.name)
        // A removed item goes to the trash can and no longer counts as active.
        db.shoppingListItemDao.markAsDeleted(id, 9)
        assertEquals(listOf(id), db.shoppingListItemDao.getDeletedItems().map { it.id })
        // The only item is marked deleted, so the active count falls to 0.
        assertEquals(0, db.shoppingListItemDao.getAllItemCount())

        db.guestSavedRecipeDao.insertRecipe(GuestSavedRecipe(42, "{}", 1))
        assertEquals(listOf(42), db.guestSavedRecipeDao.getAllRecipeIds())

        db.mealPlanDishHintDao.insert(MealPlanDishHint("2026-12-24"))
        assertTrue(db.mealPlanDishHintDao.existsByDate("2026-12-24"))

        // Browsing history: the author's other recipes count, the one being read does not.
        db.recipeFollowHintDao.insert(RecipeFollowHint(Date(1), 7, "chef"))
        db.recipeFollowHintDao.insert(RecipeFollowHint(Date(2), 8, "chef"))
        db.recipeFollowHintDao.insert(RecipeFollowHint(Date(3), 8, "chef"))
        // Three rows exist for "chef": one for recipe 7 and two for recipe 8. Leaving out recipe 8
        // leaves a count of 1.
        assertEquals(1, db.recipeFollowHintDao.getShowCountFollowupHint("chef", 8))
        db.close()
    }

    @Test
    fun upgradeFromVersion5CopiesTheOldShoppingList() = runBlocking(Dispatchers.IO) {
        // mkdirs creates the databases directory in case it does not exist yet. use closes the
        // handle, so the manager can open the file and upgrade it afterwards.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("iCookDataBase").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE shopping_list (pk INTEGER PRIMARY KEY, title TEXT, cover_url TEXT, link_url TEXT)")
            it.execSQL("CREATE TABLE shopping_list_ingredients (name TEXT, quantity TEXT, category TEXT, checked_time INTEGER, shopping_list_pk INTEGER)")
            it.execSQL("INSERT INTO shopping_list VALUES (1, '我的採買清單', '', 'https://icook.tw/recipes/123/x')")
            it.execSQL("INSERT INTO shopping_list_ingredients VALUES ('egg', '', 'dairy', 1700000000123, 1)")
            // Setting the stored version to 5 is what makes createDatabase take the upgrade path,
            // not the fresh-create path.
            it.version = 5
        }

        val db = DatabaseMigrationManager(app).createDatabase()

        // The single ingredient row written above must come out as exactly one item.
        val item = db.shoppingListItemDao.getItemsToSync(0).single()
        // 123 is the number in the old list row's link_url. The item gets no recipe name.
        assertEquals(123L, item.recipeId)
        assertNull(item.recipeName)
        // The old quantity was an empty string, and it arrives as null.
        assertNull(item.quantity)
        // 1700000000123 milliseconds becomes 1700000000 seconds, which drops the 123. updatedAt
        // takes the same value.
        assertEquals(1700000000L, item.checkedAt)
        assertEquals(1700000000L, item.updatedAt)
        db.close()
    }
}
