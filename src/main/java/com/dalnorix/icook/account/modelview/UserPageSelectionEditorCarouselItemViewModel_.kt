/*
 * Epoxy model for one carousel item in the user page selection editor. Chainable setters store the
 * item's state in fields, and bind copies those fields into
 * UserPageSelectionEditorCarouselItemView. handlePostBind then reads the view's properties to
 * choose the edit, empty or recipe layout and to fill the images, author row, texts and counts.
 * Each setter calls onMutation first, and the pre- and post-bind checks catch changes made after
 * the model was added. equals and hashCode cover the same fields, which Epoxy uses to tell whether
 * an item changed, and the two-argument bind reapplies only the fields that differ from the
 * previous model.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

open class UserPageSelectionEditorCarouselItemViewModel_ : EpoxyModel<UserPageSelectionEditorCarouselItemView>(), GeneratedModel<UserPageSelectionEditorCarouselItemView> {
  /**
   * When true, the edit layout is shown whatever isEmptyView_Boolean holds, because handlePostBind
   * checks the edit state first.
   */
  var isEditView_Boolean: Boolean = false

  var isEmptyView_Boolean: Boolean = false

  /**
   * Handed to FrescoUtils.loadImage on every post-bind, including when the edit or empty layout is
   * the one shown.
   */
  var cover_String: String? = null

  var avatar_String: String? = null

  var authorName_String: String? = null

  var title_String: String? = null

  var description_String: String? = null

  /**
   * Like the other two counts, this goes to view.bindMetadataCount even when it is null.
   */
  var favoriteCount_Int: Int? = null

  var commentCount_Int: Int? = null

  var saveCount_Int: Int? = null

  /**
   * Only its presence counts in equals, hashCode and the diff bind, so swapping one non-null
   * listener for another is not seen as a change.
   */
  var onEditLayoutClickListener_OnClickListener: View.OnClickListener? = null

  /**
   * Takes a String key and returns nothing, unlike the chainable id(CharSequence) override below.
   */
  fun setId(key: String) {
    super.id(key)
  }

  /**
   * Runs after bind has copied this model's fields into the view, so the view properties read here
   * already hold this model's values. Trace: isEditView false and isEmptyView true give edit GONE,
   * empty VISIBLE and item GONE.
   */
  final override fun handlePostBind(view: UserPageSelectionEditorCarouselItemView, position: Int) {
    // Fails if the model's state no longer matches what it was when added to the controller, with
    // a message that points at this bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Show the edit, empty or recipe layout depending on the item state
    if (view.isEditView) {
      view.binding.layoutEdit.visibility = View.VISIBLE
      view.binding.layoutEmpty.visibility = View.GONE
      view.binding.layoutItem.visibility = View.GONE
    } else {
      view.binding.layoutEdit.visibility = View.GONE
      if (view.isEmptyView) {
        view.binding.layoutEmpty.visibility = View.VISIBLE
        view.binding.layoutItem.visibility = View.GONE
      } else {
        view.binding.layoutEmpty.visibility = View.GONE
        view.binding.layoutItem.visibility = View.VISIBLE
      }
    }
    FrescoUtils.loadImage(view.binding.imageCover, view.cover)
    val authorName = view.authorName
    // isNullOrEmpty treats an empty name like null, so "" also hides the avatar and the author
    // name.
    if (!authorName.isNullOrEmpty()) {
      view.binding.imageAuthor.visibility = View.VISIBLE
      view.binding.textAuthorName.visibility = View.VISIBLE
      // Only null picks the placeholder; an empty avatar string still goes to the image loader.
      if (view.avatar == null) {
        // Fallback image when no avatar is set
        view.binding.imageAuthor.setActualImageResource(R.drawable.image_user_page_avatar_placeholder)
      } else {
        FrescoUtils.loadImage(view.binding.imageAuthor, view.avatar)
      }
      view.binding.textAuthorName.text = view.authorName
    } else {
      view.binding.imageAuthor.visibility = View.GONE
      view.binding.textAuthorName.visibility = View.GONE
    }
    view.binding.textRecipeName.text = view.title
    view.binding.textRecipeDescription.text = view.description
    // Null counts are passed on unchanged; how they are shown is up to bindMetadataCount.
    view.bindMetadataCount(view.binding.textMetadataFavorite, view.favoriteCount)
    view.bindMetadataCount(view.binding.textMetadataComment, view.commentCount)
    view.bindMetadataCount(view.binding.textMetadataSave, view.saveCount)
  }

  /**
   * Runs before bind; a failure here means a setter changed the model between adding and binding.
   */
  final override fun handlePreBind(holder: EpoxyViewHolder, view: UserPageSelectionEditorCarouselItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  final override fun getDefaultLayout(): Int {
    return R.layout.model_user_page_selection_editor_carousel_item
  }

  /**
   * Returns the whole span count, so the item fills a full row; with 3 spans it takes all 3.
   */
  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  /**
   * After the normal add, addWithDebugValidation lets the later bind checks detect changes made to
   * the model after it was added.
   */
  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Overridden to return this concrete type, so id can be chained with the setters below.
   */
  final override fun id(id: CharSequence?): UserPageSelectionEditorCarouselItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * onMutation runs before each write, so Epoxy can reject a change to a model that is already
   * added to a controller.
   */
  fun isEditView(isEditView: Boolean) = apply { onMutation(); isEditView_Boolean = isEditView }

  fun isEmptyView(isEmptyView: Boolean) = apply { onMutation(); isEmptyView_Boolean = isEmptyView }

  fun cover(cover: String?) = apply { onMutation(); cover_String = cover }

  fun avatar(avatar: String?) = apply { onMutation(); avatar_String = avatar }

  fun authorName(authorName: String?) = apply { onMutation(); authorName_String = authorName }

  fun title(title: String?) = apply { onMutation(); title_String = title }

  fun description(description: String?) = apply { onMutation(); description_String = description }

  fun favoriteCount(favoriteCount: Int?) = apply { onMutation(); favoriteCount_Int = favoriteCount }

  fun commentCount(commentCount: Int?) = apply { onMutation(); commentCount_Int = commentCount }

  fun saveCount(saveCount: Int?) = apply { onMutation(); saveCount_Int = saveCount }

  fun onEditLayoutClickListener(listener: View.OnClickListener?) = apply { onMutation(); onEditLayoutClickListener_OnClickListener = listener }

  /**
   * Left empty, so visibility events have no effect on this item.
   */
  final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: UserPageSelectionEditorCarouselItemView) {
  }

  final override fun onVisibilityStateChanged(visibilityState: Int, view: UserPageSelectionEditorCarouselItemView) {
  }

  /**
   * After super.equals, every displayed field is compared by value; the edit listener counts only
   * as present or absent.
   */
  final override fun equals(other: Any?): Boolean {
    if ((other === this)) {
      return true
    }
    if ((other !is UserPageSelectionEditorCarouselItemViewModel_)) {
      return false
    }
    if ((!super.equals(other))) {
      return false
    }
    if ((this.isEditView_Boolean != other.isEditView_Boolean)) {
      return false
    }
    if ((this.isEmptyView_Boolean != other.isEmptyView_Boolean)) {
      return false
    }
    if ((this.cover_String != other.cover_String)) {
      return false
    }
    if ((this.avatar_String != other.avatar_String)) {
      return false
    }
    if ((this.authorName_String != other.authorName_String)) {
      return false
    }
    if ((this.title_String != other.title_String)) {
      return false
    }
    if ((this.description_String != other.description_String)) {
      return false
    }
    if ((this.favoriteCount_Int != other.favoriteCount_Int)) {
      return false
    }
    if ((this.commentCount_Int != other.commentCount_Int)) {
      return false
    }
    if ((this.saveCount_Int != other.saveCount_Int)) {
      return false
    }
    if ((this.onEditLayoutClickListener_OnClickListener == null) != (other.onEditLayoutClickListener_OnClickListener == null)) {
      return false
    }
    return true
  }

  /**
   * Uses the same fields and the same listener-presence rule as equals, so equal models give equal
   * hashes.
   */
  final override fun hashCode(): Int {
    var result: Int = super.hashCode()
    // 31^5: the unused listener slots only add factors of 31
    result = 28629151 * result + (if (this.isEditView_Boolean) 1 else 0)
    result = 31 * result + (if (this.isEmptyView_Boolean) 1 else 0)
    result = 31 * result + (if ((this.cover_String != null)) this.cover_String.hashCode() else 0)
    result = 31 * result + (if ((this.avatar_String != null)) this.avatar_String.hashCode() else 0)
    result = 31 * result + (if ((this.authorName_String != null)) this.authorName_String.hashCode() else 0)
    result = 31 * result + (if ((this.title_String != null)) this.title_String.hashCode() else 0)
    result = 31 * result + (if ((this.description_String != null)) this.description_String.hashCode() else 0)
    result = 31 * result + (if ((this.favoriteCount_Int != null)) this.favoriteCount_Int.hashCode() else 0)
    result = 31 * result + (if ((this.commentCount_Int != null)) this.commentCount_Int.hashCode() else 0)
    result = 31 * result + (if ((this.saveCount_Int != null)) this.saveCount_Int.hashCode() else 0)
    result = 31 * result + (if ((this.onEditLayoutClickListener_OnClickListener != null)) 1 else 0)
    // The item click listener is always null
    return 31 * result
  }

  /**
   * Debug text only, covering every field plus the item click listener, shown as null.
   */
  final override fun toString(): String {
    return "UserPageSelectionEditorCarouselItemViewModel_{isEditView_Boolean=${this.isEditView_Boolean}, isEmptyView_Boolean=${this.isEmptyView_Boolean}, cover_String=${this.cover_String}, avatar_String=${this.avatar_String}, authorName_String=${this.authorName_String}, title_String=${this.title_String}, description_String=${this.description_String}, favoriteCount_Integer=${this.favoriteCount_Int}, commentCount_Integer=${this.commentCount_Int}, saveCount_Integer=${this.saveCount_Int}, onEditLayoutClickListener_OnClickListener=${this.onEditLayoutClickListener_OnClickListener}, onItemClickListener_OnClickListener=null}${super.toString()}"
  }

  /**
   * Sets every field on the view in a fixed order and always clears the item click listener; the
   * layout visibility is decided later, in handlePostBind.
   */
  final override fun bind(view: UserPageSelectionEditorCarouselItemView) {
    view.setIsEmptyView(this.isEmptyView_Boolean)
    view.setIsEditView(this.isEditView_Boolean)
    view.setFavoriteCount(this.favoriteCount_Int)
    view.setAvatar(this.avatar_String)
    view.setCover(this.cover_String)
    view.setOnItemClickListener(null)
    view.setTitle(this.title_String)
    view.setCommentCount(this.commentCount_Int)
    view.setDescription(this.description_String)
    view.setAuthorName(this.authorName_String)
    view.setSaveCount(this.saveCount_Int)
    view.setOnEditLayoutClickListener(this.onEditLayoutClickListener_OnClickListener)
  }

  /**
   * Used when a view that showed another model is rebound. A model of another class gets a full
   * bind; otherwise only changed fields are set, so a title change from "A" to "B" runs only
   * setTitle.
   */
  final override fun bind(view: UserPageSelectionEditorCarouselItemView, previouslyBoundModel: EpoxyModel<*>) {
    if ((previouslyBoundModel !is UserPageSelectionEditorCarouselItemViewModel_)) {
      bind(view)
      return
    }
    if ((this.isEmptyView_Boolean != previouslyBoundModel.isEmptyView_Boolean)) {
      view.setIsEmptyView(this.isEmptyView_Boolean)
    }
    if ((this.isEditView_Boolean != previouslyBoundModel.isEditView_Boolean)) {
      view.setIsEditView(this.isEditView_Boolean)
    }
    if ((this.favoriteCount_Int != previouslyBoundModel.favoriteCount_Int)) {
      view.setFavoriteCount(this.favoriteCount_Int)
    }
    if ((this.avatar_String != previouslyBoundModel.avatar_String)) {
      view.setAvatar(this.avatar_String)
    }
    if ((this.cover_String != previouslyBoundModel.cover_String)) {
      view.setCover(this.cover_String)
    }
    if ((this.title_String != previouslyBoundModel.title_String)) {
      view.setTitle(this.title_String)
    }
    if ((this.commentCount_Int != previouslyBoundModel.commentCount_Int)) {
      view.setCommentCount(this.commentCount_Int)
    }
    if ((this.description_String != previouslyBoundModel.description_String)) {
      view.setDescription(this.description_String)
    }
    if ((this.authorName_String != previouslyBoundModel.authorName_String)) {
      view.setAuthorName(this.authorName_String)
    }
    if ((this.saveCount_Int != previouslyBoundModel.saveCount_Int)) {
      view.setSaveCount(this.saveCount_Int)
    }
    // A new non-null listener that replaces an old non-null one is not reapplied here, because
    // only presence is compared.
    if ((this.onEditLayoutClickListener_OnClickListener == null) != (previouslyBoundModel.onEditLayoutClickListener_OnClickListener == null)) {
      view.setOnEditLayoutClickListener(this.onEditLayoutClickListener_OnClickListener)
    }
  }

  /**
   * Clears both listeners, so a recycled view keeps no click handlers from this model.
   */
  final override fun unbind(view: UserPageSelectionEditorCarouselItemView) {
    view.setOnEditLayoutClickListener(null)
    view.setOnItemClickListener(null)
  }
}
