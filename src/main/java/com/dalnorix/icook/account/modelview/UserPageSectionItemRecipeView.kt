/*
 * Card view for a recipe in a user-page section. After inflation it checks that ten named children
 * exist and then builds its view binding. Its plain setters store author, cover, text and three
 * counts. setCountText turns a count into an IconTextView, hiding the view when there is nothing
 * to show. setOnItemClickListener attaches a click handler to the binding's root. Both rely on
 * binding, which exists only after onFinishInflate.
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
import com.dalnorix.icook.databinding.ModelUserPageSectionItemRecipeBinding
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class UserPageSectionItemRecipeView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
  @JvmField var authorImage: String? = null
  @JvmField var authorName: String? = null
  @JvmField var cover: String? = null
  @JvmField var title: String? = null
  @JvmField var description: String? = null
  /**
   * The counts start at 0, which setCountText treats like null by hiding the count view.
   */
  @JvmField var favoriteCount: Int? = 0
  @JvmField var saveCount: Int? = 0
  @JvmField var commentCount: Int? = 0
  lateinit var binding: ModelUserPageSectionItemRecipeBinding

  fun setOnItemClickListener(clickListener: OnClickListener?) {
    // binding is lateinit, so this throws if called before onFinishInflate.
    binding.root.setOnClickListener(clickListener)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binds the child views, failing with the id of the first missing one.
    var missingId = R.id.image_author
    val imageAuthor: CustomDraweeView? = ViewBindings.findChildViewById(this, R.id.image_author)
    if (imageAuthor != null) {
      missingId = R.id.image_cover
      val imageCover: CustomDraweeView? = ViewBindings.findChildViewById(this, R.id.image_cover)
      if (imageCover != null) {
        missingId = R.id.layout_item_info
        // The two layout containers are only checked for presence; their lookups are not kept.
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_item_info) != null) {
          missingId = R.id.layout_metadata
          if (ViewBindings.findChildViewById<FlexboxLayout>(this, R.id.layout_metadata) != null) {
            missingId = R.id.text_author_name
            val textAuthorName: TextView? = ViewBindings.findChildViewById(this, R.id.text_author_name)
            if (textAuthorName != null) {
              missingId = R.id.text_metadata_comment
              val textMetadataComment: IconTextView? = ViewBindings.findChildViewById(this, R.id.text_metadata_comment)
              if (textMetadataComment != null) {
                missingId = R.id.text_metadata_favorite
                val textMetadataFavorite: IconTextView? = ViewBindings.findChildViewById(this, R.id.text_metadata_favorite)
                if (textMetadataFavorite != null) {
                  missingId = R.id.text_metadata_save
                  val textMetadataSave: IconTextView? = ViewBindings.findChildViewById(this, R.id.text_metadata_save)
                  if (textMetadataSave != null) {
                    missingId = R.id.text_recipe_description
                    val textRecipeDescription: TextView? = ViewBindings.findChildViewById(this, R.id.text_recipe_description)
                    if (textRecipeDescription != null) {
                      missingId = R.id.text_recipe_name
                      val textRecipeName: TextView? = ViewBindings.findChildViewById(this, R.id.text_recipe_name)
                      if (textRecipeName != null) {
                        binding = ModelUserPageSectionItemRecipeBinding.bind(this)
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
    // Example: a layout without text_metadata_save passes the seven earlier checks and then throws
    // with that id's resource name.
    val resourceName = resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  fun setAuthorImage(authorImage: String?) {
    this.authorImage = authorImage
  }

  fun setAuthorName(authorName: String?) {
    this.authorName = authorName
  }

  fun setCommentCount(commentCount: Int?) {
    this.commentCount = commentCount
  }

  fun setCover(cover: String?) {
    this.cover = cover
  }

  fun setDescription(description: String?) {
    this.description = description
  }

  fun setFavoriteCount(favoriteCount: Int?) {
    this.favoriteCount = favoriteCount
  }

  fun setSaveCount(saveCount: Int?) {
    this.saveCount = saveCount
  }

  fun setTitle(title: String?) {
    this.title = title
  }

  fun setCountText(iconTextView: IconTextView, count: Int?) {
    when (count) {
      // null and 0 both set GONE, so the hidden view takes no space in the metadata row.
      null, 0 -> {
        iconTextView.visibility = View.GONE
      }
      else -> {
        // VISIBLE is set explicitly because a reused view may have been hidden by an earlier zero
        // count.
        iconTextView.visibility = View.VISIBLE
        // Any other count, negative ones included, is shown through ICookUtils.formatCount using
        // this view's context.
        iconTextView.setDisplayText(ICookUtils.formatCount(context, count).toString())
      }
    }
  }
}
