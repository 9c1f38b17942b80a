/*
 * A single-image entry banner built on LinearLayout. After inflation it checks that
 * img_search_vip_entry_banner exists, throws a NullPointerException naming that resource
 * otherwise, and then builds ModelSearchVipEntryBannerBinding. setImageUrl passes the URL to
 * FrescoUtils to load into that image view, so it must be called only after inflation.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSearchVipEntryBannerBinding
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView

class SearchVipEntryBannerView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchVipEntryBannerBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        val imgSearchVipEntryBanner = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.img_search_vip_entry_banner)
        if (imgSearchVipEntryBanner == null) {
            val resourceName = resources.getResourceName(R.id.img_search_vip_entry_banner)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The explicit check above only gives the resource-named error; bind(this) then performs
        // its own lookup.
        binding = ModelSearchVipEntryBannerBinding.bind(this)
    }

    fun setImageUrl(imageUrl: String) {
        FrescoUtils.loadImage(
            binding.imgSearchVipEntryBanner,
            imageUrl
        )
    }
}
