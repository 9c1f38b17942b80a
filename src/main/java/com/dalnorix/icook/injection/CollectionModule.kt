package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the collection part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher 3-14: CollectionAdLoader (Ad_V2_SaveTopAdUnit), LikeRecipeVM, CollectionListVM,
 * CollectionShareListVM, TabBookmarkVM, LikeRecipeRepository, CollectionRecipeBatchEditorVM, CollectionSelectorVM,
 * CollectionRecipeVM, CollectionRepository, BookmarkRepository, GuestSaveMgr.
 */
val collectionModule = module {
}
