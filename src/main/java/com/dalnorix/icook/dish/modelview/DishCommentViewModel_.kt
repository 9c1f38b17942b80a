/*
 * Binds one dish comment into a DishCommentView as an Epoxy model. Callers fill its props through
 * the builder setters or the properties directly; five props are required, and each of their
 * setters sets a bit in assignedFields, which addTo checks after registering the model. bind
 * copies the props onto the view, either all of them or, when the previous model is of this class,
 * only those that changed, and handlePostBind then reads them back from the view to fill the
 * layout. equals and hashCode cover the same props but count listeners only by whether they are
 * null.
 */
package com.dalnorix.icook.dish.modelview

import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.dalnorix.icook.R
import com.dalnorix.icook.dish.OnAvatarClickListener
import com.dalnorix.icook.dish.OnCommentMoreActionClickListener
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet
import java.util.Date

class DishCommentViewModel_ : EpoxyModel<DishCommentView>(), GeneratedModel<DishCommentView>, DishCommentViewModelBuilder {

  /**
   * Bits 3 through 7 mark the five required props as assigned, and the constructor argument is
   * only an initial size. A bit records that a setter ran, not that the value is non-null.
   */
  val assignedFields: BitSet = BitSet(11)

  /**
   * bind reads this with !!, so assigning null still passes the check in addTo but makes bind
   * throw NullPointerException; the other required strings follow the same rule.
   */
  var createdAt: Date? = null

      // Assigning marks the required prop as set, as a generated setter does.

      set(value) {

          assignedFields.set(4)

          field = value

      }

  /**
   * Copied to the view and compared in equals and hashCode, but handlePostBind does not read it.
   */
  var index: Int = 0

  var isRecipeAuthor: Boolean = false

  var isHighlight: Boolean = false

  var commentAuthorUsername: String? = null

      // Assigning marks the required prop as set, as a generated setter does.

      set(value) {

          assignedFields.set(6)

          field = value

      }

  /**
   * Throughout this model, listeners are compared only by whether they are null, in the diff bind,
   * equals and hashCode.
   */
  var onAvatarClick: OnAvatarClickListener? = null

  var message: String? = null

      // Assigning marks the required prop as set, as a generated setter does.

      set(value) {

          assignedFields.set(3)

          field = value

      }

  var onMoreClick: OnCommentMoreActionClickListener? = null

  var onItemClick: View.OnClickListener? = null

  var commentAuthorAvatarUrl: String? = null

      // Assigning marks the required prop as set, as a generated setter does.

      set(value) {

          assignedFields.set(5)

          field = value

      }

  var commentAuthorNickname: String? = null

      // Assigning marks the required prop as set, as a generated setter does.

      set(value) {

          assignedFields.set(7)

          field = value

      }

  /**
   * Registers the model first, then checks the required bits in a fixed order and throws
   * IllegalStateException for the first one unset. For example, a model given every prop except
   * message fails with "A value is required for message".
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedFields.get(4)) {
      throw IllegalStateException("A value is required for createdAt")
    }
    if (!assignedFields.get(6)) {
      throw IllegalStateException("A value is required for commentAuthorUsername")
    }
    if (!assignedFields.get(3)) {
      throw IllegalStateException("A value is required for message")
    }
    if (!assignedFields.get(5)) {
      throw IllegalStateException("A value is required for commentAuthorAvatarUrl")
    }
    if (!assignedFields.get(7)) {
      throw IllegalStateException("A value is required for commentAuthorNickname")
    }
  }

  /**
   * Runs before bind. Epoxy's debug validation throws if the model's state differs from what it
   * had when it was added, so props must not be set after addTo.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DishCommentView, position: Int) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  // Applies the bound props to the view's layout.
  override fun handlePostBind(view: DishCommentView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Everything below reads values from the view, not the model, so it relies on bind having
    // already copied them over.
    if (view.isHighlight) {
      view.binding.layoutComment.setBackgroundResource(R.color.cook_device_red_a14)
    } else {
      view.binding.layoutComment.setBackgroundResource(R.color.ic_white_color)
    }
    // Evicting the URI from Fresco's caches before loading makes each bind fetch the avatar again
    // instead of reusing a cached image.
    val uri = Uri.parse(view.commentAuthorAvatarUrl)
    if (uri != null) {
      Fresco.getImagePipeline().evictFromCache(uri)
    }
    // The trim drops leading and trailing characters at or below a space, so a URL with a trailing
    // newline still loads.
    val avatarUrl = view.commentAuthorAvatarUrl.trim { it <= ' ' }
    FrescoUtils.loadImage(view.binding.imgAuthor, avatarUrl)
    view.binding.textNickname.text = view.commentAuthorNickname
    // The timestamp in milliseconds is formatted relative to now, so a comment made five minutes
    // earlier shows as a phrase like "5 minutes ago".
    view.binding.textCreatedAt.text = DateUtils.getRelativeTimeSpanString(view.createdAt.time)
    view.binding.textMessage.text = view.message
    // The early return leaves the badge visible. Every other row sets it to GONE, which also
    // clears a badge left over on a recycled view.
    if (view.isRecipeAuthor) {
      view.binding.recipeAuthorBadge.visibility = View.VISIBLE
      return
    }
    view.binding.recipeAuthorBadge.visibility = View.GONE
  }

  override fun getDefaultLayout(): Int = R.layout.model_dish_comment

  /**
   * Returning the full span count makes the row fill the width of a grid, for example 2 of 2
   * columns.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * Returns this so calls can still be chained, though the return type is the base model.
   */
  override fun id(id: Long): EpoxyModel<DishCommentView> {
    super.id(id)
    return this
  }

