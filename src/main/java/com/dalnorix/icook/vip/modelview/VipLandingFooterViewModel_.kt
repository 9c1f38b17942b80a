/*
 * Epoxy model that binds a VipLandingFooterView and holds one optional click listener for the
 * contact-customer-service button. A controller adds it through addTo, which also runs debug
 * validation. The listener setter calls onMutation before storing, so a change made after the
 * model was added is caught by the validation calls in handlePreBind and handlePostBind. After
 * each bind, handlePostBind turns the URL spans in textLinks into clickable spans that open the
 * page through ICookUtils, and it renders the FAQ footer string as HTML. Equality, hashing and the
 * diffing bind check only whether a listener is set, not which one.
 */
package com.dalnorix.icook.vip.modelview

import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.ICookUtils

class VipLandingFooterViewModel_ : com.airbnb.epoxy.EpoxyModel<com.dalnorix.icook.vip.modelview.VipLandingFooterView>(), com.airbnb.epoxy.GeneratedModel<com.dalnorix.icook.vip.modelview.VipLandingFooterView> {
    /**
     * Passed to the view in bind and cleared in unbind; set it through
     * btnContactCustomerServiceClick so that onMutation runs first.
     */
    @JvmField
    var btnContactCustomerServiceClick_OnClickListener: android.view.View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_vip_landing_footer
    }

    override fun handlePreBind(
            holder: com.airbnb.epoxy.EpoxyViewHolder,
            viewObject: com.dalnorix.icook.vip.modelview.VipLandingFooterView,
            position: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(viewObject: com.dalnorix.icook.vip.modelview.VipLandingFooterView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Starts from the text already on textLinks, so only URL spans that text carries are
        // rewritten; the mutable copy lets spans be removed and added.
        val content = SpannableString(viewObject.binding.textLinks.text)
        // Replace every URL span with a span that handles its link
        val spans = content.getSpans(0, content.length, URLSpan::class.java)
        for (span in spans) {
            val url = span.url
            val start = content.getSpanStart(span)
            val end = content.getSpanEnd(span)
            content.removeSpan(span)
            // The new span gets the same start and end as the URLSpan it replaces.
            content.setSpan(object : ClickableSpan() {
                // The url is captured per span, so each replacement opens its own link rather than
                // the last one in the loop.
                override fun onClick(widget: View) = ICookUtils.openWebPage(widget.context, url)
            }, start,
                    end, 0)
        }
        viewObject.binding.textLinks.text = content
        // Without a link movement method, taps on the ClickableSpans would not reach onClick.
        viewObject.binding.textLinks.movementMethod = LinkMovementMethod.getInstance()
        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines.
        viewObject.binding.textFqaFooter.text = Html.fromHtml(viewObject.context.getString(R.string.vip_landing_fqa_footer), Html.FROM_HTML_MODE_LEGACY)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun bind(`object`: com.dalnorix.icook.vip.modelview.VipLandingFooterView) {
        `object`.setBtnContactCustomerServiceClick(btnContactCustomerServiceClick_OnClickListener)
    }

    override fun bind(
            `object`: com.dalnorix.icook.vip.modelview.VipLandingFooterView,
            previousModel: com.airbnb.epoxy.EpoxyModel<*>
    ) {
        // A previous model of another class gives no field to compare, so everything is bound.
        if (previousModel !is VipLandingFooterViewModel_) {
            bind(`object`)
                return
        }
        val that = previousModel
        // The listener is set again only when its nullness changes; for example, null then set
        // triggers the call, but two different non-null listeners leave the view with the one from
        // the earlier bind.
        if ((btnContactCustomerServiceClick_OnClickListener == null) != (that.btnContactCustomerServiceClick_OnClickListener == null)) {
            `object`.setBtnContactCustomerServiceClick(btnContactCustomerServiceClick_OnClickListener)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is VipLandingFooterViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if ((btnContactCustomerServiceClick_OnClickListener == null) != (that.btnContactCustomerServiceClick_OnClickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, with a super hash h and a listener set, the result is 28629151 * h + 1;
        // without a listener it is 28629151 * h.
        result = 28629151 * result + if (btnContactCustomerServiceClick_OnClickListener != null) 1 else 0
        return result
    }

    override fun id(id: Long): EpoxyModel<com.dalnorix.icook.vip.modelview.VipLandingFooterView> {
        super.id(id)
        return this
    }

    /**
     * Uses a fixed string id, so at most one footer built this way can appear in a controller
     * without an id clash.
     */
    fun withDefaultId(): VipLandingFooterViewModel_ {
        super.id("vipLandingFooterView")
        return this
    }

    override fun onVisibilityChanged(
            percentVisibleHeight: Float,
            percentVisibleWidth: Float,
            visibleHeight: Int,
            visibleWidth: Int,
            `object`: com.dalnorix.icook.vip.modelview.VipLandingFooterView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, `object`)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, `object`: com.dalnorix.icook.vip.modelview.VipLandingFooterView) {
        super.onVisibilityStateChanged(visibilityState, `object`)
    }

    override fun unbind(`object`: com.dalnorix.icook.vip.modelview.VipLandingFooterView) {
        super.unbind(`object`)
        // Clearing the listener stops a recycled view from keeping this model's callback.
        `object`.setBtnContactCustomerServiceClick(null)
    }

    override fun toString(): String {
        return ("VipLandingFooterViewModel_{"
                + "btnContactCustomerServiceClick_OnClickListener=" + btnContactCustomerServiceClick_OnClickListener
                + "}"
                + super.toString())
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the footer fill a whole row in a grid layout.
        return totalSpanCount
    }

    fun btnContactCustomerServiceClick(listener: View.OnClickListener?): VipLandingFooterViewModel_ {
        onMutation()
        btnContactCustomerServiceClick_OnClickListener = listener
        return this
    }
}
