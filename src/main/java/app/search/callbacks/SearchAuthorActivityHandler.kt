/*
 * Turns author-search input and error events into fragment changes inside one activity, with
 * caseIndex choosing the behaviour on every invoke. Case 0 treats the argument as query text,
 * shows a fresh SearchAuthorFragment for it and keeps one live ErrorWrap subscription on the
 * campaign bus; any other index treats the argument as an ErrorWrap and reacts at once. Both paths
 * apply the same rule: a handled error pops the back stack, an unhandled one shows an
 * ErrorFragment that a later handled error can pop.
 */
package app.search.callbacks

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.search.SearchAuthorActivity
import com.dalnorix.icook.search.SearchAuthorFragment
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SearchAuthorActivityHandler(val activity: SearchAuthorActivity, val caseIndex: Int) : (Any?) -> Unit {
	/**
	 * Kept so case 0 can dispose the previous subscription before making a new one; the other case
	 * never sets it.
	 */
	private var errorSubscription: Disposable? = null

	override fun invoke(p1: Any?) {
		when(caseIndex){
			0 -> {
				val query =
					(p1 as CharSequence).toString().trim { it <= ' ' }
				val transaction = activity.supportFragmentManager.beginTransaction()
				val fragment = SearchAuthorFragment().apply {
					arguments = Bundle().apply {
						putString("query", query)
					}
				}
				transaction.replace(R.id.simple_fragment, fragment, null)
				transaction.commit()
				// This subscription lasts until the next search or until the activity is destroyed,
				// and it reacts only to ErrorWrap events.
				errorSubscription?.dispose()
				errorSubscription = EventBus.campaignBus.untilActivityDestroy(activity).filter { it is ErrorWrap }
					.observeOn(AndroidSchedulers.mainThread()).subscribe({
						if (it is ErrorWrap) {
							if (it.handled) {
								if (activity.supportFragmentManager.backStackEntryCount > 0) {
									activity.supportFragmentManager.popBackStack()
								}
							} else {
								val transaction =
									activity.supportFragmentManager.beginTransaction()
								transaction.replace(
									R.id.simple_fragment,
									ErrorFragment.newInstance(it),
									null
								)
								// Recording the ErrorFragment on the back stack is what lets a
								// later handled error pop it and uncover the author results again.
								transaction.addToBackStack("searchResult")
								transaction.commit()
							}
						}
					}, {
						Timber.e(it, "unexpected throwable")
					})
			}
			else ->{
				val it = p1 as ErrorWrap
				if (it.handled) {
					if (activity.supportFragmentManager.backStackEntryCount > 0) {
						activity.supportFragmentManager.popBackStack()
					}
				} else {
					val transaction = activity.supportFragmentManager.beginTransaction()
					transaction.replace(
						R.id.simple_fragment,
						ErrorFragment.newInstance(it),
						null
					)
					transaction.addToBackStack("searchResult")
					transaction.commit()
				}
			}
		}
	}
}
