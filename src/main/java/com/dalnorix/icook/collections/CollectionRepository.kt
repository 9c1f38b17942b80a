/*
 * Turns Rx network calls into suspend functions. Each method suspends on a cancellable
 * continuation, subscribes to an ICookService or WixService request, and resumes with one
 * CollectionResponse variant. Failures are not thrown but resumed as ErrorResult. Cancelling the
 * caller's coroutine disposes the subscription, which stops the request.
 */
package com.dalnorix.icook.collections

import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.WixService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CollectionRepository : KoinComponent {
  private val iCookService: ICookService by inject()
  private val wixService: WixService by inject()

  /**
   * Set back to false when a search stream ends, whether it succeeded or failed; disposing the
   * stream on cancellation does not reset it.
   */
  private val searching: AtomicBoolean = AtomicBoolean()


  suspend fun getCollectionShareListRecipes(userId: String, page: Int) =
    suspendCancellableCoroutine<CollectionResponse> { continuation ->
      val disposable = iCookService.getCollectionShareRecipes(userId, page).subscribe(
        { result -> continuation.resume(CollectionResponse.ShareListRecipesResult(result)) },
        { error ->
          Timber.d(error)
          continuation.resume(CollectionResponse.ErrorResult(error))
        }
      )
      // Without this, cancelling the coroutine would leave the request running.
      continuation.invokeOnCancellation { disposable.dispose() }
    }

  /** The Wix campaign of list [campaignId]; a failure resumes with ErrorResult. */
  suspend fun hasCampaign(campaignId: Int) =
    suspendCancellableCoroutine<CollectionResponse> { continuation ->
      val disposable = wixService.hasCampaign(campaignId).subscribe(CampaignResultCallback(continuation), CampaignErrorCallback(continuation))
      continuation.invokeOnCancellation { disposable.dispose() }
    }

  /**
   * doAfterTerminate sits above retryWhen, so searching is reset after every attempt, including a
   * failed one that whenConnectionError then retries.
   */
  suspend fun searchCollections(word: String, page: Int?) =
    suspendCancellableCoroutine<CollectionResponse> { continuation ->
      val disposable = iCookService.searchCollections(word, page)
        .doAfterTerminate { searching.set(false) }
        .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
        .subscribe(
          { result -> continuation.resume(CollectionResponse.SearchCollcetionRecipesResult(result)) },
          { error -> continuation.resume(CollectionResponse.ErrorResult(error)) }
        )
      continuation.invokeOnCancellation { disposable.dispose() }
    }
}
