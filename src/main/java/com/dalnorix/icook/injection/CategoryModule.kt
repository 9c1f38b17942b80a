package com.dalnorix.icook.injection

import com.dalnorix.icook.category.CategoryRepository
import com.dalnorix.icook.category.CategoryVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the category part, loaded by [app.bootstrap.AppInitializer].
 */
val categoryModule = module {
    factory { CategoryRepository() }
    viewModel { (strCategory: String, intId: Int, strTitle: String) -> CategoryVM(strCategory, intId, strTitle) }
}
