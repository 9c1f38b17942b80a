/*
 * A sealed hierarchy lets a `when` over these events be exhaustive, and each subclass carries the
 * data for one outcome: the first collection page, more recipes, a campaign with an attended flag,
 * or an error.
 */
package com.dalnorix.icook.collections

import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.WixCampaign

/**
 * Events for CollectionShareList
 */
sealed class CollectionShareListEvent {
    data class InitialList(val collection: Collection, val username : String, val nickname : String, val recipes: ArrayList<Recipe>): CollectionShareListEvent()
    data class GetMoreRecipes(val recipes: ArrayList<Recipe>): CollectionShareListEvent()
    data class ShowListCampaign(val attended: Boolean, val listCampaign: WixCampaign): CollectionShareListEvent()
    data class ShowVoterCampaign(val attended: Boolean, val voterCampaign: WixCampaign): CollectionShareListEvent()
    /**
     * Wraps any Throwable so that failures travel the same event path as successful results.
     */
    data class ShowError(val error: Throwable): CollectionShareListEvent()
}
