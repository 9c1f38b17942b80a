package com.dalnorix.icook.injection

import com.dalnorix.icook.category.CategoryRepository
import org.koin.dsl.module

/**
 * Koin definitions of the category part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * CategoryVM (ModulesKt template).
 */
val categoryModule = module {
    factory { CategoryRepository() }
}
