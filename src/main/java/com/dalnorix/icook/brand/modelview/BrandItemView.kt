/*
 * Card view for a single brand: once inflated, it looks up six required children into a
 * ViewBrandBinding and fails fast with the resource name of the first missing one.
 * BrandItemViewModel_ sets brand, fills the children through binding, and wires the cover and
 * "more" areas to click listeners through the two setters, so binding must exist before any of
 * these run.
 */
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

class BrandItemView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    /**
     * Assigned only in onFinishInflate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBrandBinding

    /**
     * Set by BrandItemViewModel_.bind; this class never reads it.
     */
    lateinit var brand: Brand

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Id of the child view being looked up, reported when it is missing
        var missingId = R.id.image_avatar
        // Each lookup runs only after the previous one succeeded, and missingId moves forward
        // first, so the exception names the first absent child: with image_avatar and
        // image_brand_cover present but layout_brand_cover absent, the message names
        // layout_brand_cover.
        val imageAvatar = ViewBindings.findChildViewById(this, R.id.image_avatar) as CustomDraweeView?
        if (imageAvatar != null) {
            missingId = R.id.image_brand_cover
            val imageBrandCover = ViewBindings.findChildViewById(this, R.id.image_brand_cover) as CustomDraweeView?
            if (imageBrandCover != null) {
                missingId = R.id.layout_brand_cover
                val layoutBrandCover = ViewBindings.findChildViewById(this, R.id.layout_brand_cover) as RelativeLayout?
                if (layoutBrandCover != null) {
                    missingId = R.id.layout_brand_more
                    val layoutBrandMore = ViewBindings.findChildViewById(this, R.id.layout_brand_more) as LinearLayout?
                    if (layoutBrandMore != null) {
                        missingId = R.id.text_brand_more
                        val textBrandMore = ViewBindings.findChildViewById(this, R.id.text_brand_more) as TextView?
                        if (textBrandMore != null) {
                            missingId = R.id.text_image_title
                            val textImageTitle = ViewBindings.findChildViewById(this, R.id.text_image_title) as TextView?
                            if (textImageTitle != null) {
                                // The card itself is the binding's root view.
                                binding = ViewBrandBinding(this,
                                    imageAvatar, imageBrandCover, layoutBrandCover,
                                    layoutBrandMore, textBrandMore, textImageTitle
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null listener removes the cover click handler; the model's unbind passes null here and to
     * setOnMoreClick.
     */
    fun setOnCoverClick(listener: View.OnClickListener?) {
        binding.layoutBrandCover.setOnClickListener(listener)
    }

    fun setOnMoreClick(listener: View.OnClickListener?) {
        binding.layoutBrandMore.setOnClickListener(listener)
    }
}
