package com.dalnorix.icook.likes.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

class LikeEmptyViewModel_ : EpoxyModel<LikeEmptyView>(), GeneratedModel<LikeEmptyView> {

    /**
     * Returns the span count it receives, unchanged.
     */
    override fun i(spanCount: Int) = spanCount

    override fun s(view: View) {
    }

    override fun q(position: Int, object_epoxy: Any) {
    }

    override fun a(position: Int, object_epoxy: Any) {
        val view = object_epoxy as LikeEmptyView
        t(position, "The model was changed during the bind call.")
        view.apply {
            val stringUtils = stringUtils
            val binding = binding
            // The "LikeString" config value selects the default or the variant wording
            val titleText = if (stringUtils.config().e("LikeString").toInt() == 0) {
                stringUtils.context.getString(R.string.text_like_empty_title)
            } else {
                stringUtils.context.getString(R.string.variant_text_like_empty_title)
            }
            binding.textTitle.text = titleText
            // The config value is read again here, so the title and subtitle match only if both
            // reads return the same value.
            val subtitleText = if (stringUtils.config().e("LikeString").toInt() == 0) {
                stringUtils.context.getString(R.string.text_like_empty_subtitle)
            } else {
                stringUtils.context.getString(R.string.variant_text_like_empty_subtitle)
            }
            binding.textSubtitle.text = subtitleText
        }
    }

    override fun p(`object`: Any?) {
    }

    override fun f(`object`: Any?, previous: EpoxyModel<*>) {
    }

    override fun b(position: Int, object_epoxy: Any) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
    }

    override fun e(object_epoxy: Any) {
    }

    override fun h(): Int = R.layout.recycler_empty_view_likes

    override fun k(id: Long): EpoxyModel<LikeEmptyView> {
        super.k(id)
        return this
    }


    /**
     * No fields of its own, so equality comes down to the superclass comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LikeEmptyViewModel_) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The hash depends only on the superclass hash, in line with equals.
        var result = super.hashCode()
        result = 923521 * result
        return result
    }

    override fun toString(): String {
        return "LikeEmptyViewModel_{}${super.toString()}"
    }

    fun withEmptyView(): LikeEmptyViewModel_ {
        // Every instance built this way gets the same fixed id string.
        super.l("emptyView")
        return this
    }
}
