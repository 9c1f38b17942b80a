/*
 * Describes one user row for an Epoxy list and applies it to a UserItemView. Chained setters mark
 * which props were given in a bit set and call onMutation, and addTo then insists on a user.
 * Binding runs handlePreBind, bind and handlePostBind in that order. bind copies props and
 * listeners onto the view, and handlePostBind reads them back from the view to load the avatar,
 * texts and button states. unbind drops the listeners, and equals and hashCode decide whether
 * diffing rebinds a row.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet

open class UserItemViewModel_ : EpoxyModel<UserItemView>(), GeneratedModel<UserItemView> {
  /**
   * One bit per setter, numbered 0 to 6 in declaration order. Of these only bit 3, for user, is
   * read, in addTo.
   */
  private val changedProperties = BitSet(7)
  public var isSelf: Boolean = false

  public var isFollow: Boolean = false

  public var isNotificationEnabled: Boolean = false

  /**
   * Stays null until user() is called. bind converts it with !!, which throws if it was never set,
   * a case addTo already rejects.
   */
  private var user: User? = null
  public var onItemClick: View.OnClickListener? = null

  public var btnFollowClick: View.OnClickListener? = null

  public var btnNotification: View.OnClickListener? = null

  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Records the model's hashCode so the later validate calls can tell whether the model changed
    // after being added.
    addWithDebugValidation(controller)
    // Refuses a model without a user, so the user!! in bind cannot meet null for a model that
    // passed addTo.
    if (!changedProperties.get(3)) {
      throw IllegalStateException("A value is required for user")
    }
  }

  public override fun handlePreBind(
    holder: EpoxyViewHolder,
    `object`: UserItemView,
    position: Int
  ) {
    // Runs before bind and fails if the hashCode differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  public override fun handlePostBind(
    `object`: UserItemView,
    position: Int
  ) {
    // Runs after bind, so the view's lateinit user is already set here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Fills the row from the user and the follow state once all props are set
    val binding = `object`.binding
    val context = `object`.context
    FrescoUtils.loadImage(binding.imgUser, `object`.user.avatarImageUrl)
    // Strips leading and trailing spaces and control characters. A null nickname leaves the text
    // null.
    binding.textUser.text = `object`.user.nickname?.trim { it <= ' ' }
    // Fills the resource pattern with the raw recipe count and the follower count as formatted by
    // ICookUtils.
    binding.textUserFeatures.text = String.format(
      context.getString(R.string.text_recipe_detail_author_features),
      `object`.user.recipesCount,
      ICookUtils.formatCount(context, `object`.user.followersCount)
    )
    // isSelf wins over isFollow. On the user's own row the button is INVISIBLE rather than GONE,
    // so it still keeps its space.
    when {
      `object`.isSelf -> binding.btnFollow.visibility = View.INVISIBLE
      // Followed users get a brown button with a check icon and black text and icon.
      `object`.isFollow -> {
        binding.btnFollow.visibility = View.VISIBLE
        binding.btnFollow.setBackgroundIconColor(context.getColor(R.color.ic_brown_color))
        binding.btnFollow.setTextColor(context.getColor(R.color.ic_black_color))
        binding.btnFollow.setIcon(R.string.icon_check_regular)
        binding.btnFollow.setIconColor(context.getColor(R.color.ic_black_color))
      }
      else -> {
        // Otherwise a blue button with a plus icon and white text is shown.
        binding.btnFollow.visibility = View.VISIBLE
        binding.btnFollow.setBackgroundIconColor(context.getColor(R.color.ic_blue_color))
        binding.btnFollow.setTextColor(context.getColor(R.color.ic_white_color))
        binding.btnFollow.setIcon(R.string.icon_plus_regular)
        binding.btnFollow.setIconColor(context.getColor(R.color.white))
      }
    }
    when {
      // The bell shows only on another user's followed row. For example, isSelf false, isFollow
      // true and isNotificationEnabled false give a visible bell with a slash.
      `object`.isSelf -> binding.btnNotification.visibility = View.INVISIBLE
      `object`.isFollow -> {
        binding.btnNotification.visibility = View.VISIBLE
        binding.btnNotification.setIcon(
          if (`object`.isNotificationEnabled) R.string.icon_bell_regular
          else R.string.icon_bell_slash_regular
        )
      }
      else -> binding.btnNotification.visibility = View.INVISIBLE
    }
  }

  public override fun unbind(`object`: UserItemView) {
    super.unbind(`object`)
    // Clears the listeners so a recycled view does not keep callbacks from this model.
    `object`.setOnItemClick(null)
    `object`.setBtnFollowClick(null)
    `object`.setBtnNotification(null)
  }

  public override fun onVisibilityStateChanged(
    visibilityState: Int,
    `object`: UserItemView
  ) {
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  public override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    `object`: UserItemView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        `object`)
  }

  public fun isSelf(isSelf: Boolean): UserItemViewModel_ {
    // Each setter marks its bit and calls onMutation before writing the field, so Epoxy can detect
    // changes to an already added model.
    changedProperties.set(0)
    onMutation()
    this.isSelf = isSelf
    return this
  }

  public fun isFollow(isFollow: Boolean): UserItemViewModel_ {
    changedProperties.set(1)
    onMutation()
    this.isFollow = isFollow
    return this
  }

  public fun isNotificationEnabled(isNotificationEnabled: Boolean): UserItemViewModel_ {
    changedProperties.set(2)
    onMutation()
    this.isNotificationEnabled = isNotificationEnabled
    return this
  }

  public fun user(user: User): UserItemViewModel_ {
    changedProperties.set(3)
    onMutation()
    this.user = user
    return this
  }

  public fun onItemClick(onItemClick: View.OnClickListener?): UserItemViewModel_ {
    changedProperties.set(4)
    onMutation()
    this.onItemClick = onItemClick
    return this
  }

  public fun btnFollowClick(btnFollowClick: View.OnClickListener?): UserItemViewModel_ {
    changedProperties.set(5)
    onMutation()
    this.btnFollowClick = btnFollowClick
    return this
  }

  public fun btnNotification(btnNotification: View.OnClickListener?): UserItemViewModel_ {
    changedProperties.set(6)
    onMutation()
    this.btnNotification = btnNotification
    return this
  }

  public override fun bind(`object`: UserItemView) {
    super.bind(`object`)
    // The view only stores these values. handlePostBind turns them into visible state.
    `object`.setIsFollow(isFollow)
    `object`.setIsNotificationEnabled(isNotificationEnabled)
    `object`.setBtnFollowClick(btnFollowClick)
    `object`.setOnItemClick(onItemClick)
    `object`.setBtnNotification(btnNotification)
    `object`.setIsSelf(isSelf)
    `object`.user = user!!
  }

  /**
   * Pushes only the props that differ from previousModel. Listeners count as changed only when they
   * switch between null and non-null.
   */
  public override fun bind(`object`: UserItemView, previousModel: EpoxyModel<*>) {
    if (previousModel !is UserItemViewModel_) {
      bind(`object`)
      return
    }
    // Each plain prop is pushed only when it differs; otherwise the view keeps the value it
    // already holds.
    if (isFollow != previousModel.isFollow) {
      `object`.setIsFollow(isFollow)
    }
    if (isNotificationEnabled != previousModel.isNotificationEnabled) {
      `object`.setIsNotificationEnabled(isNotificationEnabled)
    }
    // A listener swapped for another non-null one is not pushed, so the view keeps the old
    // instance.
    if (previousModel.btnFollowClick == null != (btnFollowClick == null)) {
      `object`.setBtnFollowClick(btnFollowClick)
    }
    if (previousModel.onItemClick == null != (onItemClick == null)) {
      `object`.setOnItemClick(onItemClick)
    }
    if (previousModel.btnNotification == null != (btnNotification == null)) {
      `object`.setBtnNotification(btnNotification)
    }
    if (isSelf != previousModel.isSelf) {
      `object`.setIsSelf(isSelf)
    }
    // Compares user with equals on User. When they are equal, the view keeps its previous
    // instance.
    if (user != previousModel.user) {
      `object`.user = user!!
    }
  }

  public override fun getDefaultLayout(): Int = R.layout.model_user_item

  /**
   * Takes every span, so in a grid the row fills the full width.
   */
  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
      totalSpanCount

  /**
   * Overridden only to return this type, which keeps chained calls on UserItemViewModel_.
   */
  public override fun id(vararg ids: Number?): UserItemViewModel_ {
    super.id(*ids)
    return this
  }

  public override fun id(id: Long): UserItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * The listeners are compared only by null-ness. Models that differ only there are equal, and
   * diffing does not rebind them.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UserItemViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (isSelf != other.isSelf) {
      return false
    }
    if (isFollow != other.isFollow) {
      return false
    }
    if (isNotificationEnabled != other.isNotificationEnabled) {
      return false
    }
    if (user != other.user) {
      return false
    }
    if (onItemClick == null != (other.onItemClick == null)) {
      return false
    }
    if (btnFollowClick == null != (other.btnFollowClick == null)) {
      return false
    }
    if (btnNotification == null != (other.btnNotification == null)) {
      return false
    }
    return true
  }

  /**
   * Folds in isFollow, isNotificationEnabled and only the null-ness of user and of each listener.
   * equals checks each of these, so models it calls equal also get equal hashes here.
   */
  public override fun hashCode(): Int {
    // 28629151 is 31^5
    var result = super.hashCode() * 28629151 + (if (isFollow) 1 else 0)
    result = 31 * result + (if (isNotificationEnabled) 1 else 0)
    result = 31 * result + (if (user != null) 1 else 0)
    result = 31 * result + (if (onItemClick != null) 1 else 0)
    result = 31 * result + (if (btnFollowClick != null) 1 else 0)
    result = 31 * result + (if (btnNotification != null) 1 else 0)
    return result
  }

  public override fun toString(): String {
    return "UserItemViewModel_{" +
        "isSelf_Boolean=" + isSelf +
        ", isFollow_Boolean=" + isFollow +
        ", isNotificationEnabled_Boolean=" + isNotificationEnabled +
        ", user_User=" + user +
        ", onItemClick_OnClickListener=" + onItemClick +
        ", btnFollowClick_OnClickListener=" + btnFollowClick +
        ", btnNotification_OnClickListener=" + btnNotification +
        "}" +
        super.toString()
  }
}
