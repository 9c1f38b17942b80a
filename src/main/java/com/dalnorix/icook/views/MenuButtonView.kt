/*
 * Represents one menu row inflated from XML: a card with an icon, title, subtitle, notification
 * dot and switch. onFinishInflate binds the six required children and fails if any is missing.
 * Click and switch listeners are forwarded to the card and switch through the binding. The public
 * properties hold display and tooltip settings for the row, but setting them does not change any
 * child view here.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserMenuController
import com.dalnorix.icook.databinding.ModelMenuButtonBinding

class MenuButtonView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Public and set in onFinishInflate, so using it or either listener setter earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelMenuButtonBinding

    /**
     * Plain stored values with no setter logic; assigning one does not update the bound views.
     */
    var title: CharSequence? = null
    var titleColor: Int? = null
    var icon: Int? = null
    var iconBackground: Int? = null
    var subTitle: CharSequence? = null

    /**
     * Defaults to DEFAULT_VALUE, which is 0, the same value as View.VISIBLE.
     */
    var switchVisibility: Int = DEFAULT_VALUE
    var switchStatus: Boolean = false

    /**
     * A Kotlin property named isShowTips would give Java the setter setShowTips; this renames it
     * to setIsShowTips.
     */
    @set:JvmName("setIsShowTips")
    var isShowTips: Boolean? = null

    var tipsPosition: ViewTooltip.Position? = null

    /**
     * Starts at 0, which is not a valid resource id.
     */
    @StringRes
    var tipsStrRes: Int? = DEFAULT_VALUE

    var dotVisibility: Int? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A missing child makes inflation throw NullPointerException with its resource name.
        binding = ModelMenuButtonBinding(this,
            (ViewBindings.findChildViewById(
                this,
                R.id.button_card
            ) as CardView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.button_card
                    )
                )
            ),
            (ViewBindings.findChildViewById(
                this,
                R.id.button_icon
            ) as IconTextView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.button_icon
                    )
                )
            ),
            (ViewBindings.findChildViewById(
                this,
                R.id.button_text
            ) as TextView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.button_text
                    )
                )
            ),
            (ViewBindings.findChildViewById(
                this,
                R.id.dot_notification
            ) as ImageView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.dot_notification
                    )
                )
            ),
            (ViewBindings.findChildViewById(
                this,
                R.id.menu_switch
            ) as Switch?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.menu_switch
                    )
                )
            ),
            (ViewBindings.findChildViewById(
                this,
                R.id.sub_title_text
            ) as TextView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.sub_title_text
                    )
                )
            )
        )
    }

    /**
     * Only the card receives clicks; taps on the row outside the card are not routed here, and
     * null clears the listener.
     */
    fun setClickCallback(listener: View.OnClickListener?) = binding.buttonCard.setOnClickListener(listener)

    fun setSwitchListener(listener: CompoundButton.OnCheckedChangeListener?) =
        binding.menuSwitch.setOnCheckedChangeListener(listener)

    /**
     * Stored only; no code here calls it.
     */
    var tipsShownListener: UserMenuController.TipsShownListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
