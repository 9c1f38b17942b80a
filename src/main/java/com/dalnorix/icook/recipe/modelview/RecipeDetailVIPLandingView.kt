/*
 * Custom ConstraintLayout for the VIP landing panel on a recipe detail page. It binds its inflated
 * children in onFinishInflate and exposes setters for the login and VIP button click listeners.
 * setType fills the description, takes the VIP button label from remote config, and shows the
 * login button only to logged-out users. Every method reads binding, so none can run before
 * inflation finishes.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelRecipeVipLandingBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeDetailVIPLandingView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), KoinComponent {
    val firebaseRemoteConfig by inject<FirebaseRemoteConfig>()
    val prefDaemon by inject<PrefDaemon>()

    lateinit var binding: ModelRecipeVipLandingBinding
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children exist only from this point, and any setter called earlier throws because
        // binding is still uninitialized.
        binding = ModelRecipeVipLandingBinding.bind(this)
    }

    fun setBtnLoginClick(clickListener: OnClickListener?) {
        binding.btnLogin.setOnClickListener(clickListener)
    }

    fun setBtnVIPLandingClick(clickListener: OnClickListener?) {
        binding.btnVipLanding.setOnClickListener(clickListener)
    }

    /**
     * Types 0 to 3 choose the description, and 1 and 2 share a string. Any other value leaves the
     * old text in place, but the button labels and login visibility are still updated.
     */
    fun setType(type: Int) {
        when (type) {
            0 -> binding.textVipLandingDescription.text = context.getString(R.string.calories_dialog_content)
            1 -> binding.textVipLandingDescription.text = context.getString(R.string.text_recipe_detail_vip_landing_exclusive)
            2 -> binding.textVipLandingDescription.text = context.getString(R.string.text_recipe_detail_vip_landing_exclusive)
            3 -> binding.textVipLandingDescription.text = context.getString(R.string.text_recipe_detail_vip_landing_exclusive_note)
        }
        binding.btnVipLanding.text = firebaseRemoteConfig.getString("fpv2_vip_entry_cta")
        binding.btnLogin.text = Html.fromHtml(context.getString(R.string.action_vip_login))
        if (!prefDaemon.isLoggedIn) {
            binding.btnLogin.visibility = View.VISIBLE
        } else {
            binding.btnLogin.visibility = View.GONE
        }
    }
}
