/*
 * Builds the market pager. Page 0 is the market home grid, and each later page is a grid for one
 * entry of marketTabVM.items, offset by one. The page count and each page's category are read from
 * the view model at call time.
 */
package com.dalnorix.icook.views.adapters

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalnorix.icook.R
import com.dalnorix.icook.market.MarketTabVM
import com.dalnorix.icook.market.list.MarketHomeItemGridFragment
import com.dalnorix.icook.market.list.MarketItemGridFragment

class ProductListAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val context: Context,
        private val marketTabVM: MarketTabVM
) : FragmentStateAdapter(fragmentManager,lifecycle) {

    override fun getItemCount(): Int {
        // One extra page for the home tab; for example 3 items give 4 pages.
        return marketTabVM.items.size + 1
    }

    /** Page 0 is the market home; page n is named after items[n - 1]. */
    fun getPageTitle(position: Int): String? =
        if (position == 0) context.getString(R.string.home_page) else marketTabVM.items[position - 1].name

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MarketHomeItemGridFragment()
            }
            else -> {
                val bundle = Bundle()
                // Position 2 reads items[1]. The category is passed both as its id and as the
                // whole Serializable object.
                bundle.putInt("categoryId", marketTabVM.items[position - 1].id)
                bundle.putSerializable("category", marketTabVM.items[position - 1])
                val fragment = MarketItemGridFragment()
                fragment.arguments = bundle
                fragment
            }
        }
    }
}
