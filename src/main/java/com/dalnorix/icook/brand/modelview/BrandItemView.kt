package com.dalnorix.icook.brand.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ViewBrandBinding
import com.dalnorix.icook.models.Brand
import com.dalnorix.icook.views.CustomDraweeView

/**
 * Card for one brand. Both binding and brand are lateinit, so reading either before
 * onFinishInflate or before brand is assigned throws.
 */
class BrandItemView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    lateinit var binding: ViewBrandBinding

    lateinit var brand: Brand

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewBrandBinding.bind(this)
    }

    /**
     * Uses binding, so this works only after onFinishInflate; a null listener removes the cover's
     * handler.
     */
    fun setOnCoverClick(listener: View.OnClickListener?) {
        binding.layoutBrandCover.setOnClickListener(listener)
    }

    fun setOnMoreClick(listener: View.OnClickListener?) {
        binding.layoutBrandMore.setOnClickListener(listener)
    }
}
