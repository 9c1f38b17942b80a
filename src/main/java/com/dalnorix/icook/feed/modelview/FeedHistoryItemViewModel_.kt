/*
 * Epoxy model for one feed history card: chained setters store the card's data, addTo insists that
 * a type was given, and bind copies every value onto a FeedHistoryItemView. Epoxy then calls
 * handlePostBind, which reads those values back from the view and shows either the list layout or
 * the recipe layout, plus author and title. The diffing bind copies only changed values, and
 * equals and hashCode cover the same fields so Epoxy can tell when a card needs rebinding. The
 * click listener counts only by being null or not.
 */
package com.dalnorix.icook.feed.modelview

import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

import java.util.BitSet

open class FeedHistoryItemViewModel_ : EpoxyModel<FeedHistoryItemView>(), GeneratedModel<FeedHistoryItemView> {

    /**
     * One bit per setter, from index 0 for cover up to 10 for itemClickListener; only bit 9, type,
     * is ever read, in addTo.
     */
    @JvmField
    val setProperties = BitSet(11)

    @JvmField
    var cover: String? = null

    @JvmField
    var authorAvatar: String? = null

    @JvmField
    var authorName: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var listCount: Int? = null

    @JvmField
    var favoriteCount: Int? = null

    @JvmField
    var commentCount: Int? = null

    @JvmField
    var dishCount: Int? = null

    @JvmField
    var type: String? = null

    @JvmField
    var itemClickListener: View.OnClickListener? = null

    /**
     * Every setter follows the same order: mark its bit, let Epoxy's onMutation check that the
     * model may still change, store the value and return this for chaining.
     */
    fun cover(cover: String?): FeedHistoryItemViewModel_ {
        setProperties.set(0)
        onMutation()
        this.cover = cover
        return this
    }

    fun authorAvatar(authorAvatar: String?): FeedHistoryItemViewModel_ {
        setProperties.set(1)
        onMutation()
        this.authorAvatar = authorAvatar
        return this
    }

    fun authorName(authorName: String?): FeedHistoryItemViewModel_ {
        setProperties.set(2)
        onMutation()
        this.authorName = authorName
        return this
    }

    fun title(title: String?): FeedHistoryItemViewModel_ {
        setProperties.set(3)
        onMutation()
        this.title = title
        return this
    }

    fun description(description: String?): FeedHistoryItemViewModel_ {
        setProperties.set(4)
        onMutation()
        this.description = description
        return this
    }

    fun listCount(listCount: Int?): FeedHistoryItemViewModel_ {
        setProperties.set(5)
        onMutation()
        this.listCount = listCount
        return this
    }

    fun favoriteCount(favoriteCount: Int?): FeedHistoryItemViewModel_ {
        setProperties.set(6)
        onMutation()
        this.favoriteCount = favoriteCount
        return this
    }

    fun commentCount(commentCount: Int?): FeedHistoryItemViewModel_ {
        setProperties.set(7)
        onMutation()
        this.commentCount = commentCount
        return this
    }

    fun dishCount(dishCount: Int?): FeedHistoryItemViewModel_ {
        setProperties.set(8)
        onMutation()
        this.dishCount = dishCount
        return this
    }

    fun type(type: String?): FeedHistoryItemViewModel_ {
        setProperties.set(9)
        onMutation()
        this.type = type
        return this
    }

    fun itemClickListener(itemClickListener: View.OnClickListener?): FeedHistoryItemViewModel_ {
        setProperties.set(10)
        onMutation()
        this.itemClickListener = itemClickListener
        return this
    }

