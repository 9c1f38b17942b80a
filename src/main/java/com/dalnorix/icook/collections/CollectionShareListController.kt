/*
 * Keeps its own growing list of recipes and at most one campaign, and builds rows from them in a
 * fixed order: every recipe, then a campaign header and card if a campaign is set, then a loading
 * row. addRecipes, addListCampaign and clear change the data and each requests a build;
 * isLoadingMore and showEmptyView only store flags and request none. The Firebase Remote Config,
 * analytics and service dependencies are injected lazily through Koin.
 */
package com.dalnorix.icook.collections

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.modelview.CollectionShareListCampaignHeaderViewModel_
import com.dalnorix.icook.collections.modelview.CollectionShareListCampaignViewModel_
import com.dalnorix.icook.collections.modelview.CollectionShareListRecipeItemViewModel_
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.WixCampaign
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollectionShareListController(
    context: Context,
    val moreActionClickListener: CollectionShareListActivity.MoreActionClickListener
) : EpoxyController(), KoinComponent {
    /**
     * Held weakly so this controller does not keep the Context alive.
     */
    private val contextRef = WeakReference(context)
    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()
    val analyticsDaemon: AnalyticsDaemon by inject()
    val service: ICookService by inject()
    /**
     * Campaign end dates are shown as year/month/day using the device's default locale.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    init {
        // Rows with a repeated id are dropped, so adding a recipe already in the list does not
        // show it twice.
        setFilterDuplicates(true)
    }

    private var recipes = mutableListOf<Recipe>()
    private var listCampaign: WixCampaign? = null
    private var listCampaignClickListener: CollectionShareListActivity.ListCampaignClickListener? = null

    /**
     * Only one campaign is kept; a later call replaces the earlier campaign and its listener.
     */
    fun addListCampaign(campaign: WixCampaign, listCampaignClickListener: CollectionShareListActivity.ListCampaignClickListener?) {
        listCampaign = campaign; this.listCampaignClickListener = listCampaignClickListener
        requestModelBuild()
    }

    /**
     * Appends without checking for recipes already present; the list only grows until clear.
     */
    fun addRecipes(recipes: List<Recipe>) {
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    override fun buildModels() {
        val moreActionClickListener = moreActionClickListener
        val listCampaign = listCampaign
        recipes.forEach {
            CollectionShareListRecipeItemViewModel_()
                .id(it.id.toLong())
                .recipe(it)
                .clickListener(moreActionClickListener)
                .addTo(this)
        }

        // The campaign rows always come after every recipe row.
        listCampaign?.let {
            CollectionShareListCampaignHeaderViewModel_()
                .withListCampaignHeaderId()
                .addTo(this)
            CollectionShareListCampaignViewModel_()
                .id(it.id.toLong())
                .coverUrl(it.coverUrl)
                .title(it.title)
                .endedAt(sdf.format(it.endedAt))
                .slug(it.slug)
                .clickListener(listCampaignClickListener)
                .addTo(this)
        }

        // The loading row is added last, after any campaign rows.
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .idLoadingMore()
                .addTo(this)
        }
    }

    /**
     * Setting it does not request a build; the loading row changes only on the next build.
     */
    var isLoadingMore = false

    fun showEmptyView(showEmptyView: Boolean) {
        isShowEmptyView = showEmptyView
    }

    private var isShowEmptyView = false

    /**
     * Empties only the recipes; the campaign and the loading flag stay as they were.
     */
    fun clear() {
        recipes.clear()
        requestModelBuild()
    }

    /**
     * Linear search returning the first recipe with that id, or null when none matches.
     */
    fun findRecipe(id: Int) = recipes.find { it.id == id }

    /**
     * Counts recipes only, not the campaign or loading rows.
     */
    val recipeCount: Int
        get() = recipes.size
}
