/*
 * Runs the product search screen through two callbacks picked by kind. Kind 0 trims the typed
 * query and replaces the content container with a new SearchProductFragment that carries it under
 * "query". It also subscribes to ErrorWrap events on the campaign bus. Each event goes to a new
 * kind-1 handler, which shows an ErrorFragment on the back stack or, for an error already handled,
 * pops back to the results.
 */
package app.search.callbacks

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.search.SearchProductActivity
import com.dalnorix.icook.search.SearchProductFragment
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SearchProductActivityHandler(
    private val activity: SearchProductActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    private var errorSubscription: Disposable? = null

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Trimming with `it <= ' '` strips spaces and control characters at both ends, so
                // "\t soup \n" becomes "soup".
                val query = (p1 as CharSequence).toString().trim { it <= ' ' }

                val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                val fragment = SearchProductFragment()
                val bundle = Bundle()
                bundle.putString("query", query)
                fragment.arguments = bundle

                // Replacing without a back stack entry drops any earlier result or error fragment
                // in the container.
                fragmentTransaction.replace(R.id.simple_fragment, fragment)
                fragmentTransaction.commit()

                // Disposed together with the activity's other disposables. Errors are handled by
                // kind 1 on the main thread, because they change fragments.
                // One subscription per screen; a new one starts only after the last one ended.
                if (errorSubscription?.isDisposed != false) {
                    errorSubscription = EventBus.campaignBus.toObserverable()
                        .filter { errorWrap -> errorWrap is ErrorWrap }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { SearchProductActivityHandler(activity, 1).invoke(it) },
                            {
                                // An error only gets logged, but it also ends the subscription, so
                                // the isDisposed check lets the next query subscribe again.
                                Timber.e(it, "Error event stream ended")
                            })
                    activity.disposables.add(errorSubscription!!)
                }

            }
            else -> {
                val errorWrap = p1 as ErrorWrap
                // A handled error pops the "searchProductResult" entry, which brings back the
                // fragment that was under the error page. With an empty back stack, nothing
                // happens.
                if (errorWrap.handled) {
                    if (activity.supportFragmentManager.backStackEntryCount > 0) {
                        activity.supportFragmentManager.popBackStack()
                    }
                } else {
                    val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.simple_fragment, ErrorFragment.newInstance(errorWrap))
                    // The back stack entry is what lets a back press, or a later handled error,
                    // remove the error page.
                    fragmentTransaction.addToBackStack("searchProductResult")
                    fragmentTransaction.commit()
                }
            }
        }
    }
}
