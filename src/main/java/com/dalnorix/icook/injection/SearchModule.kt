package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchModule = module {
    // One cache repository is shared. io uses the io-qualified binding.
    single {
        SimpleCacheRepository(
            io = get(io),
            apiClient = get(),
            userRepository = get()
        )
    }
    single {
        // One user repository is shared, with io from the qualified binding.
        SimpleUserRepository(
            usersKey = get(),
            historyKey = get(),
            io = get(io)
        )
    }
    single { SimpleNetworkRepository() }
    viewModel { RecipeSearchViewModel(get(), get(), get()) }
    viewModel { RecipesStreamViewModel(get(), get(), get()) }
    viewModel { RecipeSearchRecommendListViewModel(get()) }
}