    /**
     * Renders from the view's fields, which bind has already filled. Only "List" and "Recipe"
     * choose a layout; for any other type neither branch runs, so visibility and cover stay as the
     * view last had them and only author and title are set.
     */
    final override fun handlePostBind(`object`: FeedHistoryItemView, position: Int) {
        val view = `object`
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // String equals is case-sensitive, so "list" falls through to the Recipe test.
        val isList: Boolean = view.type.equals("List")
        view.binding.apply {
            if(isList) {
                imageCover.visibility = View.GONE
                containerForCoverList.visibility = View.VISIBLE
                // Uses placeholder if no cover image
                view.cover?.let { imageUrl ->
                    if(imageUrl.isEmpty()) {
                        imgCoverList.setActualImageResource(R.drawable.img_front_landing)
                    } else {
                        // Loads the URL into the list image, while the single cover image stays
                        // hidden.
                        FrescoUtils.loadImage(imgCoverList, view.cover)
                    }
                }?: run {
                    imgCoverList.setActualImageResource(R.drawable.img_front_landing)
                }
                // A null count shows as "0", and 12 shows as "12".
                textListCount.text = "${view.listCount?: 0}"
                // List cards show no description or metadata row.
                textDescription.visibility = View.GONE
                layoutMetadata.visibility = View.GONE
            } else if(view.type.equals("Recipe")) {
                imageCover.visibility = View.VISIBLE
                containerForCoverList.visibility = View.GONE
                // Uses placeholder if no cover image
                view.cover?.let { imageUrl ->
                    if(imageUrl.isEmpty()) {
                        imageCover.setActualImageResource(R.drawable.img_front_landing)
                    } else {
                        FrescoUtils.loadImage(imageCover, view.cover)
                    }
                }?: run {
                    imageCover.setActualImageResource(R.drawable.img_front_landing)
                }
                textDescription.visibility = View.VISIBLE
                textDescription.text = view.description
                layoutMetadata.visibility = View.VISIBLE
                // Each metadata count falls back to 0 when null, so a null favoriteCount displays
                // "0".
                textMetadataFavorite.setDisplayText("${view.favoriteCount?: 0}")
                textMetadataComment.setDisplayText("${view.commentCount?: 0}")
                textMetadataDish.setDisplayText("${view.dishCount?: 0}")
            }

            // Uses placeholder if no author image
            view.authorAvatar?.let { imageUrl ->
                if(imageUrl.isEmpty()) {
                    imageAuthor.setActualImageResource(R.drawable.icook_logo_greeen)
                } else {
                    FrescoUtils.loadImage(imageAuthor, view.authorAvatar)
                }
            }?: run {
                imageAuthor.setActualImageResource(R.drawable.icook_logo_greeen)
            }
            // Author and title are set for every type, including ones that match neither branch.
            textAuthorName.text = view.authorName
            textTitle.text = view.title
        }
    }

