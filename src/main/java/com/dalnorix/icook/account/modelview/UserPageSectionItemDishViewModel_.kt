/*
 * Epoxy model for a dish card that holds cover and author image URLs, author name, description,
 * three optional counts and a click listener. No field is required, so addTo never rejects the
 * model. bind copies every value onto UserPageSectionItemDishView's fields; handlePostBind then
 * reads them back from the view. It loads the two images through FrescoUtils or falls back to
 * placeholder drawables, sets both texts, and passes each count to the view's bindCount. The
 * setters at the bottom call onMutation so changes made after the model was added can be caught.
 */
package com.dalnorix.icook.account.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

open class UserPageSectionItemDishViewModel_ : EpoxyModel<UserPageSectionItemDishView>(),
        GeneratedModel<UserPageSectionItemDishView> {

    var authorImage: String? = null

    var authorName: String? = null

    var cover: String? = null

    var description: String? = null

    var favoriteCount: Int? = null

    var commentCount: Int? = null

    var recipeCount: Int? = null

    var onItemClickListener: android.view.View.OnClickListener? = null

    fun id(key: String?): UserPageSectionItemDishViewModel_ {
        super.id(key)
        return this
    }

    override fun id(id: Long): EpoxyModel<UserPageSectionItemDishView> {
        super.id(id)
        return this
    }

    /**
     * Adds to the controller and runs debug validation. There is no required-field check, so a
     * model with every field null is accepted.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Fails if a setter ran between adding the model and binding it.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: UserPageSectionItemDishView,
            position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position)
    }

    /**
     * Everything here comes from the view's fields as set by bind just before. An empty string
     * counts as missing: a cover of "" shows the cover placeholder instead of requesting an image.
     * A null name or description sets empty text.
     */
    override fun handlePostBind(`object`: UserPageSectionItemDishView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Fall back to bundled drawables when no image URL is set
        if (`object`.cover.isNullOrEmpty()) {
            `object`.binding.imageCover.setActualImageResource(R.drawable.image_user_page_cover_placeholder)
        } else {
            // The assertion relies on the isNullOrEmpty check just above.
            FrescoUtils.loadImage(`object`.binding.imageCover, `object`.cover!!)
        }
        if (`object`.authorImage.isNullOrEmpty()) {
            `object`.binding.imageAuthor.setActualImageResource(R.drawable.image_user_page_avatar_placeholder)
        } else {
            FrescoUtils.loadImage(`object`.binding.imageAuthor, `object`.authorImage!!)
        }
        `object`.binding.textAuthorName.text = `object`.authorName
        `object`.binding.textDishDescription.text = `object`.description
        // For example, favoriteCount 0 hides the favorite label, while 12 shows it with the
        // formatted count.
        `object`.bindCount(`object`.binding.textMetadataFavorite, `object`.favoriteCount)
        `object`.bindCount(`object`.binding.textMetadataComment, `object`.commentCount)
        `object`.bindCount(`object`.binding.textMetadataRecipe, `object`.recipeCount)
    }

    /**
     * The order of these assignments does not matter, since nothing is drawn until handlePostBind
     * reads them all.
     */
    override fun bind(`object`: UserPageSectionItemDishView) {
        super.bind(`object`)
        `object`.favoriteCount = favoriteCount
        `object`.cover = cover
        `object`.setOnItemClickListener(onItemClickListener)
        `object`.recipeCount = recipeCount
        `object`.commentCount = commentCount
        `object`.authorImage = authorImage
        `object`.description = description
        `object`.authorName = authorName
    }

    /**
     * For a previous model of another class, everything is copied as in a full bind. Otherwise
     * only changed fields are written, and the rest keep the values the equal previous model left
     * on the view. The listener is rebound only when it changes between null and non-null.
     */
    override fun bind(`object`: UserPageSectionItemDishView, previousModel: EpoxyModel<*>) {
        if (previousModel !is UserPageSectionItemDishViewModel_) {
            super.bind(`object`)
            `object`.favoriteCount = favoriteCount
            `object`.cover = cover
            `object`.setOnItemClickListener(onItemClickListener)
            `object`.recipeCount = recipeCount
            `object`.commentCount = commentCount
            `object`.authorImage = authorImage
            `object`.description = description
            `object`.authorName = authorName
            return
        }

        if (favoriteCount != previousModel.favoriteCount) {
            `object`.favoriteCount = favoriteCount
        }
        if (cover != previousModel.cover) {
            `object`.cover = cover
        }
        if ((onItemClickListener == null) != (previousModel.onItemClickListener == null)) {
            `object`.setOnItemClickListener(onItemClickListener)
        }
        if (recipeCount != previousModel.recipeCount) {
            `object`.recipeCount = recipeCount
        }
        if (commentCount != previousModel.commentCount) {
            `object`.commentCount = commentCount
        }
        if (authorImage != previousModel.authorImage) {
            `object`.authorImage = authorImage
        }
        if (description != previousModel.description) {
            `object`.description = description
        }
        if (authorName != previousModel.authorName) {
            `object`.authorName = authorName
        }
    }

    /**
     * Drops the click listener so a recycled card keeps no reference to it.
     */
    override fun unbind(`object`: UserPageSectionItemDishView) {
        super.unbind(`object`)
        `object`.setOnItemClickListener(null)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_user_page_section_item_dish
    }

    /**
     * The card always fills the whole row in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view:
            UserPageSectionItemDishView) {
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
            visibleHeight: Int, visibleWidth: Int, view: UserPageSectionItemDishView) {
    }

    /**
     * Compares the base state, the seven display fields, and only whether the listener is null.
     * Epoxy's diffing relies on this to skip rebinding unchanged cards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserPageSectionItemDishViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        if (cover != other.cover) {
            return false
        }
        if (authorImage != other.authorImage) {
            return false
        }
        if (authorName != other.authorName) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (favoriteCount != other.favoriteCount) {
            return false
        }
        if (commentCount != other.commentCount) {
            return false
        }
        if (recipeCount != other.recipeCount) {
            return false
        }
        if ((onItemClickListener == null) != (other.onItemClickListener == null)) {
            return false
        }
        return true
    }

    /**
     * Built from the same fields as equals, seeded with the base hash times 31^4.
     */
    override fun hashCode(): Int {
        // 923521 = 31^4
        var result = super.hashCode() * 923521
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (authorImage?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (favoriteCount?.hashCode() ?: 0)
        result = 31 * result + (commentCount?.hashCode() ?: 0)
        result = 31 * result + (recipeCount?.hashCode() ?: 0)
        result = 31 * result + (if (onItemClickListener == null) 0 else 1)
        return result
    }

    /**
     * Lists every field for debugging, then the base model's own text.
     */
    override fun toString(): String {
        return "UserPageSectionItemDishViewModel_{" +
                "cover_String=" + cover +
                ", authorImage_String=" + authorImage +
                ", authorName_String=" + authorName +
                ", description_String=" + description +
                ", favoriteCount_Integer=" + favoriteCount +
                ", commentCount_Integer=" + commentCount +
                ", recipeCount_Integer=" + recipeCount +
                ", onItemClickListener_OnClickListener=" + onItemClickListener +
                "}" + super.toString()
    }

    /**
     * Each setter calls onMutation first and returns this for chaining. None of them records a
     * required field.
     */
    fun cover(value: String?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.cover = value
        return this
    }

    fun authorImage(value: String?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.authorImage = value
        return this
    }

    fun authorName(value: String?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.authorName = value
        return this
    }

    fun description(value: String?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.description = value
        return this
    }

    fun favoriteCount(value: Int?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.favoriteCount = value
        return this
    }

    fun commentCount(value: Int?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.commentCount = value
        return this
    }

    fun recipeCount(value: Int?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.recipeCount = value
        return this
    }

    /**
     * Stored as is. bind and unbind move it onto and off the view's root.
     */
    fun onItemClickListener(value: android.view.View.OnClickListener?): UserPageSectionItemDishViewModel_ {
        onMutation()
        this.onItemClickListener = value
        return this
    }

}
