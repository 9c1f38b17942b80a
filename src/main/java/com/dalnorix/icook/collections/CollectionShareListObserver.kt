/*
 * Applies each collection share list event to its activity by filling the recipe list, header
 * texts and paging state, showing campaign banners and delaying error display. The observer keeps
 * no state of its own, so every result is written into the activity's fields and view binding. The
 * activity's list controller, binding, prefs and remote config must be ready before the first
 * event arrives. InitialList sets up the whole header and may ask the view model to load campaign
 * data, while GetMoreRecipes only appends another page.
 */
package com.dalnorix.icook.collections

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import com.dalnorix.icook.R
import com.dalnorix.icook.models.WixCampaign

class CollectionShareListObserver(val activity: CollectionShareListActivity) : Observer<CollectionShareListEvent> {
    override fun onChanged(event: CollectionShareListEvent) {
        when (event) {
            is CollectionShareListEvent.InitialList -> {
                val collection = event.collection
                val recipes = event.recipes
                activity.listController.addRecipes(recipes)
                activity.sourceName = collection.shareUrl
                activity.collectionId = collection.id
                // Campaign loading depends on a remote config flag, and no campaign request is
                // made here when it is false. The call uses the collection id assigned just above,
                // so these two steps must stay in this order.
                if (activity.remoteConfig.getBoolean("ShouldEnableWixAPI")) {
                    activity.viewModelLazy.initCampaign(activity.collectionId)
                }
                val username = event.username
                val nickname = event.nickname
                // True only when the stored login result's nickname equals the nickname carried by
                // the event.
                activity.fromDeepLink =
                    activity.prefs.loadLoginResult()?.nickname == nickname
                activity.supportActionBar?.title = collection.name
                activity.binding.tvCollectionTitle.text = collection.name
                // The string resource is a format pattern whose placeholder receives the nickname.
                // The result is parsed as HTML so that markup in the resource renders as styled
                // text.
                val namedPart = String.format(
                    activity.getString(R.string.text_bookmark_share_list_author_field),
                    nickname
                )
                activity.binding.tvCollectionAuthor.text =
                    Html.fromHtml(namedPart, Html.FROM_HTML_MODE_LEGACY)

                // The header total comes from the collection's recipesCount rather than the size
                // of this first page, so it shows the full count even when paging has only loaded
                // part of it.
                activity.loadedRecipeCount = collection.recipesCount
                activity.binding.tvRecipeCount.text = String.format(
                    activity.getString(R.string.text_bookmark_recipe_total_count),
                    activity.loadedRecipeCount
                )
                activity.sortType = username
                activity.bookmarkId = nickname
                // Reports whether this page came back empty, and the activity decides what an
                // empty page means.
                activity.onRecipesLoaded(recipes.isEmpty())
            }

            is CollectionShareListEvent.GetMoreRecipes -> {
                val recipes = event.recipes
                activity.listController.addRecipes(recipes)
                activity.onRecipesLoaded(recipes.isEmpty())
            }

            is CollectionShareListEvent.ShowVoterCampaign -> {
                // The voter campaign UI is shown and sharing is enabled only when attended is
                // true. Otherwise this event changes nothing.
                if (event.attended) {
                    activity.shareEnabled = true
                    val campaign = event.voterCampaign
                    activity.campaign = campaign
                    activity.binding.layoutVoterCampaign.visibility = View.VISIBLE
                    activity.binding.tvVoterCampaignTitle.text = campaign.title
                    activity.binding.btnVoterCampaign.setOnClickListener {
                        activity.shareVoterCampaign()
                    }
                }
            }

            is CollectionShareListEvent.ShowListCampaign -> {
                val listCampaign: WixCampaign = event.listCampaign
                // The banner appears only when attended is false, but the campaign is added to the
                // list controller in both cases.
                if (!event.attended) {
                    activity.binding.layoutListCampaign.visibility = View.VISIBLE
                    activity.binding.tvListCampaignSubtitle.text = listCampaign.subtitle
                    activity.binding.btnListCampaign.setOnClickListener {
                        activity.openListCampaign(listCampaign)
                    }
                    activity.binding.btnListCampaignShare.setOnClickListener {
                        activity.shareListCampaign()
                    }
                }
                activity.listController.addListCampaign(listCampaign,
                    activity.listCampaignListener)
            }

            is CollectionShareListEvent.ShowError ->
                activity.binding.root.postDelayed({ activity.showError(event) }, 2000L)
        }
    }
}
