/*
 * Builds the Epoxy model list for the new-recipe screen from the state held in EditorNewRecipeVM.
 * The list has an information row with the name input and terms link, then a draft carousel when
 * drafts exist, then a campaign carousel when campaigns exist, and always an end divider.
 * Callbacks write to the view-model and emit NewRecipeResponse events through singleEvent rather
 * than rebuilding directly. The draft carousel's items come from draftCarouselController, which
 * must be assigned before any build that has drafts.
 */
package com.dalnorix.icook.editor

import android.content.Context
import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.collectionCarousel
import com.dalnorix.icook.editor.EditorNewRecipeVM.NewRecipeResponse
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener
import com.dalnorix.icook.editor.modelview.EditorNewRecipeCampaignViewModel_
import com.dalnorix.icook.editor.modelview.editorNewRecipeHeaderView
import com.dalnorix.icook.editor.modelview.editorNewRecipeInformationView
import com.dalnorix.icook.editor.modelview.editorRecipeStepDividerView
import com.dalnorix.icook.utils.WoWoUtil

class EditorNewRecipeController(
    private val context: Context,
    private val editorNewRecipeVM: EditorNewRecipeVM
) : EpoxyController() {

    /**
     * Pixel sizes are computed once at construction from the context's density and reused as
     * carousel paddings and item spacing.
     */
    private val size8dp = WoWoUtil.dpToPx(8, context)

    private val size12dp = WoWoUtil.dpToPx(12, context)

    private val size16dp = WoWoUtil.dpToPx(16, context)

    /**
     * Dereferenced with !! whenever drafts is non-empty, so it has to be set before such a build;
     * it supplies the draft items of the nested carousel.
     */
    var draftCarouselController: EditorNewRecipeDraftCarouselController? = null

    init {
        // Models that share an id are filtered out of a build instead of failing it.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        with(editorNewRecipeVM) {
            editorNewRecipeInformationView {
                id("information")
                name(recipeName)
                onRecipeNameChangeListener(
                    object : OnRecipeNameChangeListener {
                        override fun onRecipeNameChange(name: CharSequence) {
                            // Each keystroke stores the name, re-checks it and emits
                            // NotifyDataChanged for whoever observes singleEvent. For example,
                            // "ab" is valid, while "a" and "   " are not.
                            recipeName = name.toString()
                            // A valid name is not blank and 2 to 20 characters long
                            recipeNameValid = recipeName.isNullOrBlank().not()
                                && recipeName!!.length >= 2
                                && recipeName!!.length <= 20
                            singleEvent.value = NewRecipeResponse.NotifyDataChanged
                        }
                    }
                )
                onUserTermClickListener { view -> openTermsLink(editorNewRecipeVM, view) }
            }
            // The divider, header and carousel appear only once at least one draft is loaded, and
            // this header has no show-more link.
            if (drafts.isNotEmpty()) {
                editorRecipeStepDividerView {
                    id("dividerDraft")
                }
                editorNewRecipeHeaderView {
                    id("headerDraft")
                    title(
                        context.getString(
                            R.string.editor_new_header_draft_list
                        )
                    )
                    isShowMore(false)
                }
                collectionCarousel {
                    id("carouselDraft")
                    onBind { _, carousel, _ ->
                        carousel.setBackgroundColor(context.getColor(R.color.ic_white_color))
                    }
                    // The padding is 16dp left, 0 top, 16dp right and 16dp bottom, with 12dp
                    // between items.
                    padding(
                        Carousel.Padding(
                            size16dp, 0, size16dp,
                            size16dp, size12dp
                        )
                    )
                    // No models are passed directly, because the nested draft controller supplies
                    // the items.
                    models(emptyList())
                    epoxyController(draftCarouselController!!)
                }
            }
            // The campaign section needs a loaded result with a non-empty item list; otherwise
            // only the end divider follows the drafts.
            campaignsResult?.items?.let { campaigns ->
                if (campaigns.isNotEmpty()) {
                    editorRecipeStepDividerView {
                        id("dividerCampaign")
                    }
                    editorNewRecipeHeaderView {
                        id("headerCampaign")
                        title(
                            context.getString(
                                R.string.editor_new_header_campaign_list
                            )
                        )
                        isShowMore(true)
                        onLearnMoreClick { view -> openMoreCampaignLink(editorNewRecipeVM, view) }
                    }

                    // The model is built by hand and added with addTo. Inside apply, this is the
                    // carousel model, so controller fields are reached with a qualified this.
                    CarouselModel_().apply {
                        id("carouselCampaign")
                        onBind { model, carousel, position ->
                            setCarouselWhiteBackground(this@EditorNewRecipeController.context, model, carousel, position)
                        }
                        models(
                            campaigns.map { item ->
                                EditorNewRecipeCampaignViewModel_().apply {
                                    // Each campaign card is keyed by its own id, and a click emits
                                    // its link as a LaunchUrl event.
                                    id(item.id)
                                    campaign(item)
                                    itemClick { _ ->
                                        singleEvent.value =
                                            NewRecipeResponse.LaunchUrl(item.link)
                                    }
                                }
                            }
                        )
                        // The layout matches the draft carousel except for 8dp spacing between
                        // items.
                        padding(Carousel.Padding(this@EditorNewRecipeController.size16dp, 0, this@EditorNewRecipeController.size16dp, this@EditorNewRecipeController.size16dp, this@EditorNewRecipeController.size8dp))
                        hasFixedSize(true)
                    }.addTo(this@EditorNewRecipeController)
                }
            }
            editorRecipeStepDividerView {
                id("dividerEnd")
            }
        }
    }

    companion object {
        // The information row's terms link.
        @JvmStatic
        fun openTermsLink(editorNewRecipeVM: EditorNewRecipeVM, view: View?) {
            // The method only emits a LaunchUrl event; opening the page is left to the observer of
            // singleEvent.
            with(editorNewRecipeVM) {
                    singleEvent.value = NewRecipeResponse.LaunchUrl("https://newsroom.example/terms?ref=recipe-editor")
            }
        }

        // The campaign header's "more".
        @JvmStatic
        fun openMoreCampaignLink(editorNewRecipeVM: EditorNewRecipeVM, view: View?) {
            with(editorNewRecipeVM) {
                            // The value is non-null here, because the header carrying this link is
                            // only built when campaignsResult has items.
                            val campaignResult = editorNewRecipeVM.campaignsResult
                            singleEvent.value =
                                NewRecipeResponse.LaunchUrl(campaignResult!!.moreLink)
            }
        }

        @JvmStatic
        fun setCarouselWhiteBackground(context: Context, model: CarouselModel_, carousel: Carousel, position: Int) {
            // The white background is reapplied on every bind, matching the draft carousel.
            carousel.setBackgroundColor(context.getColor(R.color.ic_white_color))
        }
    }
}
