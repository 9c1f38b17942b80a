/*
 * Routes market-tab updates into TabMarketFragment, chosen by mode. Mode 0 handles
 * MarketCategoryData: it shows an error page, or reveals the pager after the categories change.
 * Mode 1 handles one-off MarketCategoryEvent navigation, mode 2 retries the category load, and any
 * other mode shows the login sheet for the entry point it is given. It reads and writes the
 * fragment's binding, adapter, errorFragment and view model directly; the branches that call
 * requireActivity or requireContext throw if the fragment is not attached.
 */
package app.market

import android.content.Intent
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.market.MarketCategoryData
import com.dalnorix.icook.market.MarketCategoryEvent
import com.dalnorix.icook.market.TabMarketFragment
import com.dalnorix.icook.market.list.MarketItemGridActivity
import com.dalnorix.icook.utils.ICookUtils

class TabMarketCallback constructor(
    private val fragment: TabMarketFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                when (val marketEvent = value as MarketCategoryData) {
                    is MarketCategoryData.Error -> {
                        with(fragment.childFragmentManager.beginTransaction()) {
                            fragment.errorFragment?.let { errorFragment -> l(errorFragment) }
                            val throwable = marketEvent.throwable
                            // Connectivity is sampled when the error arrives and passed into the
                            // ErrorWrap along with the throwable.
                            val isNetworkConnected = ICookUtils.isNetworkAvailable(fragment.context)
                            val errorFragment = ErrorFragment.newInstance(
                                ErrorWrap(
                                    TAG,
                                    throwable,
                                    isNetworkConnected
                                )
                            )
                            // Keeping the new fragment here means the next Error passes it to l in
                            // its own transaction before the next one is added.
                            fragment.errorFragment = errorFragment
                            add(R.id.simple_fragment, errorFragment)
                            e()
                        }
                        // On error the progress bar is hidden, alongside
                        // hideContent.
                        fragment.binding.progressBar.visibility = View.GONE
                        fragment.hideContent()
                    }
                    is MarketCategoryData.NotifyCategoriesDataChanges -> {
                        // If the adapter is null, nothing in this block runs, so the progress bar
                        // stays visible and the pager and tab layout stay hidden.
                        fragment.productListAdapter?.run {
                            itemCount
                            notifyDataSetChanged()
                            // The view model is signalled only after the adapter has been told
                            // about the new data.
                            fragment.marketTabVm.showTabLayoutByProduct.accept(Any())
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.categoryPager.visibility = View.VISIBLE
                            fragment.binding.tabLayoutTop.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
            1 -> {
                when (val marketEvent = value as MarketCategoryEvent) {
                    is MarketCategoryEvent.SetPosition -> {
                        fragment.binding.categoryPager.setCurrentItem(marketEvent.position)
                    }
                    is MarketCategoryEvent.ShowMarketPage -> {
                        val intent = Intent(fragment.context, MarketItemGridActivity::class.java).apply {
                            // The category id travels under the "id" extra to the grid activity.
                            putExtra("id", marketEvent.id)
                        }
                        fragment.startActivity(intent)
                    }
                    MarketCategoryEvent.ShowOrderPage -> {
                        ICookUtils.openUrl(fragment.requireActivity(), "https://shop.example/orders")
                    }
                }
            }
            2 -> {
                // Retry loading the categories from scratch
                fragment.hideContent()
                val viewModel = fragment.marketTabVm
                // Clearing is required because a successful load appends with addAll; without it
                // the categories from the earlier load would be shown twice.
                viewModel.categories.clear()
                viewModel.fetchCategories(true)
            }
            else -> {
                val entryPoint = value as String
                // The value must be a String; the entry point is passed unchanged to the login
                // sheet.
                SignInUpUtils.showLogin(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    entryPoint
                )
                // The relay is sent a new value only after the login sheet has been requested.
                SignInUpUtils.loginEntryRelay.accept("")
            }
        }
    }

    companion object {
        /**
         * Tag passed into every ErrorWrap this callback builds.
         */
        private const val TAG = "TabMarketFragment"
    }
}