    /**
     * Runs before bind and fails if a setter changed the model after it was added to the
     * controller.
     */
    final override fun handlePreBind(holder: EpoxyViewHolder, `object`: FeedHistoryItemView, position: Int) {
        validateStateHasNotChangedSinceAdded( "The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Any call to type sets bit 9, even type(null), which passes here but then makes bind
        // throw at type!!.
        if (!setProperties.get(9)) {
            throw IllegalStateException("A value is required for type")
        }
    }

    /**
     * Full bind, used for a fresh view or when the previous model is another class; it copies
     * every field and reassigns the listener.
     */
    final override fun bind(view: FeedHistoryItemView) {
        view.cover = cover
        view.authorAvatar = authorAvatar
        view.authorName = authorName
        view.title = title
        view.description = description
        view.listCount = listCount
        view.favoriteCount = favoriteCount
        view.commentCount = commentCount
        view.dishCount = dishCount
        view.type = type!!
        view.setItemClickListener(itemClickListener)
    }

    /**
     * Diff bind: copies only the fields that differ from the previous model, and handlePostBind
     * afterwards re-renders from all view fields.
     */
    final override fun bind(`object`: FeedHistoryItemView, previousModel: EpoxyModel<*>) {
        val view = `object`
        if (previousModel !is FeedHistoryItemViewModel_) {
            bind(view)
            return
        }

        if (listCount != previousModel.listCount) {
            view.listCount = listCount
        }
        if (authorAvatar != previousModel.authorAvatar) {
            view.authorAvatar = authorAvatar
        }
        if (favoriteCount != previousModel.favoriteCount) {
            view.favoriteCount = favoriteCount
        }
        if (dishCount != previousModel.dishCount) {
            view.dishCount = dishCount
        }
        if (cover != previousModel.cover) {
            view.cover = cover
        }
        // The listener is re-applied only when it switches between null and non-null, the same
        // test equals uses, so replacing one non-null listener with another leaves the earlier one
        // on the view.
        if ((itemClickListener == null) != (previousModel.itemClickListener == null)) {
            view.setItemClickListener(itemClickListener)
        }
        if (title != previousModel.title) {
            view.title = title
        }
        if (commentCount != previousModel.commentCount) {
            view.commentCount = commentCount
        }
        if (description != previousModel.description) {
            view.description = description
        }
        // type!! throws if this model's type is null while the previous one was not.
        if (type != previousModel.type) {
            view.type = type!!
        }
        if (authorName != previousModel.authorName) {
            view.authorName = authorName
        }
    }

    /**
     * Layout Epoxy inflates for this model when no other layout is set.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.model_feed_history_item
    }

    /**
     * Takes all spans, so the card fills a whole row in a grid layout.
     */
    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    final override fun id(id: Long): FeedHistoryItemViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Visibility changes are ignored.
     */
    final override fun onVisibilityStateChanged(value: Int, `object`: FeedHistoryItemView) {
    }

    /**
     * Clears the click listener so a recycled view does not keep this card's handler.
     */
    final override fun unbind(view: FeedHistoryItemView) {
        view.setItemClickListener(null)
    }

    fun id(id: String): FeedHistoryItemViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Equal models let Epoxy skip rebinding; super.equals covers Epoxy's own state, such as id and
     * layout, and every field below must also match.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is FeedHistoryItemViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        if (cover != other.cover) {
            return false
        }
        if (authorAvatar != other.authorAvatar) {
            return false
        }
        if (authorName != other.authorName) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (listCount != other.listCount) {
            return false
        }
        if (favoriteCount != other.favoriteCount) {
            return false
        }
        if (commentCount != other.commentCount) {
            return false
        }
        if (dishCount != other.dishCount) {
            return false
        }
        val thisType = type
        val otherType = other.type
        // Null-aware comparison: two null types are equal, and one null with one non-null are
        // different.
        if (if (thisType != null) thisType != otherType else otherType != null) {
            return false
        }
        // Listeners are compared only by whether they are null, not by identity.
        if ((itemClickListener == null) != (other.itemClickListener == null)) {
            return false
        }
        return true
    }

    /**
     * Starts from the base hash and folds in each field as (result + fieldHash) * 31 in Int
     * arithmetic, which wraps on overflow; null fields add 0 and the listener adds only 1 or 0.
     * With every field null and a listener set, the result is super.hashCode() * 28629151 * 31^10
     * + 1.
     */
    final override fun hashCode(): Int {
        // 31^5
        var result = super.hashCode() * 28629151
        result = (result + (cover?.hashCode() ?: 0)) * 31
        result = (result + (authorAvatar?.hashCode() ?: 0)) * 31
        result = (result + (authorName?.hashCode() ?: 0)) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = (result + (listCount?.hashCode() ?: 0)) * 31
        result = (result + (favoriteCount?.hashCode() ?: 0)) * 31
        result = (result + (commentCount?.hashCode() ?: 0)) * 31
        result = (result + (dishCount?.hashCode() ?: 0)) * 31
        result = (result + (type?.hashCode() ?: 0)) * 31
        result += if (itemClickListener != null) 1 else 0
        return result
    }

    /**
     * Lists each field with its type name, then appends Epoxy's base description.
     */
    final override fun toString(): String {
        return "FeedHistoryItemViewModel_{" +
                "cover_String=" + cover +
                ", authorAvatar_String=" + authorAvatar +
                ", authorName_String=" + authorName +
                ", title_String=" + title +
                ", description_String=" + description +
                ", listCount_Integer=" + listCount +
                ", favoriteCount_Integer=" + favoriteCount +
                ", commentCount_Integer=" + commentCount +
                ", dishCount_Integer=" + dishCount +
                ", type_String=" + type +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" +
                super.toString()
    }
}
