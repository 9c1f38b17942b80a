package com.dalnorix.icook.injection

import com.dalnorix.icook.ICook
import com.dalnorix.icook.ICookDatabase
import com.dalnorix.icook.database.DatabaseInitializer
import com.dalnorix.icook.database.DatabaseMigrationManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin definitions of the database part, loaded by [app.bootstrap.AppInitializer]
 * (evidence: app/koin/definitions/ModuleDefinition 6-14).
 */
val databaseModule = module {
    single { DatabaseMigrationManager(androidContext()) }
    single { DatabaseInitializer(get<ICook>()) }
    // Every DAO comes from this one database, built through the migration manager.
    single { get<DatabaseMigrationManager>().buildDatabase() }
    single { get<ICookDatabase>().keywordRecipeDao }
    single { get<ICookDatabase>().shoppingListItemDao }
    single { get<ICookDatabase>().recipeFollowHintDao }
    single { get<ICookDatabase>().guestSavedRecipeDao }
    single { get<ICookDatabase>().keywordIngredientDao }
    single { get<ICookDatabase>().mealPlanDishHintDao }
}
