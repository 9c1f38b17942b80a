/*
 * An Epoxy model that shows LikeEmptyView and fills in its title and subtitle when bound. The
 * wording comes from the default or the variant strings, chosen by the "LikeString" remote config
 * value. The model has no fields of its own, so equals, hashCode and toString all rest on the base
 * model. withEmptyView gives it the fixed id "emptyView".
 */
package com.dalnorix.icook.likes.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

class LikeEmptyViewModel_ : EpoxyModel<LikeEmptyView>(), GeneratedModel<LikeEmptyView> {

    override fun handlePostBind(view: LikeEmptyView, position: Int) {
        // Epoxy checks that the model was not changed while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.apply {
            val stringUtils = stringUtils
            val binding = binding
            // The "LikeString" config value selects the default or the variant wording
            val titleText = if (stringUtils.remoteConfig.getLong("LikeString").toInt() == 0) {
                stringUtils.appContext.getString(R.string.text_like_empty_title)
            } else {
                stringUtils.appContext.getString(R.string.variant_text_like_empty_title)
            }
            binding.textTitle.text = titleText
            // The config value is read a second time for the subtitle, and the same 0-or-not rule
            // applies.
            val subtitleText = if (stringUtils.remoteConfig.getLong("LikeString").toInt() == 0) {
                stringUtils.appContext.getString(R.string.text_like_empty_subtitle)
            } else {
                stringUtils.appContext.getString(R.string.variant_text_like_empty_subtitle)
            }
            binding.textSubtitle.text = subtitleText
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: LikeEmptyView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Adds the model with Epoxy's debug checks, which catch changes made to it after it was
        // added.
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int = R.layout.recycler_empty_view_likes

    override fun id(id: Long): EpoxyModel<LikeEmptyView> {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LikeEmptyViewModel_) {
            return false
        }

        // No field of its own is compared, so equality depends only on the base model's state.
        if (!super.equals(other)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Only the base hash is used, scaled by the constant, because the model adds no fields of
        // its own.
        result = 923521 * result
        return result
    }

    override fun toString(): String {
        return "LikeEmptyViewModel_{}${super.toString()}"
    }

    fun withEmptyView(): LikeEmptyViewModel_ {
        // A fixed string id keeps the model stable across rebuilds, but a controller can hold only
        // one model with this id.
        super.id("emptyView")
        return this
    }
}