  override fun id(key: CharSequence?): DishCommentViewModel_ {
    super.id(key)
    return this
  }

  /**
   * Full bind copies every prop, and the !! reads throw if a required prop was assigned null.
   */
  override fun bind(view: DishCommentView) {
    view.createdAt = createdAt!!
    view.isRecipeAuthor = isRecipeAuthor
    view.index = index
    view.isHighlight = isHighlight
    view.commentAuthorUsername = commentAuthorUsername!!
    view.setOnAvatarClick(onAvatarClick)
    view.message = message!!
    view.setOnMoreClick(onMoreClick)
    view.setOnItemClick(onItemClick)
    view.commentAuthorAvatarUrl = commentAuthorAvatarUrl!!
    view.commentAuthorNickname = commentAuthorNickname!!
  }

  /**
   * Diff bind: when the previous model is of this class, only changed props are pushed to the
   * view; any other previous model falls back to the full bind.
   */
  override fun bind(view: DishCommentView, previousModel: EpoxyModel<*>) {
    if (previousModel !is DishCommentViewModel_) {
      bind(view)
      return
    }
    val that = previousModel
    if (createdAt != that.createdAt) {
      view.createdAt = createdAt!!
    }
    if (isRecipeAuthor != that.isRecipeAuthor) {
      view.isRecipeAuthor = isRecipeAuthor
    }
    if (index != that.index) {
      view.index = index
    }
    if (isHighlight != that.isHighlight) {
      view.isHighlight = isHighlight
    }
    if (commentAuthorUsername != that.commentAuthorUsername) {
      view.commentAuthorUsername = commentAuthorUsername!!
    }
    // A listener is set again only when it changes between null and non-null. Replacing one
    // non-null listener with another leaves the view's earlier listener in place.
    if ((onAvatarClick == null) != (that.onAvatarClick == null)) {
      view.setOnAvatarClick(onAvatarClick)
    }
    if (message != that.message) {
      view.message = message!!
    }
    if ((onMoreClick == null) != (that.onMoreClick == null)) {
      view.setOnMoreClick(onMoreClick)
    }
    if ((onItemClick == null) != (that.onItemClick == null)) {
      view.setOnItemClick(onItemClick)
    }
    if (commentAuthorAvatarUrl != that.commentAuthorAvatarUrl) {
      view.commentAuthorAvatarUrl = commentAuthorAvatarUrl!!
    }
    if (commentAuthorNickname != that.commentAuthorNickname) {
      view.commentAuthorNickname = commentAuthorNickname!!
    }
  }

  /**
   * Clears the three listeners so a recycled view keeps no callbacks from this row.
   */
  override fun unbind(view: DishCommentView) {
    super.unbind(view)
    view.setOnAvatarClick(null)
    view.setOnMoreClick(null)
    view.setOnItemClick(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: DishCommentView) {
  }

  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleHeight: Int,
      visibleWidth: Int,
      view: DishCommentView
  ) {
  }

