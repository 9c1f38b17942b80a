/*
 * Acts as a one-argument function for SearchFavoritesActivity, with kind choosing between two jobs
 * on the activity's simple_fragment container. Kind 0 takes an ErrorWrap and either shows an
 * ErrorFragment on the back stack or pops the back stack once the error is handled. Any other kind
 * takes the search text and swaps the favorites result fragment, tracked in the activity's
 * favoritesFragment field.
 */
package app.search.callbacks

import android.os.Bundle
import android.text.TextUtils
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.search.SearchFavoritesActivity
import com.dalnorix.icook.search.SearchFavoritesFragment

/**
 * Callbacks of [SearchFavoritesActivity]: error page handling and showing the
 * favorites search result for a query, selected by [kind].
 */
class FavoritesActivityCallback(val activity: SearchFavoritesActivity, val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val target = activity
        when (kind) {
            0 -> {
                val errorWrap = p1 as ErrorWrap

                if (errorWrap.handled) {
                    // Pops only when an entry exists. The unhandled branch below is what pushes
                    // one, under the name "fav".
                    if (target.supportFragmentManager.backStackEntryCount > 0) {
                        target.supportFragmentManager.popBackStack()
                    }
                } else {
                    val transaction = target.supportFragmentManager.beginTransaction()

                    transaction.replace(
                        R.id.simple_fragment,
                        ErrorFragment.newInstance(errorWrap),
                        null
                    )

                    transaction.addToBackStack("fav")
                    transaction.commit()
                }
            }
            else -> {
                val it = p1 as CharSequence

                val transaction = target.supportFragmentManager.beginTransaction()

                // The previous result fragment is removed in the same transaction that adds the
                // new one, so a single commit swaps them.
                target.favoritesFragment?.run {
                    transaction.remove(this)
                }

                // An empty query only removes the old fragment and adds nothing.
                if (!TextUtils.isEmpty(it)) {
                    val query = it.toString()
                    val fragment = SearchFavoritesFragment().apply {
                        arguments = Bundle().apply {
                            putString("query", query)
                        }
                    }
                    // Kept on the activity so the next query's transaction can remove this
                    // fragment.
                    target.favoritesFragment = fragment
                    transaction.add(R.id.simple_fragment, fragment, null)
                }
                transaction.commit()
            }
        }

        return Unit
    }
}
