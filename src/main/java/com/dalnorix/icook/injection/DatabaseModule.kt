package com.dalnorix.icook.injection

import org.koin.dsl.module

val databaseModule = module {
    // In-memory database instance, built from the injected context.
    single {
        AppDatabase.getInMemoryDatabase(
            context = get()
        )
    }
    // Database instance built from the injected context.
    single {
        AppDatabase.getDatabase(
            context = get()
        )
    }
}
