/*
 * Delivers the outcome of an author search to its fragment: case 0 appends a page of users and
 * updates paging, and any other case reports the failure as an ErrorWrap on the campaign bus,
 * where the activity handler picks it up.
 */
package app.search.callbacks

import android.view.View
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.network.SearchAuthorResult
import com.dalnorix.icook.search.SearchAuthorFragment
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import timber.log.Timber

class SearchAuthorFragmentHandler(val fragment: SearchAuthorFragment, val caseIndex: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when(caseIndex){
			0 -> {
				val result = p1 as SearchAuthorResult
				fragment.apply {
					page += 1
					users.addAll(result.users)
					controller?.addUsers(result.users)
					binding?.progressBar?.visibility = View.GONE
					binding?.followerRecyclerView?.visibility = View.VISIBLE
					// An empty page ends paging even if the total says more; otherwise paging
					// continues only while the reported total exceeds the users held, e.g.
					// usersCount 45 with 40 users gives true, and a missing usersCount counts as
					// 0, giving false.
					hasMore = when {
						result.users.isEmpty() -> false
						(result.usersCount ?: 0) > users.size -> true
						else -> false
					}
				}
			}
			else -> {
				val throwable = p1 as Throwable
				Timber.d(throwable)
				// The error is posted only while the fragment has a context, because
				// requireContext below throws when it is detached.
				if (fragment.context != null) {
					EventBus.campaignBus.post(
						ErrorWrap(
							fragment.query!!, throwable, ICookUtils.isNetworkAvailable(
								fragment
									.requireContext()
							)
						)
					)
				}
			}
		}
	}
}
