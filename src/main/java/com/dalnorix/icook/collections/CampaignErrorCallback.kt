/*
 * An error handler that logs the failure with Timber, then resumes the suspended coroutine with
 * CollectionResponse.ErrorResult instead of throwing.
 */
package com.dalnorix.icook.collections

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

class CampaignErrorCallback(private val continuation: CancellableContinuation<CollectionResponse>)
    : (Throwable) -> Unit {
  override fun invoke(api: Throwable) {
    Timber.d(api)
    continuation.resume(CollectionResponse.ErrorResult(api))
  }
}
