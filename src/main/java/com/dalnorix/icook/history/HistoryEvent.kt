/*
 * A closed set of history-screen messages: login prompt, share-list or recipe launch, a page of
 * items with an end-of-data flag, and opening history.
 */
package com.dalnorix.icook.history

sealed class HistoryEvent {

    data class ShowLoginDialog(val entryPoint: String = "browsing_history_more") :
        HistoryEvent()

    data class LaunchCollectionShareList(
        val hashId: String
    ) : HistoryEvent()

    data class LaunchRecipe(
        val recipeId: Int,
        val recipeName: String
    ) : HistoryEvent()

    data class SetItems(
        val items: List<Item>,
        val dataEnd: Boolean
    ) : HistoryEvent()

    object LaunchHistoryActivity : HistoryEvent()
}
