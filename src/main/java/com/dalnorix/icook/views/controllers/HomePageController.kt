/*
 * Maps the home page's story list onto Epoxy models, choosing a model type from each story's type
 * string. VIP selection stories get an extra header model, and its kind depends on whether the
 * user is VIP. Each header button logs an analytics event with where and label keys, then starts
 * an activity. The init block fills the injected fields from the ICook application component
 * before Epoxy can call buildModels. VIP status is read while models are built, so a change only
 * shows after new data is set or the models are rebuilt.
 */
package com.dalnorix.icook.views.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.Constants
import com.dalnorix.icook.ICook
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.category.CategoryActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.models.Item
import com.dalnorix.icook.models.Story
import com.dalnorix.icook.views.VIPLandingViewModel_
import com.dalnorix.icook.views.VIPNavigationViewModel_
import com.dalnorix.icook.views.models.BannerStoryModel_
import com.dalnorix.icook.views.models.BrandStoryModel_
import com.dalnorix.icook.views.models.HeroStoryModel_
import com.dalnorix.icook.views.models.ListStoryModel_
import com.dalnorix.icook.views.models.SelectionStoryModel_
import com.dalnorix.icook.views.models.TagStoryModel_
import com.dalnorix.icook.vip.VIPLandingActivity
import javax.inject.Inject

class HomePageController(val context: Context) : TypedEpoxyController<List<Story>>() {

    @Inject
    lateinit var analyticDaemon: AnalyticsDaemon

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var prefDaemon: PrefDaemon

    /**
     * Event name logged by the buttons shown to VIP users. VIP_ENTRY_NON_VIP_EVENT is logged by
     * the call-to-action shown to everyone else.
     */
    val VIP_ENTRY_EVENT = "vip_entry_label_clicked"
    val VIP_ENTRY_NON_VIP_EVENT = "member_feature_requirement_label_clicked"

    /**
     * Bundle keys shared by every VIP entry event, each paired with a value from VIP_ENTRY_VALUE.
     */
    object VIP_ENTRY_KEY
    {
        val whereKey = "where"
        val labelKey = "label"
    }
    object VIP_ENTRY_VALUE
    {
        // The where value for every event sent from this page. The other values are labels naming
        // the button that was tapped.
        val homepageEntry = "vip_homepage_entry"
        val exclusiveRecipe = "exclusive_recipe"
        val benefit = "benefit"
        val weekmenu = "weekmenu"
        val vipCta = "vip_cta"
        val more = "more"
    }

    /**
     * This must run before buildModels, which reads prefDaemon and firebaseRemoteConfig. The cast
     * fails if the application is not ICook.
     */
    init {
        (context.applicationContext as ICook).component().inject(this)
    }

