package com.dalnorix.icook.injection

import com.dalnorix.icook.feed.FeedRepository
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.feed.PromoAuthorVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the feed part, loaded by [app.bootstrap.AppInitializer].
 * Evidence: app/koin/definitions/ModuleDefinition 20-21.
 */
val feedModule = module {
    viewModel { FeedVM() }
    factory { FeedRepository() }
    // The suggested-cooks page takes its own instance (it injects it and disposes it itself).
    factory { PromoAuthorVM() }
}
