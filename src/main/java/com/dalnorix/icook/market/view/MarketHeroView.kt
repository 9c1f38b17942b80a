/*
 * Holds the hero banner's slider list and view binding. MarketHeroViewModel_ writes the list
 * during bind and reads both in handlePostBind to set up the pager.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.MarketHeroLayoutBinding
import com.dalnorix.icook.market.Slider

class MarketHeroView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
  lateinit var sliders: List<Slider>

  lateinit var binding: MarketHeroLayoutBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = MarketHeroLayoutBinding.bind(this)
  }
}
