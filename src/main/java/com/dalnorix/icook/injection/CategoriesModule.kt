package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the categories part, loaded by [app.bootstrap.AppInitializer].
 */
val categoriesModule = module {
}
