/*
 * Swipe-to-refresh handler that starts the server sync in viewModelScope, so the sync keeps
 * running even if the fragment's view goes away.
 */
package com.dalnorix.icook.shop

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class ShoppingListRefreshListener(private val fragment: ShoppingListFragment) : SwipeRefreshLayout.OnRefreshListener{

    override fun onRefresh() {
        fragment.viewModel.viewModelScope.launch { fragment.viewModel.syncWithServer() }
    }

}
