/*
 * Exposes the four link buttons of a site-links row through separate click setters and holds no
 * data of its own. Each setter reaches its button through the binding created in onFinishInflate,
 * so calling one before inflation finishes throws on the unset lateinit property.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelSiteLinksLayoutNonVipBinding

class SiteLinksNonVipView : ConstraintLayout {

    private lateinit var binding: ModelSiteLinksLayoutNonVipBinding

    /**
     * Only constructors that take attributes exist, which matches creation by XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelSiteLinksLayoutNonVipBinding.bind(this)
    }

    /**
     * The ordinal setters map to btnBlog, btnMarket, btnSelect and btnTv in that order. Passing
     * null clears a button's listener.
     */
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
}
