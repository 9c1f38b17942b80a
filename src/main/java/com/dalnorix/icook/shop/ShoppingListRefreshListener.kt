package com.dalnorix.icook.shop

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ShoppingListRefreshListener(private val fragment: ShoppingListFragment) : SwipeRefreshLayout.OnRefreshListener{

    /**
     * Each pull-to-refresh gesture starts a server sync through the view model.
     */
    override fun onRefresh() {
        fragment.viewModel.syncWithServer()
    }

}
