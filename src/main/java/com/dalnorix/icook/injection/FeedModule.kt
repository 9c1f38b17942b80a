package com.dalnorix.icook.injection

import com.dalnorix.icook.feed.FeedRepository
import com.dalnorix.icook.feed.FeedVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the feed part, loaded by [app.bootstrap.AppInitializer].
 * Evidence: app/koin/definitions/ModuleDefinition 20-21.
 */
val feedModule = module {
    viewModel { FeedVM() }
    factory { FeedRepository() }
}
