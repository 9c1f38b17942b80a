package com.dalnorix.icook.injection

import org.koin.dsl.module

val commonModule = module {
    // One TransitionRepository is shared by everyone who injects it.
    single {
        TransitionRepository(
            sensitiveContextObserver = get()
        )
    }
}
