/*
 * A ConstraintLayout that holds a promotional header's content: strings for two images, title,
 * subtitle, countdown, badge and restore label, plus the image strings last loaded.
 * onFinishInflate checks nine required children in a fixed order before building the view binding.
 * Two setters attach click listeners to the close and restore buttons through that binding. The
 * lateinit properties have no initial value, so reading one before it is assigned throws.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelVipNewUserPromoHeaderBinding
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class VipNewUserPromoHeaderView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Set only once all nine children are found; both click setters use it and throw
     * UninitializedPropertyAccessException if called earlier.
     */
    lateinit var binding: ModelVipNewUserPromoHeaderBinding

    lateinit var backgroundImage: String

    lateinit var foregroundImage: String

    /**
     * Typed as CharSequence, so it can hold styled text as well as a plain String.
     */
    lateinit var title: CharSequence

    lateinit var subtitle: String

    /**
     * badgeText and restoreLabel are the only nullable texts; they start as null instead of being
     * lateinit.
     */
    @JvmField
    var badgeText: String? = null

    lateinit var countdown: String

    @JvmField
    var restoreLabel: String? = null

    /** The image URLs last handed to Fresco (the model skips reloading an unchanged one). */
    var loadedBackgroundImage: String? = null

    var loadedForegroundImage: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every required child must be present; the first missing one is reported by its ID
        var missingId = R.id.btn_close
        val btnClose = ViewBindings.findChildViewById<IconTextView>(this, R.id.btn_close)
        if (btnClose != null) {
            missingId = R.id.btn_restore
            val btnRestore = ViewBindings.findChildViewById<TextView>(this, R.id.btn_restore)
            if (btnRestore != null) {
                missingId = R.id.image_background
                val imageBackground = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_background)
                if (imageBackground != null) {
                    missingId = R.id.image_foreground
                    val imageForeground = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_foreground)
                    if (imageForeground != null) {
                        missingId = R.id.layout_content
                        if (ViewBindings.findChildViewById<LinearLayout>(this, R.id.layout_content) != null) {
                            missingId = R.id.layout_toolbar
                            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_toolbar) != null) {
                                missingId = R.id.text_badge
                                if (ViewBindings.findChildViewById<TextView>(this, R.id.text_badge) != null) {
                                    missingId = R.id.text_countdown
                                    val textCountdown = ViewBindings.findChildViewById<TextView>(this, R.id.text_countdown)
                                    if (textCountdown != null) {
                                        missingId = R.id.text_subtitle
                                        val textSubtitle = ViewBindings.findChildViewById<TextView>(this, R.id.text_subtitle)
                                        if (textSubtitle != null) {
                                            missingId = R.id.text_title
                                            val textTitle = ViewBindings.findChildViewById<TextView>(this, R.id.text_title)
                                            if (textTitle != null) {
                                                binding = ModelVipNewUserPromoHeaderBinding.bind(this)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the int ID into its full resource name, in package:type/entry form, for the
        // exception message.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setBtnCloseClick(clickListener: View.OnClickListener?) {
        binding.btnClose.setOnClickListener(clickListener)
    }

    /**
     * Passing null removes any listener set earlier on the restore button.
     */
    fun setBtnRestoreClick(clickListener: View.OnClickListener?) {
        binding.btnRestore.setOnClickListener(clickListener)
    }
}
