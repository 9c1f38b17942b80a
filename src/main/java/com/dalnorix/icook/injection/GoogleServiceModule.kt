package com.dalnorix.icook.injection

import org.koin.dsl.module

val googleServiceModule = module {
    // One SpeechClient is shared, built from the injected context.
    single {
        SpeechClient(
            context = get()
        )
    }
}
