package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the database part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 6-14: DatabaseMigrationManager, DatabaseInitializer, ICookDatabase and its DAOs.
 */
val databaseModule = module {
}
