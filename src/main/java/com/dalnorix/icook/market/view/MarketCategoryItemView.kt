/*
 * A product row that finds its three child views by id once it is inflated. setProduct then fills
 * them with the cover's medium image through Fresco, the product name, and the cheapest SKU's
 * price formatted by the currency_nt string.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.facebook.drawee.view.SimpleDraweeView
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.utils.FrescoUtils

/**
 * One product row under a recommended category's banner on the market home: cover, name and
 * price of its cheapest SKU.
 */
class MarketCategoryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private lateinit var itemCover: SimpleDraweeView
    private lateinit var prodTitle: TextView
    private lateinit var textPrice: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The !! throws at inflation if the layout lacks any of these ids, rather than failing
        // later in setProduct.
        itemCover = findViewById<SimpleDraweeView>(R.id.item_cover)!!
        prodTitle = findViewById<TextView>(R.id.prod_title)!!
        textPrice = findViewById<TextView>(R.id.text_price)!!
    }

    fun setProduct(product: Product) {
        FrescoUtils.loadImage(itemCover, product.cover?.mediumURL)
        prodTitle.text = product.name
        // With no cheapest SKU the format argument is null, and the text is still set from that
        // format.
        textPrice.text = context.getString(R.string.currency_nt, product.cheapestSku?.price)
    }

    fun setItemBackground(@ColorInt color: Int) {
        setBackgroundColor(color)
    }
}
