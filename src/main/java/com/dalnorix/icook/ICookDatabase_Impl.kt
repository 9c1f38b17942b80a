/*
 * Defines the concrete database for six tables: it creates their schema, checks an existing file
 * against the expected columns and indexes, clears rows, and hands out one lazily built DAO per
 * table. Opening goes through the delegate from createOpenDelegate, which creates tables, runs
 * pre-migration cleanup, validates the layout and, on each open, starts the invalidation tracker
 * built over the same table names. The table names appear in createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and the tracker list, so a schema change has to touch all of
 * them in step, along with the matching migration.
 */
package com.dalnorix.icook

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
import com.dalnorix.icook.meal.data.MealPlanDishHintDao
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.recipe.data.RecipeFollowHintDao
import com.dalnorix.icook.shop.data.ShoppingListItemDao

import app.bootstrap.DaoFactory

import kotlin.reflect.KClass

/**
 * Wires the six tables to their DAOs and to the open, validate and clear steps of the base
 * database class.
 */
class ICookDatabase_Impl : ICookDatabase() {
  // Each DAO is created on first use; DaoFactory picks the DAO by its index.
  private val keywordRecipeDaoLazy: Lazy<Any> = lazy(DaoFactory(this, 0))
  private val keywordIngredientDaoLazy: Lazy<Any> = lazy(DaoFactory(this, 1))
  private val shoppingListItemDaoLazy: Lazy<Any> = lazy(DaoFactory(this, 2))
  private val mealPlanDishHintDaoLazy: Lazy<Any> = lazy(DaoFactory(this, 3))
  private val recipeFollowHintDaoLazy: Lazy<Any> = lazy(DaoFactory(this, 4))
  /**
   * Indexes 0 to 5 line up with the getters at the end of the class, which cast the lazy value to
   * a fixed DAO type; if the factory returns another type for an index, the cast throws
   * ClassCastException on first access rather than at construction.
   */
  private val guestSavedRecipeDaoLazy: Lazy<Any> = lazy(DaoFactory(this, 5))
  /**
   * The tracker watches these six tables so queries observing them can be told when rows change;
   * the empty maps mean no shadow tables and no views are tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Every name here must match a table created in createAllTables, or change tracking for that
    // table is lost.
    return InvalidationTracker(this,
        _shadowTablesMap, _viewTables, "keyword_recipe", "keyword_ingredient",
        "meal_plan_dish_hint", "browsing_history", "shopping_list_items", "guest_saved_recipes")
  }

  /**
   * Returns the object that creates, drops, migrates around and validates the schema when a
   * connection is opened.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The first argument is the schema version, 8; the first hash must equal the one written into
    // room_master_table below, and both change together with the schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8, "13a77d701ef48770e9e0ca27ee4c75c7", "abdcc9aba9281508154a608065583eeb") {
      // Each statement uses IF NOT EXISTS, so running it on a file that already has some of these
      // tables leaves them untouched instead of failing.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `keyword_recipe` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `keyword_ingredient` (`title` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `meal_plan_dish_hint` (`date` TEXT NOT NULL, `is_show_notification` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `browsing_history` (`time` INTEGER NOT NULL, `recipe_id` INTEGER NOT NULL, `author_username` TEXT NOT NULL, PRIMARY KEY(`time`))")
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted; server_id stays nullable for items that only exist locally.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER, `name` TEXT NOT NULL, `quantity` TEXT, `recipe_id` INTEGER, `recipe_name` TEXT, `recipe_cover_url` TEXT, `servings` INTEGER, `category` TEXT, `checked_at` INTEGER, `removed_at` INTEGER, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        // Both shopping list indexes must match the two TableInfo.Index entries in
        // onValidateSchema by name and column, or validation fails.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_list_items_updated_at` ON `shopping_list_items` (`updated_at`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_list_items_server_id` ON `shopping_list_items` (`server_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `guest_saved_recipes` (`recipe_id` INTEGER NOT NULL, `recipe_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_guest_saved_recipes_created_at` ON `guest_saved_recipes` (`created_at`)")
        // The master table holds one row with the identity hash of this schema, which is compared
        // against the hash given to the delegate when the file is opened.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row, so repeating this overwrites the stored hash
        // instead of adding a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13a77d701ef48770e9e0ca27ee4c75c7')")
      }

      // Drops the same six tables listed elsewhere; their indexes go with them, and
      // room_master_table is left alone.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `keyword_recipe`")
        connection.execSQL("DROP TABLE IF EXISTS `keyword_ingredient`")
        connection.execSQL("DROP TABLE IF EXISTS `meal_plan_dish_hint`")
        connection.execSQL("DROP TABLE IF EXISTS `browsing_history`")
        connection.execSQL("DROP TABLE IF EXISTS `shopping_list_items`")
        connection.execSQL("DROP TABLE IF EXISTS `guest_saved_recipes`")
      }

      // Runs before any migration so FTS sync triggers do not fire while migrations rewrite
      // tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Runs on every open, so the tracker is bound to the live connection before any observed
      // query runs.
      public override fun onOpen(connection: SQLiteConnection) {
        this@ICookDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // For each table in turn it builds the expected layout, reads the actual one from the
      // connection with read, and returns a failure naming the first table that differs, with both
      // layouts in the message; tables after a mismatch are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsKeywordRecipe: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, not-null flag, primary key position (1 for the first key
        // column, 0 for columns outside the key) and default value, here null.
        _columnsKeywordRecipe.put("title", TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywordRecipe.put("last_used_time", TableInfo.Column("last_used_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeywordRecipe: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKeywordRecipe: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKeywordRecipe: TableInfo = TableInfo("keyword_recipe", _columnsKeywordRecipe, _foreignKeysKeywordRecipe, _indicesKeywordRecipe)
        val _existingKeywordRecipe: TableInfo = read(connection, "keyword_recipe")
        // TableInfo equality compares the table's columns, foreign keys and indexes, so an extra
        // index or a changed nullability in the file also counts as a mismatch.
        if (!(_infoKeywordRecipe == _existingKeywordRecipe)) {
          // The text before the parenthesis is the table name and the text inside is the entity
          // class it maps to; the expected and found layouts are appended for diagnosis.
          return ValidationResult(false,
              """
              |keyword_recipe(com.dalnorix.icook.search.KeywordRecipe).
              | Expected:
              |""".trimMargin() + _infoKeywordRecipe + """
              |
              | Found:
              |""".trimMargin() + _existingKeywordRecipe)
        }
        val _columnsKeywordIngredient: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsKeywordIngredient.put("title", TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywordIngredient.put("last_used_time", TableInfo.Column("last_used_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeywordIngredient.put("sticky", TableInfo.Column("sticky", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeywordIngredient: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKeywordIngredient: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKeywordIngredient: TableInfo = TableInfo("keyword_ingredient", _columnsKeywordIngredient, _foreignKeysKeywordIngredient, _indicesKeywordIngredient)
        val _existingKeywordIngredient: TableInfo = read(connection, "keyword_ingredient")
        if (!(_infoKeywordIngredient == _existingKeywordIngredient)) {
          return ValidationResult(false,
              """
              |keyword_ingredient(com.dalnorix.icook.search.KeywordIngredient).
              | Expected:
              |""".trimMargin() + _infoKeywordIngredient + """
              |
              | Found:
              |""".trimMargin() + _existingKeywordIngredient)
        }
        val _columnsMealPlanDishHint: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMealPlanDishHint.put("date", TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMealPlanDishHint.put("is_show_notification", TableInfo.Column("is_show_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMealPlanDishHint: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMealPlanDishHint: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMealPlanDishHint: TableInfo = TableInfo("meal_plan_dish_hint", _columnsMealPlanDishHint, _foreignKeysMealPlanDishHint, _indicesMealPlanDishHint)
        val _existingMealPlanDishHint: TableInfo = read(connection, "meal_plan_dish_hint")
        if (!(_infoMealPlanDishHint == _existingMealPlanDishHint)) {
          return ValidationResult(false,
              """
              |meal_plan_dish_hint(com.dalnorix.icook.meal.data.MealPlanDishHint).
              | Expected:
              |""".trimMargin() + _infoMealPlanDishHint + """
              |
              | Found:
              |""".trimMargin() + _existingMealPlanDishHint)
        }
        val _columnsBrowsingHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBrowsingHistory.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrowsingHistory.put("recipe_id", TableInfo.Column("recipe_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrowsingHistory.put("author_username", TableInfo.Column("author_username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBrowsingHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBrowsingHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBrowsingHistory: TableInfo = TableInfo("browsing_history", _columnsBrowsingHistory, _foreignKeysBrowsingHistory, _indicesBrowsingHistory)
        val _existingBrowsingHistory: TableInfo = read(connection, "browsing_history")
        if (!(_infoBrowsingHistory == _existingBrowsingHistory)) {
          // The table is named browsing_history, while the message ties it to the RecipeFollowHint
          // entity.
          return ValidationResult(false,
              """
              |browsing_history(com.dalnorix.icook.recipe.data.RecipeFollowHint).
              | Expected:
              |""".trimMargin() + _infoBrowsingHistory + """
              |
              | Found:
              |""".trimMargin() + _existingBrowsingHistory)
        }
        val _columnsShoppingListItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the only key column; the nullable columns below carry false so a NULL server_id or
        // checked_at passes validation.
        _columnsShoppingListItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("server_id", TableInfo.Column("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("quantity", TableInfo.Column("quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("recipe_id", TableInfo.Column("recipe_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("recipe_name", TableInfo.Column("recipe_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("recipe_cover_url", TableInfo.Column("recipe_cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("servings", TableInfo.Column("servings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("checked_at", TableInfo.Column("checked_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("removed_at", TableInfo.Column("removed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItems.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShoppingListItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShoppingListItems: MutableSet<TableInfo.Index> = mutableSetOf()
        // Arguments are index name, unique flag (false), indexed columns and their sort orders,
        // one order per column.
        _indicesShoppingListItems.add(TableInfo.Index("index_shopping_list_items_updated_at", false, listOf("updated_at"), listOf("ASC")))
        _indicesShoppingListItems.add(TableInfo.Index("index_shopping_list_items_server_id", false, listOf("server_id"), listOf("ASC")))
        val _infoShoppingListItems: TableInfo = TableInfo("shopping_list_items", _columnsShoppingListItems, _foreignKeysShoppingListItems, _indicesShoppingListItems)
        val _existingShoppingListItems: TableInfo = read(connection, "shopping_list_items")
        if (!(_infoShoppingListItems == _existingShoppingListItems)) {
          return ValidationResult(false,
              """
              |shopping_list_items(com.dalnorix.icook.shop.data.ShoppingListItem).
              | Expected:
              |""".trimMargin() + _infoShoppingListItems + """
              |
              | Found:
              |""".trimMargin() + _existingShoppingListItems)
        }
        val _columnsGuestSavedRecipes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGuestSavedRecipes.put("recipe_id", TableInfo.Column("recipe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestSavedRecipes.put("recipe_json", TableInfo.Column("recipe_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestSavedRecipes.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGuestSavedRecipes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGuestSavedRecipes: MutableSet<TableInfo.Index> = mutableSetOf()
        // guest_saved_recipes has a single non-unique index on created_at, matching the one
        // created in createAllTables.
        _indicesGuestSavedRecipes.add(TableInfo.Index("index_guest_saved_recipes_created_at", false, listOf("created_at"), listOf("ASC")))
        val _infoGuestSavedRecipes: TableInfo = TableInfo("guest_saved_recipes", _columnsGuestSavedRecipes, _foreignKeysGuestSavedRecipes, _indicesGuestSavedRecipes)
        val _existingGuestSavedRecipes: TableInfo = read(connection, "guest_saved_recipes")
        if (!(_infoGuestSavedRecipes == _existingGuestSavedRecipes)) {
          return ValidationResult(false,
              """
              |guest_saved_recipes(com.dalnorix.icook.collections.data.GuestSavedRecipe).
              | Expected:
              |""".trimMargin() + _infoGuestSavedRecipes + """
              |
              | Found:
              |""".trimMargin() + _existingGuestSavedRecipes)
        }
        // Reached only when all six tables matched; no message is needed on success.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes every row from these six tables but keeps the tables and indexes; the false argument
   * tells performClear there are no foreign keys to handle.
   */
  public override fun clearAllTables() {
    super.performClear(false, "keyword_recipe", "keyword_ingredient", "meal_plan_dish_hint",
        "browsing_history", "shopping_list_items", "guest_saved_recipes")
  }

