/*
 * Brings an older database to the current layout in one step: it drops cooking_job, creates every
 * current table and index if absent, copies legacy shopping rows into shopping_list_items when the
 * start version is 4 through 6, then drops the two legacy shopping tables. Every create uses IF
 * NOT EXISTS and every drop IF EXISTS, so the steps tolerate tables that already exist or are
 * already gone. The copy has to run before the final drops, since it reads the tables they remove.
 */
package com.dalnorix.icook

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The same class serves any start and end version passed in; only the data copy depends on the
 * start version.
 */
class MigrateToLatest(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Remove cooking_job table
        database.execSQL("DROP TABLE IF EXISTS `cooking_job`")

        // Create search tables
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyword_recipe` (" +
                "`title` TEXT NOT NULL, " +
                "`last_used_time` INTEGER NOT NULL, " +
                "PRIMARY KEY(`title`)" +
                ")"
        )
        // The keyword table schemas here match createAllTables in the database class column for
        // column.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyword_ingredient` (" +
                "`title` TEXT NOT NULL, " +
                "`last_used_time` INTEGER NOT NULL, " +
                "`sticky` INTEGER NOT NULL, " +
                "PRIMARY KEY(`title`)" +
                ")"
        )

        // Create meal and recipe follow hint tables
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `meal_plan_dish_hint` (" +
                "`date` TEXT NOT NULL, " +
                "`is_show_notification` INTEGER NOT NULL DEFAULT(1), " +
                "PRIMARY KEY(`date`)" +
                ")"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `browsing_history` (" +
                "`time` INTEGER NOT NULL, " +
                "`recipe_id` INTEGER NOT NULL DEFAULT(1), " +
                "`author_username` TEXT NOT NULL, " +
                "PRIMARY KEY(`time`)" +
                ")"
        )

        // Create shopping_list_items table
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS shopping_list_items (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                server_id INTEGER,
                name TEXT NOT NULL,
                quantity TEXT,
                recipe_id INTEGER,
                recipe_name TEXT,
                recipe_cover_url TEXT,
                servings INTEGER,
                category TEXT,
                checked_at INTEGER,
                removed_at INTEGER,
                updated_at INTEGER NOT NULL,
                deleted INTEGER NOT NULL DEFAULT(0)
            )
        """
        )

        // Create indices for shopping_list_items
        database.execSQL("CREATE INDEX IF NOT EXISTS index_shopping_list_items_updated_at ON shopping_list_items(updated_at)")
        // Index names match the ones the database class validates, so the indexes created here
        // pass the schema check.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_shopping_list_items_server_id ON shopping_list_items(server_id)")

        // Create guest_saved_recipes table
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `guest_saved_recipes` (" +
                "`recipe_id` INTEGER NOT NULL, " +
                "`recipe_json` TEXT NOT NULL, " +
                "`created_at` INTEGER NOT NULL, " +
                "PRIMARY KEY(`recipe_id`)" +
                ")"
        )
        // Created after its table, since the index needs guest_saved_recipes to exist.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_guest_saved_recipes_created_at` ON `guest_saved_recipes` (`created_at`)"
        )

        // Data migration from old shopping_list and shopping_list_ingredients tables

        // Only migrate if upgrading from version 4-6
        if (startVersion in 4..6) {
            // Count the rows in the legacy ingredients table
            val cursor = database.query(
                """
                SELECT COUNT(*)
                FROM shopping_list_ingredients
            """
            )
            // COUNT(*) always returns exactly one row, so moving to the first row and reading
            // column 0 gives the count even for an empty table.
            cursor.moveToFirst()
            val sourceCount = cursor.getInt(0)
            cursor.close()

            // Migrate legacy data if any rows exist
            if (sourceCount != 0) {
                // A LEFT JOIN keeps ingredients whose list row is missing; for those the recipe
                // fields come out NULL. Times are divided by 1000, so 5000 ms becomes 5 s; with no
                // checked_time, checked_at stays NULL and updated_at falls back to the current
                // time in seconds. For a link ending in /recipes/123/steps, the +9 skips the nine
                // characters of /recipes/, the next slash sits at position 4, so 3 characters give
                // 123. List titles that are empty or equal the one fixed literal become NULL.
                database.execSQL(
                    """
            INSERT INTO shopping_list_items (
                name, quantity, category, recipe_id, recipe_name, recipe_cover_url, checked_at, updated_at
            )
            SELECT 
                sli.name,
                CASE WHEN sli.quantity = '' THEN NULL ELSE sli.quantity END,
                sli.category,
                CASE 
                    WHEN sl.link_url LIKE '%/recipes/%' THEN
                        CAST(SUBSTR(sl.link_url, INSTR(sl.link_url, '/recipes/') + 9,
                            CASE 
                                WHEN INSTR(SUBSTR(sl.link_url, INSTR(sl.link_url, '/recipes/') + 9), '/') > 0 
                                THEN INSTR(SUBSTR(sl.link_url, INSTR(sl.link_url, '/recipes/') + 9), '/') - 1
                                ELSE LENGTH(SUBSTR(sl.link_url, INSTR(sl.link_url, '/recipes/') + 9))
                            END
                        ) AS INTEGER)
                    ELSE NULL 
                END,
                CASE WHEN sl.title = '' OR sl.title = '我的採買清單' THEN NULL ELSE sl.title END,
                CASE WHEN sl.cover_url = '' THEN NULL ELSE sl.cover_url END,
                sli.checked_time / 1000,
                COALESCE(sli.checked_time / 1000, strftime('%s', 'now'))
            FROM shopping_list_ingredients sli
            LEFT JOIN shopping_list sl ON sli.shopping_list_pk = sl.pk
        """
                )
            }
        }

        // Clean up the legacy tables at the end of migration
        // This works for both: already deleted and not yet deleted cases
        database.execSQL("DROP TABLE IF EXISTS shopping_list")
        // These drops run whatever the start version, after the copy has read from them.
        database.execSQL("DROP TABLE IF EXISTS shopping_list_ingredients")
    }
}
