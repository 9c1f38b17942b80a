/*
 * Row view for the VIP promo banner. Once its layout has inflated, it binds the banner image by
 * hand and exposes it through binding. Remote config is injected lazily by Koin for the model to
 * read.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelVipPromoBannerBinding
import com.dalnorix.icook.views.CustomDraweeView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VipPromoBannerView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0), KoinComponent {

    lateinit var binding: ModelVipPromoBannerBinding
    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A layout without img_vip_promo_banner fails here, with the resource's name, rather than
        // later when binding is used.
        val bannerImage = ViewBindings.findChildViewById(this, R.id.img_vip_promo_banner) as CustomDraweeView?
        if (bannerImage == null) {
            val resourceName = resources.getResourceName(R.id.img_vip_promo_banner)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ModelVipPromoBannerBinding(this, bannerImage)
    }
}