  /**
   * No automatic migrations are defined, so any version step must come from a migration supplied
   * when the database is built, such as MigrateToLatest.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Empty because no automatic migration needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  /**
   * Each DAO maps to an empty list, meaning none of them needs a type converter to be supplied.
   */
  public override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(KeywordRecipeDao::class, emptyList())
    _typeConvertersMap.put(KeywordIngredientDao::class, emptyList())
    _typeConvertersMap.put(ShoppingListItemDao::class, emptyList())
    _typeConvertersMap.put(MealPlanDishHintDao::class, emptyList())
    _typeConvertersMap.put(RecipeFollowHintDao::class, emptyList())
    _typeConvertersMap.put(GuestSavedRecipeDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Each getter forces its lazy field on first call and casts it; later calls return the same
   * instance.
   */
  public override val keywordRecipeDao: KeywordRecipeDao get() = keywordRecipeDaoLazy.value as KeywordRecipeDao

  public override val keywordIngredientDao: KeywordIngredientDao get() = keywordIngredientDaoLazy.value as KeywordIngredientDao

  public override val shoppingListItemDao: ShoppingListItemDao get() = shoppingListItemDaoLazy.value as ShoppingListItemDao

  public override val mealPlanDishHintDao: MealPlanDishHintDao get() = mealPlanDishHintDaoLazy.value as MealPlanDishHintDao

  public override val recipeFollowHintDao: RecipeFollowHintDao get() = recipeFollowHintDaoLazy.value as RecipeFollowHintDao

  public override val guestSavedRecipeDao: GuestSavedRecipeDao get() = guestSavedRecipeDaoLazy.value as GuestSavedRecipeDao
}
