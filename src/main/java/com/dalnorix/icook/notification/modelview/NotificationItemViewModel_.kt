/*
 * Epoxy model that renders one notification row into a NotificationItemView. Chained setters
 * record each assigned property in assignedFlags and call onMutation, and addTo rejects the model
 * unless template, values, createdAt and type were set. bind copies the properties onto the view's
 * fields, and the two-argument bind copies only those that differ from the previously bound model.
 * handlePostBind then builds the visible row from those view fields: avatar, highlighted message,
 * type-dependent cover or follow button, and formatted time. equals and hashCode cover every
 * property but treat listeners only by whether they are null.
 */
package com.dalnorix.icook.notification.modelview

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.notification.model.NotificationTemplateValues
import com.dalnorix.icook.utils.ICookUtils
import java.text.ParseException
import java.util.BitSet
import timber.log.Timber

open class NotificationItemViewModel_ : EpoxyModel<NotificationItemView>(), GeneratedModel<NotificationItemView> {
  @JvmField
  public var avatarImageUrl: String? = null

  @JvmField
  public var followedByLoginUser: Boolean? = null

  @JvmField
  public var cover: String? = null

  @JvmField
  public var template: String? = null

  @JvmField
  public var values: NotificationTemplateValues? = null

  @JvmField
  public var createdAt: String? = null

  @JvmField
  public var type: String? = null

  @JvmField
  public var onItemClickListener: View.OnClickListener? = null

  @JvmField
  public var onFollowClickListener: View.OnClickListener? = null


  /**
   * Returns the full span count, so in a grid layout each notification occupies a whole row.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  /**
   * One bit per setter, indexed 0 to 8 in declaration order (avatarImageUrl is 0,
   * onFollowClickListener is 8); addTo reads bits 3, 4, 5 and 6.
   */
  @JvmField
  val assignedFlags = BitSet(9)

  /**
   * Every setter follows the same pattern: mark its bit, call onMutation so Epoxy can reject a
   * change made after the model was added to a controller, then store the value and return this
   * for chaining.
   */
  fun avatarImageUrl(avatarImageUrl: String?): NotificationItemViewModel_ {
    assignedFlags.set(0)
    onMutation()
    this.avatarImageUrl = avatarImageUrl
    return this
  }

  fun followedByLoginUser(followedByLoginUser: Boolean?): NotificationItemViewModel_ {
    assignedFlags.set(1)
    onMutation()
    this.followedByLoginUser = followedByLoginUser
    return this
  }

  fun cover(cover: String?): NotificationItemViewModel_ {
    assignedFlags.set(2)
    onMutation()
    this.cover = cover
    return this
  }

  /**
   * The parameter is non-null, unlike the field, so a value set here can later be read with !! in
   * bind.
   */
  fun template(template: String): NotificationItemViewModel_ {
    assignedFlags.set(3)
    onMutation()
    this.template = template
    return this
  }

  fun values(values: NotificationTemplateValues): NotificationItemViewModel_ {
    assignedFlags.set(4)
    onMutation()
    this.values = values
    return this
  }

  fun createdAt(createdAt: String): NotificationItemViewModel_ {
    assignedFlags.set(5)
    onMutation()
    this.createdAt = createdAt
    return this
  }

  fun type(type: String): NotificationItemViewModel_ {
    assignedFlags.set(6)
    onMutation()
    this.type = type
    return this
  }

  fun onItemClickListener(onItemClickListener: View.OnClickListener?): NotificationItemViewModel_ {
    assignedFlags.set(7)
    onMutation()
    this.onItemClickListener = onItemClickListener
    return this
  }

  fun onFollowClickListener(onFollowClickListener: View.OnClickListener?): NotificationItemViewModel_ {
    assignedFlags.set(8)
    onMutation()
    this.onFollowClickListener = onFollowClickListener
    return this
  }

  override fun id(key: CharSequence?): NotificationItemViewModel_ {
    super.id(key)
    return this
  }

