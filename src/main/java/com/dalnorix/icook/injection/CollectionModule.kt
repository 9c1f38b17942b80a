package com.dalnorix.icook.injection

import com.dalnorix.icook.collections.BookmarkRepository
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
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher 3-14: CollectionAdLoader (Ad_V2_SaveTopAdUnit),
 * CollectionRecipeBatchEditorVM, CollectionRecipeVM.
 */
val collectionModule = module {
    viewModel { LikeRecipeVM() }
    viewModel { CollectionShareListVM() }
    single { LikeRecipeRepository() }
    single { CollectionRepository() }
    single { GuestSaveMgr() }
    single { BookmarkRepository() }
    viewModel { CollectionListVM() }
    viewModel { TabBookmarkVM() }
    viewModel { CollectionSelectorVM() }
    viewModel { CollectionRecipeBatchEditorVM() }
}
