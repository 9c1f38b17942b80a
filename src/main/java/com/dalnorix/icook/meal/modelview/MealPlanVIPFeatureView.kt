/*
 * Meal plan row with a login button and a VIP landing button whose click listeners its Epoxy model
 * sets and clears; the remote config instance comes lazily from the global Koin container on first
 * access.
 */
package com.dalnorix.icook.meal.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.databinding.ModelMealPlanVipFeatureViewBinding
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class MealPlanVIPFeatureView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), KoinComponent {
    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()

    /**
     * Assigned only in onFinishInflate, so calling either setter before inflation finishes throws
     * because the property is still uninitialized.
     */
    lateinit var binding: ModelMealPlanVipFeatureViewBinding

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelMealPlanVipFeatureViewBinding.bind(this)
    }

    fun setBtnLoginClick(listener: View.OnClickListener?) {
        binding.btnLogin.setOnClickListener(listener)
    }

    fun setBtnVipLandingClick(listener: View.OnClickListener?) {
        binding.btnVipLanding.setOnClickListener(listener)
    }
}
