/*
 * Shows one group-buy product on a card: cover, name, subtitle, buyer count, a countdown to the
 * sale's end, the sold amount and progress toward the target. The binding is created in
 * onFinishInflate, so setProduct works only on a view inflated from XML.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketGroupbuyItemBinding
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.utils.FrescoUtils
import java.util.Date

class MarketGroupbuyItemView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {

  private lateinit var binding: MarketGroupbuyItemBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = MarketGroupbuyItemBinding.bind(this)
  }

  fun setOnClick(onClick: OnClickListener?) = setOnClickListener(onClick)

  fun setProduct(product: Product) {
    FrescoUtils.loadImage(binding.itemCover, product.squareCover?.url)
    binding.prodTitle.text = product.name
    binding.textPromo.text = product.subTitle
    binding.textPeopleCount.setDisplayText(context.resources.getString(R.string.pre_order_metadata_user_count, product.orderCount.toString()))
    val start: Date = product.startDate
    val end: Date = product.endDate
    val current = Date()

    // Count down in the largest whole unit left, only while the sale is running
    val remaining = if ((current >= start) && (current < end)) {
      // diff is in milliseconds, and each unit count is truncated. For example, 90 minutes left
      // gives inDays 0 and inHours 1, so the hours string is shown with "1".
      val diff = end.time - current.time
      val inDays = (diff / (1000 * 60 * 60 * 24)).toInt()
      val inHours = (diff / (1000 * 60 * 60)).toInt()
      val inMinutes = (diff / (1000 * 60)).toInt()
      val inSeconds = (diff / 1000).toInt()

      when {
        inDays > 0 -> {
          context.getString(R.string.pre_order_metadata_count_down_in_days, inDays.toString())
        }
        inHours > 0 ->
          context.getString(R.string.pre_order_metadata_count_down_in_hours, inHours.toString())
        inMinutes > 0 ->
          context.getString(R.string.pre_order_metadata_count_down_in_minutes, inMinutes.toString())
        else -> {
          context.getString(R.string.pre_order_metadata_count_down_in_seconds, inSeconds.toString())
        }
      }
    } else {
      ""
    }

    // Before the start, or at or after the end, this receives an empty string.
    binding.textCountDownDate.setDisplayText(remaining)
    binding.textMoney.text = context.getString(R.string.currency_nt_with_thousandths, product.soldAmount)
    // Progress is an integer percentage that is truncated, so 250 sold of a 1000 target gives 25.
    // A null or zero target gives 0 instead of dividing.
    binding.progressStatus.progress = product.targetAmount?.takeIf { it != 0 }
            ?.let { product.soldAmount!! * 100 / it } ?: 0
  }
}
