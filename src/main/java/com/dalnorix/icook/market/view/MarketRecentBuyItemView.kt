/*
 * Card view for one recently bought SKU. After inflation binds its children, setSku fills in the
 * product title, price, cover image and how long ago the SKU was ordered. The ordered-time label
 * is computed from the current clock at the moment setSku runs and does not update itself
 * afterwards; calling setSku again refreshes it.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketRecentBuyLayoutBinding
import com.dalnorix.icook.models.Sku
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView
import java.util.Date

class MarketRecentBuyItemView(
    context: Context,
    attrs: AttributeSet?
) :
    MaterialCardView(context, attrs, 0) {

    private lateinit var binding: MarketRecentBuyLayoutBinding

    /**
     * Fails fast with NullPointerException naming any missing child id, then binds the generated
     * layout binding to this card; setSku must not be called before this.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val itemCover = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.item_cover)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_cover))
        val prodTitle = ViewBindings.findChildViewById<TextView>(this, R.id.prod_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.prod_title))
        val textPrice = ViewBindings.findChildViewById<TextView>(this, R.id.text_price)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_price))
        val textTime = ViewBindings.findChildViewById<TextView>(this, R.id.text_time)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_time))
        binding = MarketRecentBuyLayoutBinding.bind(this)
    }

    fun setSku(sku: Sku) {
        binding.prodTitle.text = sku.name
        // With no order date, the time label is not touched and keeps whatever text it had before.
        // A date later than now gives an empty label.
        sku.orderDate?.let {
            val now = Date()

            // Relative label using the largest whole time unit that has elapsed
            binding.textTime.text = if (now.time >= it.time) {
                val timeDiff = now.time - it.time

                // Each total is the whole elapsed span truncated to that unit, not a remainder.
                // For example, 3 h 5 min (11,100,000 ms) gives 0 days, 3 hours and 185 minutes, so
                // the hours string with 3 is chosen.
                val dayTotal = (timeDiff / (24 * 60 * 60 * 1000)).toInt()
                val hourTotal = (timeDiff / (60 * 60 * 1000)).toInt()
                val minTotal = (timeDiff / (60 * 1000)).toInt()
                val secTotal = (timeDiff / 1000).toInt()

                if (dayTotal > 0)
                    context.getString(R.string.time_ago_in_days, dayTotal)
                else
                    if (hourTotal > 0) {
                        context.getString(R.string.time_ago_in_hours, hourTotal)
                    } else {
                        if (minTotal > 0) {
                            context.getString(R.string.time_ago_in_minutes, minTotal)
                        } else
                            context.getString(R.string.time_ago_in_seconds, secTotal)
                    }
            } else {
                ""
            }

        }

        binding.textPrice.text = context.getString(R.string.currency_nt, sku.price)

        FrescoUtils.loadImage(binding.itemCover, sku.cover?.mediumURL)
    }
}