    override fun buildModels(data: List<Story>) {

        for (story in data) {
            // Stories without a type are skipped. A type that matches no branch below also adds no
            // model.
            story.type ?: continue

            when (story.type) {

                "hero_story" -> {

                    // A null items list counts as empty, so a hero story with nothing to show adds
                    // no model.
                    if ((story.items ?: emptyList<Item>()).isNotEmpty())
                    {
                        HeroStoryModel_()
                                .id(story.storyId)
                                .setContext(context)
                                .setStory(story)
                                .addTo(this)
                    }
                }

                "selection_story" -> {

                    // The VIP header is added before the selection model, so it renders above it.
                    if (story.isVip) {

                        // VIP users get navigation buttons. Everyone else gets a landing card
                        // whose texts come from remote config.
                        if (prefDaemon.isVip())
                        {
                            // The id pairs "vip" with the story id, so it cannot clash with the
                            // selection model, which uses the story id alone.
                            VIPNavigationViewModel_()
                                    .id("vip", story.storyId.toString())
                                    .setViewMoreListener(View.OnClickListener {
                                        // Each listener sends the same where value and changes
                                        // only the label, so analytics can tell the buttons apart.
                                        val bundle = Bundle()
                                        bundle.putString(VIP_ENTRY_KEY.whereKey, VIP_ENTRY_VALUE.homepageEntry)
                                        bundle.putString(VIP_ENTRY_KEY.labelKey, VIP_ENTRY_VALUE.more)
                                        analyticDaemon.logEvent(VIP_ENTRY_EVENT, bundle)

                                        val intent = Intent(context, VIPLandingActivity::class.java)
                                        context.startActivity(intent)
                                    })
                                    .setExclusiveRecipeButtonListener(View.OnClickListener {
                                        val bundle = Bundle()
                                        bundle.putString(VIP_ENTRY_KEY.whereKey, VIP_ENTRY_VALUE.homepageEntry)
                                        bundle.putString(VIP_ENTRY_KEY.labelKey, VIP_ENTRY_VALUE.exclusiveRecipe)
                                        analyticDaemon.logEvent(VIP_ENTRY_EVENT, bundle)

                                        val intent = Intent().setClass(context, CategoryActivity::class.java)
                                        // The category is passed as an int extra named id.
                                        intent.putExtra("id", 481)
                                        context.startActivity(intent)
                                    })
                                    .setBenefitButtonListener(View.OnClickListener {
                                        val bundle = Bundle()
                                        bundle.putString(VIP_ENTRY_KEY.whereKey, VIP_ENTRY_VALUE.homepageEntry)
                                        bundle.putString(VIP_ENTRY_KEY.labelKey, VIP_ENTRY_VALUE.benefit)
                                        analyticDaemon.logEvent(VIP_ENTRY_EVENT, bundle)
                                        // The benefit and curated-menu buttons open HybridActivity
                                        // with a url extra rather than a native screen.
                                        val intent = Intent().setClass(context, HybridActivity::class.java)
                                        intent.putExtra("url", "https://recipes.example/benefits")
                                        context.startActivity(intent)
                                    })
                                    .setCuratedMenuButtonListener(View.OnClickListener {
                                        val bundle = Bundle()
                                        bundle.putString(VIP_ENTRY_KEY.whereKey, VIP_ENTRY_VALUE.homepageEntry)
                                        bundle.putString(VIP_ENTRY_KEY.labelKey, VIP_ENTRY_VALUE.weekmenu)
                                        analyticDaemon.logEvent(VIP_ENTRY_EVENT, bundle)

                                        val intent = Intent().setClass(context, HybridActivity::class.java)
                                        intent.putExtra("url", "https://blog.recipes.example/categories/12941")
                                        context.startActivity(intent)
                                    })
                                    .addTo(this)
                        }
                        else {
                            VIPLandingViewModel_()
                                .id("vip", story.storyId.toString())
                                .setTitle(firebaseRemoteConfig.getString(Constants.vipLandingTitleKey))
                                .setDescription(firebaseRemoteConfig.getString(Constants.vipLandingDescriptionKey))
                                .setButtonText(firebaseRemoteConfig.getString(Constants.vipLandingButtonTextKey))
                                .setOnButtonClickListener(View.OnClickListener {
                                    val bundle = Bundle()
                                    bundle.putString(VIP_ENTRY_KEY.whereKey, VIP_ENTRY_VALUE.homepageEntry)
                                    bundle.putString(VIP_ENTRY_KEY.labelKey, VIP_ENTRY_VALUE.vipCta)
                                    // The non-VIP event name keeps clicks on this call-to-action
                                    // apart from clicks by VIP users.
                                    analyticDaemon.logEvent(VIP_ENTRY_NON_VIP_EVENT, bundle)

                                    val intent = Intent(context, VIPLandingActivity::class.java)
                                    context.startActivity(intent)
                                })
                                .addTo(this)
                        }
                    }

                    // Added for every selection story, whether or not it is a VIP story.
                    SelectionStoryModel_()
                            .id(story.storyId)
                            .setContext(context)
                            .setStory(story)
                            .addTo(this)
                }

                "brand_story" -> {
                    // Brand, list and tag stories are always added, keyed by story id.
                    BrandStoryModel_()
                            .id(story.storyId)
                            .setContext(context)
                            .setStory(story)
                            .addTo(this)
                }

                "list_story" -> {

                    ListStoryModel_()
                            .id(story.storyId)
                            .setContext(context)
                            .setStory(story)
                            .addTo(this)
                }

                "banner_story" -> {
                    BannerStoryModel_()
                            .id(story.storyId)
                            .setContext(context)
                            .setStory(story)
                            .addIf(!prefDaemon.isVip(), this)
                }

                "tag_story" -> {
                    TagStoryModel_()
                            .id(story.storyId)
                            .setContext(context)
                            .setStory(story)
                            .addTo(this)
                }
            }
        }
    }
}
