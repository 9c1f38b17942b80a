/*
 * A success handler that resumes the suspended coroutine with the received Wix campaign, wrapped
 * as CollectionResponse.CampaignResult.
 */
package com.dalnorix.icook.collections

import com.dalnorix.icook.network.WixCampaignResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class CampaignResultCallback(private val continuation: CancellableContinuation<CollectionResponse>)
    : (WixCampaignResult) -> Unit {
  override fun invoke(result: WixCampaignResult) {
    continuation.resume(CollectionResponse.CampaignResult(result))
  }
}
