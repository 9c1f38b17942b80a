package com.dalnorix.icook.injection

import com.dalnorix.icook.search.SearchFavoritesVM
import com.dalnorix.icook.search.SearchPopularSortTrialManager
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.SearchRepository
import com.dalnorix.icook.search.result.SearchResultVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the search part, loaded by [app.bootstrap.AppInitializer].
 */
val searchModule = module {
    factory { SearchRepository() }
    viewModel { SearchRecipeVM() }
    viewModel { SearchResultVM() }
    // The query comes as the first definition parameter (parametersOf).
    viewModel { (query: String) -> SearchFavoritesVM(query) }
    // One trial state for the app: SearchResultVM turns it on, the search screens read it.
    single { SearchPopularSortTrialManager() }
}