  /**
   * Convenience alias that forwards a String id to the same super.id call as id(CharSequence).
   */
  fun withId(id: String): NotificationItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * The four checks cover exactly the properties whose view fields are lateinit and non-null and
   * which bind dereferences with !!.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedFlags.get(3)) {
      throw IllegalStateException("A value is required for template")
    }
    if (!assignedFlags.get(5)) {
      throw IllegalStateException("A value is required for createdAt")
    }
    if (!assignedFlags.get(4)) {
      throw IllegalStateException("A value is required for values")
    }
    if (!assignedFlags.get(6)) {
      throw IllegalStateException("A value is required for type")
    }
  }

  /**
   * Listeners take part only through their null-ness, so two models that differ only in which
   * non-null listener they hold compare equal and Epoxy's diffing sees no change.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (!(other is NotificationItemViewModel_)) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    val that = other
    if (if (avatarImageUrl != null) !(avatarImageUrl == that.avatarImageUrl) else that.avatarImageUrl != null) {
      return false
    }
    if (followedByLoginUser != that.followedByLoginUser) {
      return false
    }
    if (if (cover != null) !(cover == that.cover) else that.cover != null) {
      return false
    }
    if (if (template != null) !(template == that.template) else that.template != null) {
      return false
    }
    if (if (values != null) !(values == that.values) else that.values != null) {
      return false
    }
    if (if (createdAt != null) !(createdAt == that.createdAt) else that.createdAt != null) {
      return false
    }
    if (if (type != null) !(type == that.type) else that.type != null) {
      return false
    }
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      return false
    }
    return !((onFollowClickListener == null) != (that.onFollowClickListener == null))
  }

  override fun hashCode(): Int {
    // the props start at 31^5 times the base hash
    var result = 31 * 31 * 31 * 31 * super.hashCode()
    // Each property is folded in with the usual multiply-by-31 step, in the same order as equals,
    // with null mapped to 0 and a present listener to 1, so equal models hash alike; Int overflow
    // simply wraps.
    result = 31 * result + (if (avatarImageUrl != null) avatarImageUrl.hashCode() else 0)
    result = 31 * result + (if (followedByLoginUser != null) followedByLoginUser.hashCode() else 0)
    result = 31 * result + (if (cover != null) cover.hashCode() else 0)
    result = 31 * result + (if (template != null) template.hashCode() else 0)
    result = 31 * result + (if (values != null) values.hashCode() else 0)
    result = 31 * result + (if (createdAt != null) createdAt.hashCode() else 0)
    result = 31 * result + (if (type != null) type.hashCode() else 0)
    result = 31 * result + (if (onItemClickListener != null) 1 else 0)
    result = 31 * result + (if (onFollowClickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "NotificationItemViewModel_{" +
        "avatarImageUrl_String=" + avatarImageUrl +
        ", followedByLoginUser_Boolean=" + followedByLoginUser +
        ", cover_String=" + cover +
        ", template_String=" + template +
        ", values_NotificationTemplateValues=" + values +
        ", createdAt_String=" + createdAt +
        ", type_String=" + type +
        ", onItemClickListener_OnClickListener=" + onItemClickListener +
        ", onFollowClickListener_OnClickListener=" + onFollowClickListener +
        "}" +
        super.toString()
  }

  /**
   * Clears both listeners so a recycled view does not keep calling into this model's callbacks.
   */
  override fun unbind(view: NotificationItemView) {
    super.unbind(view)
    view.setOnItemClickListener(null)
    view.setOnFollowClickListener(null)
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_notification_item
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: NotificationItemView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: NotificationItemView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  override fun id(id: Long): NotificationItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Runs before bind and throws through Epoxy if the model's state changed after it was added to
   * the controller.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: NotificationItemView, position: Int) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Renders from the view's fields rather than from this model's, so it reflects whatever the full
   * or partial bind left on the view. The validation first catches mutation made during bind
   * itself.
   */
  override fun handlePostBind(view: NotificationItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // A null avatar URL falls back to a bundled drawable.
    if (view.avatarImageUrl != null) {
      view.binding.imageAvatar.setImageURI(view.avatarImageUrl)
    } else {
      view.binding.imageAvatar.setActualImageResource(R.drawable.icon_pot_avatar_red_background)
    }

    // Placeholders are replaced literally, with null values becoming empty strings; e.g. template
    // "{username} liked {recipe_name}" with username "Ann" and recipe name "Soup" gives "Ann liked
    // Soup".
    val message = view.template
        .replace("{recipe_name}", view.values.recipeName ?: "")
        .replace("{username}", view.values.username ?: "")
        .replace("{call_to_action}", view.values.cta ?: "")
    val spannable = SpannableString(message)
    val callToAction = view.values.cta
    // The contains check guarantees indexOf below is not -1. Only the first occurrence is styled:
    // for message "Try it now" and call to action "now", start is 7 and both spans cover 7 to 10.
    if (!callToAction.isNullOrEmpty() && message.contains(callToAction)) {
      // highlight the call to action in blue and bold
      val start = spannable.indexOf(callToAction)
      spannable.setSpan(
          ForegroundColorSpan(view.context.getColor(R.color.ic_blue_color)),
          start, start + callToAction.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable.setSpan(
          StyleSpan(Typeface.BOLD),
          start, start + callToAction.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    view.binding.textMessage.text = spannable

    // type picks one of three layouts: "campaign" shows only image_cover_4x3, "new_follower" shows
    // only the follow button, and any other value shows image_cover_1x1. Each branch sets all
    // three visibilities, so a recycled view keeps nothing from its previous type.
    val type = view.type
    if (type == "campaign") {
      view.binding.imageCover1x1.visibility = View.GONE
      view.binding.btnFollow.visibility = View.GONE
      view.binding.imageCover4x3.visibility = View.VISIBLE
      view.binding.imageCover4x3.setImageURI(view.cover)
    } else if (type == "new_follower") {
      view.binding.imageCover1x1.visibility = View.GONE
      view.binding.btnFollow.visibility = View.VISIBLE
      view.binding.imageCover4x3.visibility = View.GONE
      // The == true test treats a null followedByLoginUser as not followed, which gives the follow
      // label and the blue style.
      if (view.followedByLoginUser == true) {
        view.binding.btnFollow.text = view.context.getString(R.string.hasfollow)
        view.binding.btnFollow.setBackgroundResource(R.drawable.btn_brown_background_rounded)
        view.binding.btnFollow.setTextColor(view.context.getColor(R.color.ic_black_color))
      } else {
        view.binding.btnFollow.text = view.context.getString(R.string.follow)
        view.binding.btnFollow.setBackgroundResource(R.drawable.btn_blue_background_rounded)
        view.binding.btnFollow.setTextColor(view.context.getColor(R.color.ic_white_color))
      }
    } else {
      view.binding.imageCover1x1.visibility = View.VISIBLE
      view.binding.btnFollow.visibility = View.GONE
      view.binding.imageCover4x3.visibility = View.GONE
      if (view.cover != null) {
        view.binding.imageCover1x1.setImageURI(view.cover)
      } else {
        // fallback cover image
        view.binding.imageCover1x1.setActualImageResource(R.drawable.image_notification_cover_placeholder)
      }
    }

    val timestampView = view.binding.textTimestamp
    val createdAt = view.createdAt
    // Stays null when parsing fails, so the timestamp text is cleared instead of keeping a value
    // left on a recycled view.
    var timestamp: String? = null
    if (createdAt != null) {
      try {
        val date = ICookUtils.isoDateTimeFormat.parse(createdAt)
        timestamp = ICookUtils.timeFormat.format(date!!)
      } catch (e: ParseException) {
        // A malformed createdAt is only logged at debug level; the row still renders.
        Timber.d(e)
      }
    }
    timestampView.text = timestamp
  }

  /**
   * Copies the properties onto the view. The !! calls rely on addTo having required these four,
   * since the matching view fields are lateinit and non-null.
   */
  override fun bind(view: NotificationItemView) {
    super.bind(view)
    view.avatarImageUrl = avatarImageUrl
    view.followedByLoginUser = followedByLoginUser
    view.cover = cover
    view.template = template!!
    view.values = values!!
    view.createdAt = createdAt!!
    view.type = type!!
    view.setOnItemClickListener(onItemClickListener)
    view.setOnFollowClickListener(onFollowClickListener)
  }

  /**
   * Partial bind: when the previous model for this view is of the same class, only properties that
   * differ are written to the view, and any other model type falls back to a full bind. Listeners
   * are rewritten only when their null-ness changes, the same test equals uses.
   */
  override fun bind(view: NotificationItemView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is NotificationItemViewModel_) {
      bind(view)
      return
    }
    if (if (createdAt != null) !(createdAt == previouslyBoundModel.createdAt) else previouslyBoundModel.createdAt != null) {
      view.createdAt = createdAt!!
    }
    if (if (cover != null) !(cover == previouslyBoundModel.cover) else previouslyBoundModel.cover != null) {
      view.cover = cover
    }
    if ((onItemClickListener == null) != (previouslyBoundModel.onItemClickListener == null)) {
      view.setOnItemClickListener(onItemClickListener)
    }
    if (if (template != null) !(template == previouslyBoundModel.template) else previouslyBoundModel.template != null) {
      view.template = template!!
    }
    if (if (avatarImageUrl != null) !(avatarImageUrl == previouslyBoundModel.avatarImageUrl) else previouslyBoundModel.avatarImageUrl != null) {
      view.avatarImageUrl = avatarImageUrl
    }
    if (if (values != null) !(values == previouslyBoundModel.values) else previouslyBoundModel.values != null) {
      view.values = values!!
    }
    if (followedByLoginUser != previouslyBoundModel.followedByLoginUser) {
      view.followedByLoginUser = followedByLoginUser
    }
    if ((onFollowClickListener == null) != (previouslyBoundModel.onFollowClickListener == null)) {
      view.setOnFollowClickListener(onFollowClickListener)
    }
    if (if (type != null) !(type == previouslyBoundModel.type) else previouslyBoundModel.type != null) {
      view.type = type!!
    }
  }
}
