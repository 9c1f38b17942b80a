/*
 * Describes one promo header row for an Epoxy list. The fluent setters store a title, subtitle,
 * countdown, two image URLs and two click listeners, and each required value marks a bit in a bit
 * set. addTo rejects the model if any required value was never set. bind copies the values onto
 * the view, and handlePostBind then writes them into the layout and loads the images. unbind
 * clears the listeners and the loaded-image markers so the next bind starts fresh.
 */
package com.dalnorix.icook.vip.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * Epoxy model for a [VipNewUserPromoHeaderView].
 */
class VipNewUserPromoHeaderViewModel_ : EpoxyModel<VipNewUserPromoHeaderView>(),
        GeneratedModel<VipNewUserPromoHeaderView> {

    /**
     * Bits 0 to 4 are set by the title, subtitle, countdown, backgroundImage and foregroundImage
     * setters, and addTo reads them to find values that were never set.
     */
    private val requiredFlags = BitSet(7)
    /**
     * Optional: no required bit tracks either listener, and null is an accepted value.
     */
    private var btnCloseClick: View.OnClickListener? = null
    private var btnRestoreClick: View.OnClickListener? = null
    /**
     * These five values stay null until their setter runs, and bind dereferences them with !!, so
     * an unset value throws NullPointerException there.
     */
    private var title: CharSequence? = null
    private var subtitle: String? = null
    private var countdown: String? = null
    private var backgroundImage: String? = null
    private var foregroundImage: String? = null

    /**
     * Every model built this way gets the same fixed string id, so Epoxy treats them as one item
     * across rebuilds.
     */
    fun withDefaultId(): VipNewUserPromoHeaderViewModel_ {
        super.id("vipNewUserPromoHeaderView")
        return this
    }

    /**
     * The checks run after the model is added. A missing value throws IllegalStateException naming
     * the first one found, in the order foregroundImage, backgroundImage, subtitle, countdown,
     * title.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFlags.get(4)) {
            throw IllegalStateException("A value is required for foregroundImage")
        }
        if (!requiredFlags.get(3)) {
            throw IllegalStateException("A value is required for backgroundImage")
        }
        if (!requiredFlags.get(1)) {
            throw IllegalStateException("A value is required for subtitle")
        }
        if (!requiredFlags.get(2)) {
            throw IllegalStateException("A value is required for countdown")
        }
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for title")
        }
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: VipNewUserPromoHeaderView,
        position: Int
    ) {
        // Epoxy records the model's state when it is added, and a setter call since then makes
        // this throw.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position)
    }

    override fun handlePostBind(view: VipNewUserPromoHeaderView, position: Int) {
        // This runs after bind, so the view's properties already hold this model's values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Apply the bound props to the layout; images are only reloaded when their URL changed
        view.binding.textTitle.text = view.title
        view.binding.textSubtitle.text = view.subtitle
        view.binding.textCountdown.text = view.countdown
        // A blank foreground URL hides the image view instead of loading it.
        view.binding.imageForeground.visibility =
                if (view.foregroundImage.isBlank()) View.GONE else View.VISIBLE
        // If a rebind changes only the countdown text, both URLs still equal the loaded markers,
        // so Fresco is not called again.
        if (view.loadedBackgroundImage != view.backgroundImage) {
            view.loadedBackgroundImage = view.backgroundImage
            val imageBackground = view.binding.imageBackground
            FrescoUtils.loadImage(imageBackground, view.backgroundImage)
        }
        // The marker is updated even for a blank URL, so a blank foreground is not checked again
        // until the URL changes or unbind resets it.
        if (view.loadedForegroundImage != view.foregroundImage) {
            view.loadedForegroundImage = view.foregroundImage
            if (!view.foregroundImage.isBlank()) {
                val imageForeground = view.binding.imageForeground
                FrescoUtils.loadImage(imageForeground, view.foregroundImage)
            }
        }
    }

    /**
     * Two models are equal when super's fields and all five text values match. Listeners only need
     * to be both set or both null, so a new lambda alone does not make the models differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is VipNewUserPromoHeaderViewModel_ || !super.equals(other)) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (countdown != other.countdown) {
            return false
        }
        if (backgroundImage != other.backgroundImage) {
            return false
        }
        if (foregroundImage != other.foregroundImage) {
            return false
        }
        if ((btnCloseClick == null) != (other.btnCloseClick == null)) {
            return false
        }
        if ((btnRestoreClick == null) != (other.btnRestoreClick == null)) {
            return false
        }
        return true
    }

    /**
     * The full bind is used when there is no comparable previous model. The !! calls rely on addTo
     * having confirmed that every required value was set.
     */
    override fun bind(view: VipNewUserPromoHeaderView) {
        view.foregroundImage = foregroundImage!!
        view.backgroundImage = backgroundImage!!
        view.subtitle = subtitle!!
        view.countdown = countdown!!
        view.title = title!!
        view.setBtnRestoreClick(btnRestoreClick)
        view.setBtnCloseClick(btnCloseClick)
    }

    /**
     * Against a previous model of this class, only changed values are pushed to the view. A
     * listener is pushed only when one side is null and the other is set, which matches equals.
     * Any other previous model falls back to the full bind.
     */
    override fun bind(
        view: VipNewUserPromoHeaderView,
        previousModel: EpoxyModel<*>
    ) {
        if (previousModel !is VipNewUserPromoHeaderViewModel_) {
            bind(view)
            return
        }
        val that = previousModel
        if (foregroundImage != that.foregroundImage) {
            view.foregroundImage = foregroundImage!!
        }
        if (backgroundImage != that.backgroundImage) {
            view.backgroundImage = backgroundImage!!
        }
        if (subtitle != that.subtitle) {
            view.subtitle = subtitle!!
        }
        if (countdown != that.countdown) {
            view.countdown = countdown!!
        }
        if (title != that.title) {
            view.title = title!!
        }
        if ((btnRestoreClick == null) != (that.btnRestoreClick == null)) {
            view.setBtnRestoreClick(btnRestoreClick)
        }
        if ((btnCloseClick == null) != (that.btnCloseClick == null)) {
            view.setBtnCloseClick(btnCloseClick)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_vip_new_user_promo_header
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: VipNewUserPromoHeaderView
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        view: VipNewUserPromoHeaderView
    ) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Resetting both loaded markers makes the next handlePostBind reload both images, because null
     * never equals a URL, even when a recycled view gets the same URLs.
     */
    override fun unbind(view: VipNewUserPromoHeaderView) {
        super.unbind(view)
        view.setBtnCloseClick(null)
        view.setBtnRestoreClick(null)
        view.loadedBackgroundImage = null
        view.loadedForegroundImage = null
    }

    /**
     * This mirrors equals: each text value adds its hash, or 0 when null, and each listener adds 1
     * when set. For example, with only title set the result is super.hashCode() * 31^11 +
     * title.hashCode() * 31^6, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result += (if ((title != null)) title.hashCode() else 0)
        result = 31 * result + (if ((subtitle != null)) subtitle.hashCode() else 0)
        result = 31 * result + (if ((countdown != null)) countdown.hashCode() else 0)
        result = 31 * result + (if ((backgroundImage != null)) backgroundImage.hashCode() else 0)
        result = 31 * result + (if ((foregroundImage != null)) foregroundImage.hashCode() else 0)
        result = 31 * result + (if (btnCloseClick != null) 1 else 0)
        result = 31 * result + (if (btnRestoreClick != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VipNewUserPromoHeaderViewModel_{" +
                "title_CharSequence=" + title +
                ", subtitle_String=" + subtitle +
                ", countdown_String=" + countdown +
                ", backgroundImage_String=" + backgroundImage +
                ", foregroundImage_String=" + foregroundImage +
                ", btnCloseClick_OnClickListener=" + btnCloseClick +
                ", btnRestoreClick_OnClickListener=" + btnRestoreClick +
                "}" + super.toString()
    }

    /**
     * Returning the full span count makes the header fill a whole row in a grid.
     */
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ): Int {
        return totalSpanCount
    }

    override fun id(id: Long): VipNewUserPromoHeaderViewModel_ {
        super.id(id)
        return this
    }

    /**
     * onMutation comes first so that Epoxy can reject changes to a model that was already added to
     * a controller.
     */
    fun btnCloseClick(
        btnCloseClick: View.OnClickListener?
    ): VipNewUserPromoHeaderViewModel_ {
        onMutation()
        this.btnCloseClick = btnCloseClick
        return this
    }

    fun btnRestoreClick(
        btnRestoreClick: View.OnClickListener?
    ): VipNewUserPromoHeaderViewModel_ {
        onMutation()
        this.btnRestoreClick = btnRestoreClick
        return this
    }

    /**
     * This also marks bit 0 in requiredFlags for addTo. The other required setters use bits 1 to 4
     * in the same way.
     */
    fun title(title: CharSequence): VipNewUserPromoHeaderViewModel_ {
        onMutation()
        requiredFlags.set(0)
        this.title = title
        return this
    }

    fun subtitle(subtitle: String): VipNewUserPromoHeaderViewModel_ {
        onMutation()
        requiredFlags.set(1)
        this.subtitle = subtitle
        return this
    }

    fun countdown(countdown: String): VipNewUserPromoHeaderViewModel_ {
        onMutation()
        requiredFlags.set(2)
        this.countdown = countdown
        return this
    }

    fun backgroundImage(backgroundImage: String): VipNewUserPromoHeaderViewModel_ {
        onMutation()
        requiredFlags.set(3)
        this.backgroundImage = backgroundImage
        return this
    }

    fun foregroundImage(foregroundImage: String): VipNewUserPromoHeaderViewModel_ {
        onMutation()
        requiredFlags.set(4)
        this.foregroundImage = foregroundImage
        return this
    }
}
