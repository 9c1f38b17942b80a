/*
 * Backs one item in the selection-editor carousel and holds the recipe data the caller sets,
 * without drawing it into the views itself. onFinishInflate first confirms that each required
 * child exists and only then creates the binding, which the click-listener setters reach through.
 * Cover, avatar, author name, title, description and the three counts have private setters, so
 * outside code changes them only through their set* methods. bindMetadataCount turns a count into
 * the state of a given IconTextView and hides that view when the count is null or zero.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSelectionEditorCarouselItemBinding
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class UserPageSelectionEditorCarouselItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only in onFinishInflate; the listener setters depend on it, and reading it earlier
     * throws.
     */
    lateinit var binding: ModelUserPageSelectionEditorCarouselItemBinding

    var isEditView = false

    var isEmptyView = false

    /**
     * The private setter means outside code can read this value but changes it only through
     * setCover; the fields below follow the same pattern.
     */
    var cover: String? = null
        private set

    var avatar: String? = null
        private set

    var authorName: String? = null
        private set

    var title: String? = null
        private set

    var description: String? = null
        private set

    /**
     * Counts start at 0 rather than null. bindMetadataCount treats 0 and null alike, so if a count
     * goes through it, either value hides its view.
     */
    var favoriteCount: Int? = 0
        private set

    var commentCount: Int? = 0
        private set

    var saveCount: Int? = 0
        private set


    /**
     * Checks the children in a fixed order from image_author through text_recipe_name, moving
     * missingId forward only after each view is found, so the exception names the first absent
     * one. Example: if layout_item is absent, the five earlier checks pass and the message names
     * layout_item.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every view of the layout must be present before the binding is created
        var missingId = R.id.image_author
        val imageAuthor = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_author)
        if (imageAuthor != null) {
            missingId = R.id.image_cover
            val imageCover = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_cover)
            if (imageCover != null) {
                missingId = R.id.image_cover_empty
                if (ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_cover_empty) != null) {
                    missingId = R.id.layout_edit
                    val layoutEdit = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_edit)
                    if (layoutEdit != null) {
                        missingId = R.id.layout_empty
                        val layoutEmpty = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_empty)
                        if (layoutEmpty != null) {
                            missingId = R.id.layout_item
                            val layoutItem = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_item)
                            if (layoutItem != null) {
                                missingId = R.id.layout_item_info
                                if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_item_info) != null) {
                                    missingId = R.id.layout_metadata
                                    if (ViewBindings.findChildViewById<FlexboxLayout>(this, R.id.layout_metadata) != null) {
                                        missingId = R.id.text_author_name
                                        val textAuthorName = ViewBindings.findChildViewById<TextView>(this, R.id.text_author_name)
                                        if (textAuthorName != null) {
                                            missingId = R.id.text_empty_name
                                            if (ViewBindings.findChildViewById<TextView>(this, R.id.text_empty_name) != null) {
                                                missingId = R.id.text_metadata_comment
                                                val textMetadataComment =
                                                    ViewBindings.findChildViewById<IconTextView>(this, R.id.text_metadata_comment)
                                                if (textMetadataComment != null) {
                                                    missingId = R.id.text_metadata_favorite
                                                    val textMetadataFavorite =
                                                        ViewBindings.findChildViewById<IconTextView>(this, R.id.text_metadata_favorite)
                                                    if (textMetadataFavorite != null) {
                                                        missingId = R.id.text_metadata_save
                                                        val textMetadataSave =
                                                            ViewBindings.findChildViewById<IconTextView>(this, R.id.text_metadata_save)
                                                        if (textMetadataSave != null) {
                                                            missingId = R.id.text_recipe_description
                                                            val textRecipeDescription =
                                                                ViewBindings.findChildViewById<TextView>(this, R.id.text_recipe_description)
                                                            if (textRecipeDescription != null) {
                                                                missingId = R.id.text_recipe_name
                                                                val textRecipeName =
                                                                    ViewBindings.findChildViewById<TextView>(this, R.id.text_recipe_name)
                                                                if (textRecipeName != null) {
                                                                    // The binding is created only when every check
                                                                    // passes; any failure falls through to the throw
                                                                    // below.
                                                                    this.binding = ModelUserPageSelectionEditorCarouselItemBinding.bind(this)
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")


    }


    fun setIsEditView(isEditView: Boolean) {
        this.isEditView = isEditView

    }

    fun setIsEmptyView(isEmptyView: Boolean) {
        this.isEmptyView = isEmptyView

    }


    fun setCover(cover: String?) {
        this.cover = cover
    }

    fun setAvatar(avatar: String?) {
        this.avatar = avatar
    }

    fun setAuthorName(authorName: String?) {
        this.authorName = authorName
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setFavoriteCount(favoriteCount: Int?) {
        this.favoriteCount = favoriteCount
    }

    fun setCommentCount(commentCount: Int?) {
        this.commentCount = commentCount
    }

    fun setSaveCount(saveCount: Int?) {
        this.saveCount = saveCount
    }

    /**
     * Hides the view when the count is null or 0, so an empty count leaves no icon. Any other
     * value is shown as text from ICookUtils.formatCount. Example: 0 gives GONE, and 12 gives
     * VISIBLE with formatCount's text for 12.
     */
    fun bindMetadataCount(iconTextView: IconTextView, count: Int?) {

        if (count == null || count == 0) {
            iconTextView.visibility = View.GONE
        } else {
            // Visibility is set in both branches because a recycled view may still be hidden from
            // an earlier count.
            iconTextView.visibility = View.VISIBLE
            iconTextView.setDisplayText(ICookUtils.formatCount(context, count).toString())
        }
    }

    /**
     * The handler goes on the item layout, not the root view; passing null removes it.
     */
    fun setOnItemClickListener(clickListener: View.OnClickListener?) {
        binding.layoutItem.setOnClickListener(clickListener)
    }

    /**
     * Sets the handler for the edit layout, separate from the item layout's handler.
     */
    fun setOnEditLayoutClickListener(clickListener: View.OnClickListener?) {
        binding.layoutEdit.setOnClickListener(clickListener)
    }


}
