/*
 * Handles two click targets on the market tab, chosen by mode. The orders button opens the order
 * page for a logged-in user, and otherwise shows the login sheet with the "market_show_order"
 * entry point. Any other mode opens the product search screen.
 */
package app.market

import android.content.Intent
import android.view.View
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.market.TabMarketFragment
import com.dalnorix.icook.search.SearchProductActivity
import com.dalnorix.icook.utils.ICookUtils

class TabMarketClickListener constructor(
    private val fragment: TabMarketFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The login state is read from prefDaemon at click time, so a user who logs in
                // later gets the order page on the next click.
                if (fragment.prefDaemon.isLoggedIn) {
                    ICookUtils.run { fragment.requireActivity().openUrl("https://shop.example/orders") }
                } else {
                    SignInUpUtils.showLogin(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        "market_show_order"
                    )
                }
            }
            else -> {
                // FLAG_ACTIVITY_NO_ANIMATION opens the search screen without the usual transition
                // animation.
                val intent = Intent().apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                    )
                }
                // The target class is set after the flags; setClass needs a context, which
                // requireContext provides only while the fragment is attached.
                intent.setClass(fragment.requireContext(), SearchProductActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}