  /**
   * Equality covers every prop but compares listeners only by nullness, so two models that differ
   * only in their listener instances count as equal when the list is diffed.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DishCommentViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (index != other.index) {
      return false
    }
    if (isRecipeAuthor != other.isRecipeAuthor) {
      return false
    }
    if (isHighlight != other.isHighlight) {
      return false
    }
    if (this.message != other.message) {
      return false
    }
    val createdAt: Date? = this.createdAt
    // Null-safe comparison: two nulls match, and a null against a value does not.
    if (if (createdAt != null) !createdAt.equals(other.createdAt) else other.createdAt != null) {
      return false
    }
    val commentAuthorAvatarUrl: String? = this.commentAuthorAvatarUrl
    if (if (commentAuthorAvatarUrl != null) !commentAuthorAvatarUrl.equals(other.commentAuthorAvatarUrl) else other.commentAuthorAvatarUrl != null) {
      return false
    }
    val commentAuthorUsername: String? = this.commentAuthorUsername
    if (if (commentAuthorUsername != null) !commentAuthorUsername.equals(other.commentAuthorUsername) else other.commentAuthorUsername != null) {
      return false
    }
    val commentAuthorNickname: String? = this.commentAuthorNickname
    if (if (commentAuthorNickname != null) !commentAuthorNickname.equals(other.commentAuthorNickname) else other.commentAuthorNickname != null) {
      return false
    }
    if ((onAvatarClick == null) != (other.onAvatarClick == null)) {
      return false
    }
    if ((onMoreClick == null) != (other.onMoreClick == null)) {
      return false
    }
    if ((onItemClick == null) != (other.onItemClick == null)) {
      return false
    }
    return true
  }

  /**
   * Uses the same props as equals, and listener nullness, so equal models get equal hashes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5: four always-empty listener slots precede index.
    result = 28629151 * result + index
    result = 31 * result + (if (isRecipeAuthor) 1 else 0)
    result = 31 * result + (if (isHighlight) 1 else 0)
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + (commentAuthorAvatarUrl?.hashCode() ?: 0)
    result = 31 * result + (commentAuthorUsername?.hashCode() ?: 0)
    result = 31 * result + (commentAuthorNickname?.hashCode() ?: 0)
    // Each listener adds 1 when set and 0 when null.
    result = 31 * result + (if (onAvatarClick != null) 1 else 0)
    result = 31 * result + (if (onMoreClick != null) 1 else 0)
    result = 31 * result + (if (onItemClick != null) 1 else 0)
    return result
  }

  /**
   * Debug text listing every prop, followed by the base model's own description.
   */
  override fun toString(): String {
    return "DishCommentViewModel_{" +
        "index_Int=" + index +
        ", isRecipeAuthor_Boolean=" + isRecipeAuthor +
        ", isHighlight_Boolean=" + isHighlight +
        ", message_String=" + message +
        ", createdAt_Date=" + createdAt +
        ", commentAuthorAvatarUrl_String=" + commentAuthorAvatarUrl +
        ", commentAuthorUsername_String=" + commentAuthorUsername +
        ", commentAuthorNickname_String=" + commentAuthorNickname +
        ", onAvatarClick_OnAvatarClickListener=" + onAvatarClick +
        ", onMoreClick_OnCommentMoreActionClickListener=" + onMoreClick +
        ", onItemClick_OnClickListener=" + onItemClick +
        "}" +
        super.toString()
  }

  /**
   * The builder setters assign through the property setters, so the required props also get their
   * bits set; each setter returns this for chaining.
   */
  override fun setUserName(str: String?): DishCommentViewModel_ = apply { commentAuthorUsername = str }

  override fun setCreatedAt(date: Date?): DishCommentViewModel_ = apply { createdAt = date }

  override fun setContent(str: String?): DishCommentViewModel_ = apply { message = str }

  override fun setAvatarUrl(str: String?): DishCommentViewModel_ = apply { commentAuthorAvatarUrl = str }

  /**
   * Highlight only chooses the row background in handlePostBind.
   */
  override fun setHighlighted(highlighted: Boolean): DishCommentViewModel_ = apply { isHighlight = highlighted }

  override fun setOnAvatarClickListener(onAvatarClickListener: OnAvatarClickListener?): DishCommentViewModel_ =
    apply { onAvatarClick = onAvatarClickListener }

  override fun setOnMoreActionClickListener(onCommentMoreActionClickListener: OnCommentMoreActionClickListener?): DishCommentViewModel_ =
    apply { onMoreClick = onCommentMoreActionClickListener }

  override fun setOnClickListener(onClickListener: View.OnClickListener?): DishCommentViewModel_ = apply { onItemClick = onClickListener }

  /** A dish comment is its author, time and message: no title, reply target, delete flag or likes. */
  override fun setTitle(charSequence: CharSequence?): DishCommentViewModel_ =
    throw UnsupportedOperationException("DishCommentView has no title")

  override fun setReplyTo(str: String?): DishCommentViewModel_ =
    throw UnsupportedOperationException("DishCommentView has no reply target")

  override fun setDeletable(deletable: Boolean): DishCommentViewModel_ =
    throw UnsupportedOperationException("DishCommentView has no delete flag")

  override fun setLikeCount(i: Int): DishCommentViewModel_ =
    throw UnsupportedOperationException("DishCommentView has no like count")
}
