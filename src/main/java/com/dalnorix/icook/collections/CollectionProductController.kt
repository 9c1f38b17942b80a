package com.dalnorix.icook.collections

import android.content.Context
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.modelview.CollectionProductItemViewModel_
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.GenericEmptyViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds an Epoxy list from products: one clickable row per product, or a single message row when
 * the list is empty and the empty view is turned on.
 */
class CollectionProductController(val context: Context) : TypedEpoxyController<List<Product>>(), KoinComponent {

    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()

    val analyticsDaemon: AnalyticsDaemon by inject()

    private var isShowEmptyView = false

    override fun buildModels(data: List<Product>) {
        val context = this.context
        // An empty list with the flag off adds no models, so nothing is shown.
        if (isShowEmptyView && data.isEmpty()) {
            add(GenericEmptyViewModel_().apply {
                id("emptyView")
                message(context.getString(R.string.product_empty_msg))
            })
        } else {
            data.forEach { product ->
                add(CollectionProductItemViewModel_().apply {
                    // The product id is the model id, so products sharing an id collapse to one
                    // row under the duplicate filter set in init.
                    id(product.id)
                    product(product)
                    // Opens the product's link, if it has one
                    onItemClick(View.OnClickListener {
                        // When the link is null, the click does nothing.
                        product.link?.let {
                            ICookUtils.openUrl(
                                context as MainActivity,
                                it
                            )
                        }
                    })
                })
            }
        }
    }

    fun showEmptyView(isShowEmptyView: Boolean) {
        // Only stores the flag; it takes effect the next time models are built, such as after
        // setData.
        this.isShowEmptyView = isShowEmptyView
    }

    init {
        // Epoxy keeps the first model with a given id and drops later ones.
        this.setFilterDuplicates(true)
    }
}
