package com.dalnorix.icook.injection

import org.koin.dsl.module

val repositoryModule = module {
    // Both repositories are singletons shared across the app.
    single {
        CategoryRepository(
            categoryService = get(),
            categoryList = get()
        )
    }
    single {
        IchefRepository(
            ichefService = get()
        )
    }
}
