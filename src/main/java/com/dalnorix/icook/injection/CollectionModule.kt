/*
 * Registers the likes, collections and bookmarks classes with Koin. Repositories and GuestSaveMgr
 * are singles shared across screens, and each ViewModel is scoped to its owner. The collection ad
 * loader is built and has its slot registered only once, on first resolution.
 */
package com.dalnorix.icook.injection

import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.collections.CollectionRecipeVM
import com.dalnorix.icook.util.BuildEnvironment
import com.google.android.gms.ads.AdSize
import java.util.EnumSet
import org.koin.android.ext.koin.androidApplication
import com.dalnorix.icook.collections.CollectionListVM
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorVM
import com.dalnorix.icook.collections.CollectionRepository
import com.dalnorix.icook.collections.CollectionSelectorVM
import com.dalnorix.icook.collections.CollectionShareListVM
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.collections.TabBookmarkVM
import com.dalnorix.icook.likes.LikeRecipeRepository
import com.dalnorix.icook.likes.LikeRecipeVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the collection part, loaded by [app.bootstrap.AppInitializer].
 */
val collectionModule = module {
    viewModel { LikeRecipeVM() }
    viewModel { CollectionShareListVM() }
    single { LikeRecipeRepository() }
    single { CollectionRepository() }
    // One instance for the app, so every screen that resolves GuestSaveMgr sees the same state.
    single { GuestSaveMgr() }
    single { BookmarkRepository() }
    viewModel { CollectionListVM() }
    viewModel { TabBookmarkVM() }
    viewModel { CollectionSelectorVM() }
    viewModel { CollectionRecipeBatchEditorVM() }
    viewModel { CollectionRecipeVM() }
    // The apply block runs once, when the single is first resolved. The slot is registered with a
    // preload count of 1, a standard banner size, publisher ads only, and the remote-key gate
    // taken from BuildEnvironment.
    single {
        val env = get<BuildEnvironment>()
        CollectionAdLoader(androidApplication(), env, get()).apply {
            // The collection page's one banner slot (DefinitionDispatcher 3).
            registerPosition("Ad_V2_SaveTopAdUnit", 1, AdSize.BANNER,
                EnumSet.of(BaseAdLoader.LoadAdType.TYPE_PUBLISHER_AD), env.matchesRemoteKey("Ad_V2_SaveTopAdUnit"))
        }
    }
}
