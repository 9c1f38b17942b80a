/*
 * A title row for the market home screen. The title is set as given. The subtitle view is hidden
 * whenever its text is null, empty or only whitespace.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dalnorix.icook.databinding.MarketHomeTitleLayoutBinding
import com.dalnorix.icook.setVisible

class MarketHomeTitleView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

  private lateinit var binding: MarketHomeTitleLayoutBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = MarketHomeTitleLayoutBinding.bind(this)
  }

  fun setSubTitle(text: CharSequence?) {
    binding.marketHomeSubTitle.setVisible(!text.isNullOrBlank())
    binding.marketHomeSubTitle.text = text
  }

  fun setTitle(text: CharSequence?) {
    binding.marketHomeTitle.text = text
  }
}
