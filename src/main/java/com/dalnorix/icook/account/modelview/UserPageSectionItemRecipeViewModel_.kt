/*
 * Describes one recipe card on a user page for an Epoxy list and pushes its data into a
 * UserPageSectionItemRecipeView. Chained setters record the cover, author, text, counts and a
 * click listener, and each calls onMutation first. addTo registers the model with a controller
 * under debug validation. On binding, Epoxy runs handlePreBind, then bind (or the diff bind, which
 * writes only values that changed since the previous model), then handlePostBind, which reads the
 * values back off the view and writes them into its binding views. equals and hashCode cover every
 * field, but the click listener counts only by whether it is set, so swapping one listener for
 * another is not a change.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

open class UserPageSectionItemRecipeViewModel_ : EpoxyModel<UserPageSectionItemRecipeView>(), GeneratedModel<UserPageSectionItemRecipeView> {
    /**
     * Null or empty shows the placeholder cover drawable in handlePostBind; any other value is
     * loaded through FrescoUtils.
     */
    @JvmField
    var cover: String? = null

    /**
     * Null or empty hides both the author image and the author name views in handlePostBind,
     * though the name is still written to the hidden text view.
     */
    @JvmField
    var authorImage: String? = null

    @JvmField
    var authorName: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var description: String? = null

    /**
     * These nullable counts pass to the view as they are; how a null is shown is up to the view's
     * setCountText.
     */
    @JvmField
    var favoriteCount: Int? = null

    @JvmField
    var commentCount: Int? = null

    @JvmField
    var saveCount: Int? = null

    /**
     * Only whether it is set takes part in equals, hashCode and the diff bind; the listener
     * instance itself is never compared.
     */
    @JvmField
    var onItemClickListener: View.OnClickListener? = null

    /**
     * addWithDebugValidation records the model's state on adding, so the pre-bind and post-bind
     * checks can detect changes made afterwards.
     */
    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs after bind and reads every value back from the view, not from the model's fields. After
     * a diff bind, the properties it skipped still hold the previous model's values, which equal
     * this model's, so every binding view is rewritten on each bind.
     */
    final override fun handlePostBind(view: UserPageSectionItemRecipeView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)

        if (view.cover.isNullOrEmpty()) {
            // Default cover drawable
            view.binding.imageCover.setActualImageResource(R.drawable.image_user_page_cover_placeholder)
        } else {
            FrescoUtils.loadImage(view.binding.imageCover, view.cover)
        }
        // Visibility is set in both branches because a recycled view may still be hidden from an
        // earlier item.
        if(view.authorImage.isNullOrEmpty()){
            view.binding.imageAuthor.visibility = View.GONE
            view.binding.textAuthorName.visibility = View.GONE
        }else{
            view.binding.imageAuthor.visibility = View.VISIBLE
            view.binding.textAuthorName.visibility = View.VISIBLE
        }
        FrescoUtils.loadImage(view.binding.imageAuthor, view.authorImage)
        view.binding.textAuthorName.text = view.authorName
        view.binding.textRecipeName.text = view.title
        view.binding.textRecipeDescription.text = view.description
        view.setCountText(view.binding.textMetadataFavorite, view.favoriteCount)
        view.setCountText(view.binding.textMetadataComment, view.commentCount)
        view.setCountText(view.binding.textMetadataSave, view.saveCount)
    }

    /**
     * Fails the bind if the model was changed between addTo and binding, as far as the recorded
     * state shows.
     */
    final override fun handlePreBind(holder: EpoxyViewHolder, view: UserPageSectionItemRecipeView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Full bind, used for the first binding or when the previous model was of another type; it
     * copies every field onto the view and sets the listener even when it is null.
     */
    final override fun bind(view: UserPageSectionItemRecipeView) {


        view.favoriteCount = favoriteCount
        view.cover = cover
        view.setOnItemClickListener(onItemClickListener)
        view.title = title
        view.commentCount = commentCount
        view.authorImage = authorImage
        view.description = description
        view.authorName = authorName
        view.saveCount = saveCount
    }

    /**
     * Example: previous favoriteCount 3 and title "Soup", new favoriteCount 4 and the same title;
     * only view.favoriteCount is written. A previous model of any other type falls back to the
     * full bind.
     */
    final override fun bind(view: UserPageSectionItemRecipeView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is UserPageSectionItemRecipeViewModel_) {
            bind(view)
            return
        }




        if (favoriteCount != previouslyBoundModel.favoriteCount) {
            view.favoriteCount = favoriteCount
        }




        if (cover != previouslyBoundModel.cover) {
            view.cover = cover
        }




        // The listener is set again only when it goes from absent to present or back, which
        // matches how equals and hashCode treat it.
        if ((onItemClickListener == null) != (previouslyBoundModel.onItemClickListener == null)) {
            view.setOnItemClickListener(onItemClickListener)
        }




        if (title != previouslyBoundModel.title) {
            view.title = title
        }




        if (commentCount != previouslyBoundModel.commentCount) {
            view.commentCount = commentCount
        }




        if (authorImage != previouslyBoundModel.authorImage) {
            view.authorImage = authorImage
        }




        if (description != previouslyBoundModel.description) {
            view.description = description
        }




        if (authorName != previouslyBoundModel.authorName) {
            view.authorName = authorName
        }




        if (saveCount != previouslyBoundModel.saveCount) {
            view.saveCount = saveCount
        }





    }

    /**
     * Clears the listener so a recycled view does not keep this model's click handler.
     */
    final override fun unbind(view: UserPageSectionItemRecipeView) {
        super.unbind(view)

        view.setOnItemClickListener(null)
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_user_page_section_item_recipe
    }

    /**
     * Delegates to the CharSequence overload of id.
     */
    fun setIdString(id: String) {
        super.id(id)
    }

    final override fun id(id: Long): EpoxyModel<UserPageSectionItemRecipeView> {
        super.id(id)
        return this
    }

    final override fun onVisibilityStateChanged(visibilityState: Int, view: UserPageSectionItemRecipeView) {
        // No visibility state handling
    }

    final override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: UserPageSectionItemRecipeView
    ) {
        // No visibility handling
    }

    final override fun toString(): String {
        return ("UserPageSectionItemRecipeViewModel_{"
                + "cover_String=" + cover
                + ", authorImage_String=" + authorImage
                + ", authorName_String=" + authorName
                + ", title_String=" + title
                + ", description_String=" + description
                + ", favoriteCount_Integer=" + favoriteCount
                + ", commentCount_Integer=" + commentCount
                + ", saveCount_Integer=" + saveCount
                + ", onItemClickListener_OnClickListener=" + onItemClickListener
                + "}"
                + super.toString())
    }

    /**
     * Always takes the full row; with a span count of 2 the item spans both columns.
     */
    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Epoxy uses equality, together with hashCode, to decide whether a model changed and needs
     * rebinding; super.equals covers the base model's own fields.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPageSectionItemRecipeViewModel_) return false
        if (!super.equals(other)) return false

        val that = other

        if (cover != that.cover) return false
        if (authorImage != that.authorImage) return false
        if (authorName != that.authorName) return false
        if (title != that.title) return false
        if (description != that.description) return false
        if (favoriteCount != that.favoriteCount) return false
        if (commentCount != that.commentCount) return false
        if (saveCount != that.saveCount) return false
        // Two models that differ only in which non-null listener they hold compare equal.
        return if (onItemClickListener == null != (that.onItemClickListener == null)) false else true

    }

    /**
     * Kept consistent with equals: each null field adds 0, and the listener adds only 1 or 0 by
     * whether it is set. Example: saveCount 5 makes that step result = 31 * result + 5.
     */
    final override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result = 31 * result + (if (cover != null) cover!!.hashCode() else 0)
        result = 31 * result + (if (authorImage != null) authorImage!!.hashCode() else 0)
        result = 31 * result + (if (authorName != null) authorName!!.hashCode() else 0)
        result = 31 * result + (if (title != null) title!!.hashCode() else 0)
        result = 31 * result + (if (description != null) description!!.hashCode() else 0)
        result = 31 * result + (if (favoriteCount != null) favoriteCount!!.hashCode() else 0)
        result = 31 * result + (if (commentCount != null) commentCount!!.hashCode() else 0)
        result = 31 * result + (if (saveCount != null) saveCount!!.hashCode() else 0)
        result = 31 * result + if (onItemClickListener != null) 1 else 0
        return result
    }

    override fun id(key: CharSequence?): UserPageSectionItemRecipeViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Each setter calls onMutation first, so Epoxy can reject a change to a model already added to
     * a controller, and then returns this for chaining.
     */
    fun cover(value: String?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.cover = value
        return this
    }

    fun authorImage(value: String?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.authorImage = value
        return this
    }

    fun authorName(value: String?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.authorName = value
        return this
    }

    fun title(value: String?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.title = value
        return this
    }

    fun description(value: String?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.description = value
        return this
    }

    fun favoriteCount(value: Int?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.favoriteCount = value
        return this
    }

    fun commentCount(value: Int?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.commentCount = value
        return this
    }

    fun saveCount(value: Int?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.saveCount = value
        return this
    }

    fun onItemClickListener(value: View.OnClickListener?): UserPageSectionItemRecipeViewModel_ {
        onMutation()
        this.onItemClickListener = value
        return this
    }

}
