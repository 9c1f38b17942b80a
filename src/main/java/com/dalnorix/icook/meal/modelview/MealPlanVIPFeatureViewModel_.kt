/*
 * Epoxy model that sets click listeners on MealPlanVIPFeatureView and labels its two buttons.
 * Setters report a mutation through onMutation, addTo records the model's state for debug
 * validation, and the pre- and post-bind hooks check that state so changes made after adding are
 * caught. Equality and hash code look only at whether each listener is null, and the diffing bind
 * uses the same test, so swapping one non-null listener for another neither counts as a change nor
 * rebinds it.
 */
package com.dalnorix.icook.meal.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

/**
 * Epoxy model for [MealPlanVIPFeatureView].
 */
open class MealPlanVIPFeatureViewModel_ :
    EpoxyModel<MealPlanVIPFeatureView>(), GeneratedModel<MealPlanVIPFeatureView> {
    @JvmField
    var btnVipLandingClick: View.OnClickListener? = null

    @JvmField
    var btnLoginClick: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: MealPlanVIPFeatureView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun bind(view: MealPlanVIPFeatureView) {
        super.bind(view)
        view.setBtnVipLandingClick(btnVipLandingClick)
        view.setBtnLoginClick(btnLoginClick)
    }

    /**
     * A previous model of another class gets a full bind, since its fields cannot be compared with
     * these.
     */
    override fun bind(
        view: MealPlanVIPFeatureView,
        previousModel: EpoxyModel<*>
    ) {
        if (previousModel !is MealPlanVIPFeatureViewModel_) {
            bind(view)
            return
        }
        val that: MealPlanVIPFeatureViewModel_ = previousModel
        if (btnVipLandingClick == null != (that.btnVipLandingClick == null)) {
            view.setBtnVipLandingClick(btnVipLandingClick)
        }
        if (btnLoginClick == null != (that.btnLoginClick == null)) {
            view.setBtnLoginClick(btnLoginClick)
        }
    }

    override fun handlePostBind(view: MealPlanVIPFeatureView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after every bind, full or diffing, so the labels are reset each time: the VIP label
        // comes from the remote config key, and the login label is parsed as HTML so markup in the
        // string resource is rendered.
        view.binding.btnVipLanding.text = view.firebaseRemoteConfig.getString("fpv2_vip_entry_cta")
        view.binding.btnLogin.text =
            Html.fromHtml(view.context.getString(R.string.action_vip_login))
    }

    /**
     * Clearing both listeners keeps a recycled view from firing the callbacks of a model it no
     * longer shows.
     */
    override fun unbind(view: MealPlanVIPFeatureView) {
        super.unbind(view)

        view.setBtnVipLandingClick(null)
        view.setBtnLoginClick(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: MealPlanVIPFeatureView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: MealPlanVIPFeatureView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_meal_plan_vip_feature_view
    }

    // Full span: the item always takes the whole row.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun id(id: Long): MealPlanVIPFeatureViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Both listener setters call onMutation before assigning, so changing a model already added to
     * a controller is reported instead of silently drifting from the bound view.
     */
    fun btnVipLandingClick(listener: View.OnClickListener?): MealPlanVIPFeatureViewModel_ {
        onMutation()
        btnVipLandingClick = listener
        return this
    }

    fun btnLoginClick(listener: View.OnClickListener?): MealPlanVIPFeatureViewModel_ {
        onMutation()
        btnLoginClick = listener
        return this
    }

    fun withVipFeaturesId(): MealPlanVIPFeatureViewModel_ {
        // Sets a fixed string id, so every model built this way gets the same id.
        super.id("vipFeatures")
        return this
    }

    override fun toString(): String {
        return ("MealPlanVIPFeatureViewModel_{"
                + "btnVipLandingClick_OnClickListener=" + btnVipLandingClick
                + ", btnLoginClick_OnClickListener=" + btnLoginClick
                + "}"
                + super.toString())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is MealPlanVIPFeatureViewModel_) {
            return false
        }
        if (!super.equals(o)) {
            return false
        }
        val that = o
        if (btnVipLandingClick == null != (that.btnVipLandingClick == null)) {
            return false
        }
        return if (btnLoginClick == null != (that.btnLoginClick == null)) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Example with both listeners set and a parent hash of h: the first step gives h * 31^5 +
        // 1, and the second multiplies that by 31 and adds 1; with both listeners null the
        // additions are 0.
        var result = super.hashCode()
        // 28629151 == 31^5
        result = 28629151 * result + if (btnVipLandingClick != null) 1 else 0
        result = 31 * result + if (btnLoginClick != null) 1 else 0
        return result
    }
}
