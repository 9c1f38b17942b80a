package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each view model is new per owner. The last five take no dependencies.
 */
val adModule = module {
    viewModel { VideoAdViewModel(get(), get()) }
    viewModel { ImageAdViewModel(get(), get()) }
    // Its four arguments are resolved by type.
    viewModel { VideoAdGroupViewModel(get(), get(), get(), get()) }
    viewModel { ImageAdGroupViewModel(get(), get()) }
    viewModel { SponsoredChannelsViewModel() }
    viewModel { SponsoredCollectionsViewModel() }
    viewModel { SponsoredRecipesViewModel() }
    viewModel { SponsoredRecipesStreamViewModel() }
    viewModel { ImageAdsViewModel() }
}
