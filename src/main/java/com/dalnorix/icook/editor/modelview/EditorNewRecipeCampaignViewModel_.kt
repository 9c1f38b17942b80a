/*
 * Epoxy model for one campaign row. The chained setters store a campaign and a click listener, and
 * addTo rejects the model if no campaign was given. bind copies both values into the view, and
 * handlePostBind then fills the cover, title and subtitle from the view's campaign. Epoxy runs
 * handlePreBind, then bind, then handlePostBind, so the view's campaign is set before it is read.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.CampaignItem
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class EditorNewRecipeCampaignViewModel_ : EpoxyModel<EditorNewRecipeCampaignView>(),
  GeneratedModel<EditorNewRecipeCampaignView> {

  /**
   * Stays null until campaign(...) is called; bind dereferences it with !!, and the check in addTo
   * keeps a model without it out of the controller.
   */
  var campaign: CampaignItem? = null

  /**
   * Only bit 0 is used; campaign(...) sets it and addTo reads it.
   */
  val requiredFields = BitSet(2)

  /**
   * equals and hashCode look only at whether this is null, so replacing one non-null listener with
   * another does not make two models differ.
   */
  var itemClick: View.OnClickListener? = null

  override fun getDefaultLayout(): Int = R.layout.model_editor_new_recipe_campaign_view

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // A model whose campaign was never set fails here, before it can reach bind where campaign!!
    // would throw.
    if (!requiredFields[0]) {
      throw IllegalStateException("A value is required for campaign")
    }
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    view: EditorNewRecipeCampaignView,
    position: Int
  ) {
    // Throws if the model's state changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(view: EditorNewRecipeCampaignView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    view.binding.apply {
      FrescoUtils.loadImage(imgCover, view.campaign.coverUrl)
      textTitle.text = view.campaign.title

      // If active is true, the end label is hidden and the deadline string is filled with the
      // subtitle. If active is false, the label is shown and the result-publish string is used.
      if (view.campaign.active) {
        textActivityEnd.visibility = View.GONE
        textSubtitle.text = String.format(
          view.context.getString(R.string.text_home_selection_campaign_activity_deadline),
          view.campaign.subtitle)
      } else {
        textActivityEnd.visibility = View.VISIBLE
        textSubtitle.text = String.format(
          view.context.getString(R.string.text_home_selection_campaign_result_publish),
          view.campaign.subtitle)
      }
    }
  }

  override fun bind(holder: EditorNewRecipeCampaignView) {
    super.bind(holder)
    holder.setItemClick(itemClick)
    holder.campaign = campaign!!
  }

  /**
   * When the previous model had this type, only the parts that differ are pushed. The campaign is
   * compared with equals, and the listener only when one side is null and the other is not. Any
   * other previous model gets a full bind.
   */
  override fun bind(holder: EditorNewRecipeCampaignView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is EditorNewRecipeCampaignViewModel_) {
      super.bind(holder)
      holder.setItemClick(itemClick)
      holder.campaign = campaign!!
      return
    }
    super.bind(holder)
    if ((itemClick == null) != (previouslyBoundModel.itemClick == null)) {
      holder.setItemClick(itemClick)
    }
    if (campaign != previouslyBoundModel.campaign) {
      holder.campaign = campaign!!
    }
  }

  override fun unbind(holder: EditorNewRecipeCampaignView) {
    super.unbind(holder)
    // Clears the click handler so a recycled view keeps no stale one; the campaign is left in
    // place.
    holder.setItemClick(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view:
  com.dalnorix.icook.editor.modelview.EditorNewRecipeCampaignView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: EditorNewRecipeCampaignView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  /**
   * Two models are equal when the base fields, the campaign and the nullness of their listeners
   * all match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is EditorNewRecipeCampaignViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (campaign != other.campaign) {
      return false
    }
    if ((itemClick == null) != (other.itemClick == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (campaign?.hashCode() ?: 0)
    // Adds 1 or 0 for the listener's presence, matching the nullness check in equals.
    result = 31 * result + (if (itemClick != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "EditorNewRecipeCampaignViewModel_{" +
        "campaign_CampaignItem=" + campaign +
        ", itemClick_OnClickListener=" + itemClick +
        "}" +
        super.toString()
  }

  /**
   * onMutation runs before the write, so Epoxy can reject changes to a model that is already
   * added; setting bit 0 satisfies addTo.
   */
  fun campaign(campaign: CampaignItem): EditorNewRecipeCampaignViewModel_ {
    requiredFields.set(0)
    onMutation()
    this.campaign = campaign
    return this
  }

  fun itemClick(itemClick: View.OnClickListener?): EditorNewRecipeCampaignViewModel_ {
    onMutation()
    this.itemClick = itemClick
    return this
  }

  /**
   * Passes the Number to Epoxy's base id and returns this so calls can be chained.
   */
  fun id(id: Number): EditorNewRecipeCampaignViewModel_ {
    super.id(id)
    return this
  }

  override fun id(id: Long): EditorNewRecipeCampaignViewModel_ {
    super.id(id)
    return this
  }
}
