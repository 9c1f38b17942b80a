package com.dalnorix.icook.search

import android.app.Activity
import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Sku
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.search.modelview.ProductSkuListItemViewModel_
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.GenericEmptyViewModel_

/**
 * The product results of SearchProductFragment: one row per sku in arrival order, the loading
 * footer while a page is on its way, and the empty view once a search ends with nothing.
 */
class SearchProductController(private val context: Context) : EpoxyController() {
    private val skus = ArrayList<Sku>()
    private var showEmpty = false

    /** Read only while models are built; setting it does not rebuild by itself. */
    var isLoadingMore = false

    fun addSkus(newSkus: List<Sku>) {
        skus.addAll(newSkus)
        requestModelBuild()
    }

    fun size(): Int = skus.size

    fun showEmptyView(show: Boolean) {
        showEmpty = show
    }

    fun clearSkus() {
        skus.clear()
        showEmpty = false
        requestModelBuild()
    }

    override fun buildModels() {
        if (showEmpty && skus.isEmpty()) {
            GenericEmptyViewModel_()
                .id("empty")
                .message(R.string.search_product_empty)
                .addTo(this)
        }
        skus.forEachIndexed { index, sku ->
            ProductSkuListItemViewModel_()
                .id("sku", index.toLong())
                .sku(sku)
                .onItemClick { view -> onProductClick(sku, context, view) }
                .addTo(this)
        }
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .idLoadingMore()
                .addTo(this)
        }
    }

    companion object {
        /** Opens the sku's market page; a sku without a link does nothing. */
        @JvmStatic
        fun onProductClick(sku: Sku, context: Context, view: View) {
            val link = sku.link ?: return
            val activity = context as? Activity ?: return
            with(ICookUtils) { activity.openUrl(link) }
        }
    }
}
