/*
 * Describes one campaign card for an Epoxy list. Setters record the cover URL, title, deadline and
 * slug, addTo requires all four, and bind copies them onto the view. handlePostBind then loads the
 * cover image, sets the title and formats the deadline into a resource string. The click listener
 * is passed to the view, which wraps it so that taps report the current slug; equality and the
 * diffing bind consider only whether a listener is present.
 */
package com.dalnorix.icook.collections.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class CollectionShareListCampaignViewModel_ : EpoxyModel<CollectionShareListCampaignView>(),
    GeneratedModel<CollectionShareListCampaignView> {
  /**
   * Bits 0 to 3 mark coverUrl, title, endedAt and slug; setting the click listener marks no bit,
   * so the listener stays optional.
   */
  val assignedAttributes_ = BitSet(5)

  var itemClick_ListCampaignClickListener:
      CollectionShareListActivity.ListCampaignClickListener? = null

  public var coverUrl_String: String? = null

  public var title_String: String? = null

  public var endedAt_String: String? = null

  public var slug_String: String? = null

  fun coverUrl(coverUrl: String): CollectionShareListCampaignViewModel_ {
    assignedAttributes_.set(0)
    onMutation()
    coverUrl_String = coverUrl
    return this
  }

  fun title(title: String): CollectionShareListCampaignViewModel_ {
    assignedAttributes_.set(1)
    onMutation()
    title_String = title
    return this
  }

  fun endedAt(endedAt: String): CollectionShareListCampaignViewModel_ {
    assignedAttributes_.set(2)
    onMutation()
    endedAt_String = endedAt
    return this
  }

  fun slug(slug: String): CollectionShareListCampaignViewModel_ {
    assignedAttributes_.set(3)
    onMutation()
    slug_String = slug
    return this
  }

  /**
   * A null listener still results in a click handler on the view, one that does nothing.
   */
  fun clickListener(listener: CollectionShareListActivity.ListCampaignClickListener?): CollectionShareListCampaignViewModel_ {
    onMutation()
    itemClick_ListCampaignClickListener = listener
    return this
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // All four strings are required, checked in the order coverUrl, endedAt, title, slug; the
    // first one missing names itself in the message.
    if (!assignedAttributes_.get(0)) {
      throw IllegalStateException("A value is required for coverUrl")
    }
    if (!assignedAttributes_.get(2)) {
      throw IllegalStateException("A value is required for endedAt")
    }
    if (!assignedAttributes_.get(1)) {
      throw IllegalStateException("A value is required for title")
    }
    if (!assignedAttributes_.get(3)) {
      throw IllegalStateException("A value is required for slug")
    }
  }

  override fun bind(`object`: CollectionShareListCampaignView) {
    super.bind(`object`)
    // The non-null assertions rely on addTo having required every setter, and each setter takes a
    // non-null String.
    `object`.coverUrl = coverUrl_String!!
    // Setting the listener before slug is fine because the view reads slug only when the card is
    // tapped.
    `object`.setItemClick(itemClick_ListCampaignClickListener)
    `object`.endedAt = endedAt_String!!
    `object`.title = title_String!!
    `object`.slug = slug_String!!
  }

  override fun bind(`object`: CollectionShareListCampaignView, previousModel: EpoxyModel<*>) {
    if (previousModel !is CollectionShareListCampaignViewModel_) {
      bind(`object`)
      return
    }
    if (coverUrl_String != previousModel.coverUrl_String) {
      `object`.coverUrl = coverUrl_String!!
    }
    // Re-set only when a listener appears or disappears, the same test that equals uses.
    if ((itemClick_ListCampaignClickListener == null) !=
            (previousModel.itemClick_ListCampaignClickListener == null)) {
      `object`.setItemClick(itemClick_ListCampaignClickListener)
    }
    if (endedAt_String != previousModel.endedAt_String) {
      `object`.endedAt = endedAt_String!!
    }
    if (title_String != previousModel.title_String) {
      `object`.title = title_String!!
    }
    if (slug_String != previousModel.slug_String) {
      `object`.slug = slug_String!!
    }
  }

  override fun unbind(`object`: CollectionShareListCampaignView) {
    super.unbind(`object`)
    // Installs a handler around a null listener, so taps on the recycled view go nowhere until it
    // is bound again.
    `object`.setItemClick(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, `object`: CollectionShareListCampaignView) {
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    `object`: CollectionShareListCampaignView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, `object`)
  }

  override fun id(id: Long): CollectionShareListCampaignViewModel_ {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int = R.layout.model_collection_share_list_campaign_view

  override fun handlePreBind(holder: EpoxyViewHolder, `object`: CollectionShareListCampaignView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(`object`: CollectionShareListCampaignView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Widgets are filled from the view's fields after bind, so all of them are refreshed on every
    // bind, even a partial one.
    FrescoUtils.loadImage(`object`.binding.coverImage, `object`.coverUrl)
    `object`.binding.titleText.text = `object`.title
    val string = `object`.context.getString(R.string.text_home_selection_campaign_activity_deadline)
    // The resource string is used as a format pattern with endedAt as its one argument, in the
    // default locale.
    `object`.binding.subtitleText.text = String.format(string, `object`.endedAt)
  }

  /**
   * Returns the full span count, so the card spans the whole row; with 2 spans it returns 2.
   */
  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CollectionShareListCampaignViewModel_) return false
    if (!super.equals(other)) return false
    if (coverUrl_String != other.coverUrl_String) {
      return false
    }
    if (title_String != other.title_String) {
      return false
    }
    if (endedAt_String != other.endedAt_String) {
      return false
    }
    if (slug_String != other.slug_String) {
      return false
    }
    if ((itemClick_ListCampaignClickListener == null) !=
        (other.itemClick_ListCampaignClickListener == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Each string adds 0 when null. With h = 0, only a slug hash s and a listener present, the
    // result is 31 * s + 1.
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (coverUrl_String?.hashCode() ?: 0)
    result = 31 * result + (title_String?.hashCode() ?: 0)
    result = 31 * result + (endedAt_String?.hashCode() ?: 0)
    result = 31 * result + (slug_String?.hashCode() ?: 0)
    result = 31 * result + (if (itemClick_ListCampaignClickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "CollectionShareListCampaignViewModel_{" +
        "coverUrl_String=" + coverUrl_String +
        ", title_String=" + title_String +
        ", endedAt_String=" + endedAt_String +
        ", slug_String=" + slug_String +
        ", itemClick_ListCampaignClickListener=" + itemClick_ListCampaignClickListener +
        "}" +
    super.toString()
  }
}
