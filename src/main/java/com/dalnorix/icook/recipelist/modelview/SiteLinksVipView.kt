/*
 * A site-links row with the same four ordinal link setters as SiteLinksNonVipView, plus a fifth
 * setter for btnVip and a switch for the hint on it. Every method works through the binding
 * created in onFinishInflate, so none may be called before inflation completes. The hint is
 * controlled separately from any click listener.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelSiteLinksLayoutVipBinding
import com.dalnorix.icook.setVisible

class SiteLinksVipView : ConstraintLayout {

    private lateinit var binding: ModelSiteLinksLayoutVipBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelSiteLinksLayoutVipBinding.bind(this)
    }

    fun setFirstLinkClick(clickListener: View.OnClickListener?) {
        binding.btnBlog.setOnClickListener(clickListener)
    }

    fun setSecondLinkClick(clickListener: View.OnClickListener?) {
        binding.btnMarket.setOnClickListener(clickListener)
    }

    fun setThirdLinkClick(clickListener: View.OnClickListener?) {
        binding.btnSelect.setOnClickListener(clickListener)
    }

    fun setFourthLinkClick(clickListener: View.OnClickListener?) {
        binding.btnTv.setOnClickListener(clickListener)
    }

    /**
     * Only this row has a fifth link, so code that handles both rows must call this separately for
     * this variant.
     */
    fun setFifthLinkClick(clickListener: View.OnClickListener?) {
        binding.btnVip.setOnClickListener(clickListener)
    }

    /**
     * Passes shouldShowHint to the setVisible extension on btnVipNewsHint. It can be toggled
     * whether or not a fifth-link listener is set.
     */
    fun setHintVisible(shouldShowHint: Boolean) {
        binding.btnVipNewsHint.setVisible(shouldShowHint)
    }
}
