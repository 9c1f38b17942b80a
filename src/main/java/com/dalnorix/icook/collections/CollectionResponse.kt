package com.dalnorix.icook.collections

import com.dalnorix.icook.network.CollectionShareListRecipesResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.WixCampaignResult

/**
 * What [CollectionRepository]'s suspending calls resume with: a failure comes back as [ErrorResult]
 * instead of being thrown.
 */
sealed class CollectionResponse {
    data class ShareListRecipesResult(val shareList: CollectionShareListRecipesResult) : CollectionResponse()
    data class SearchCollcetionRecipesResult(val recipesResult: RecipesResult) : CollectionResponse()
    data class CampaignResult(val campaign: WixCampaignResult) : CollectionResponse()
    data class ErrorResult(val error: Throwable) : CollectionResponse()
}
