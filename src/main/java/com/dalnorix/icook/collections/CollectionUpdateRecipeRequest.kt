package com.dalnorix.icook.collections

/**
 * What the batch editor's update does with the selected recipes. (Missing class, written from its
 * caller, CollectionRecipeBatchEditorActivity: add them to a collection or delete them from the
 * source one.)
 */
class CollectionUpdateRecipeRequest {
    enum class RequestType {
        ADD_RECIPES,
        DELETE_RECIPES
    }
}
