/*
 * Builds the list for a user profile page from the state held in a UserPageVM. Depending on
 * whether search is active, it shows either the profile header plus the content sections or the
 * search results. buildModels is the entry point. It adds the header rows and the search bar, then
 * hands off to buildSearchResults or buildSections, and the set*Section helpers each add a
 * divider, a header, then a carousel or an empty placeholder, plus an action row for the current
 * user. The companion handlers do not navigate; they post UserPageResponse values to vm.responses
 * or call VM methods. The host sets the search listeners and isLoadingMore before requesting a
 * rebuild.
 */
package com.dalnorix.icook.account

import android.content.Context
import android.view.View

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.model.UserPageSectionResult
import com.dalnorix.icook.account.modelview.UserPageBlankViewModel_
import com.dalnorix.icook.account.modelview.UserPageDescriptionViewModel_
import com.dalnorix.icook.account.modelview.UserPageEditButtonViewModel_
import com.dalnorix.icook.account.modelview.UserPageMetadataViewModel_
import com.dalnorix.icook.account.modelview.UserPageNicknameViewModel_
import com.dalnorix.icook.account.modelview.UserPageSearchBarView
import com.dalnorix.icook.account.modelview.UserPageSearchBarViewModel_
import com.dalnorix.icook.account.modelview.UserPageSearchResultViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionHeaderViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionItemActionViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionItemDishViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionItemDraftViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionItemEmptyViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionItemRecipeViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionTipsViewModel_
import com.dalnorix.icook.account.modelview.UserPageSocialProfileViewModel_
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.views.DividerViewModel_
import com.dalnorix.icook.views.GenericEmptyViewModel_

import app.text.putBooleanPref

import java.lang.ref.WeakReference

/**
 * Reads all of its state from userPageVM on every build and keeps none of its own besides the
 * host-set listeners, the loading flag and the precomputed paddings.
 */
class UserPageController(context: Context, private val userPageVM: UserPageVM) : EpoxyController() {

    /**
     * Held weakly so the controller does not keep the Context alive. Once it is collected, every
     * build method returns early and adds nothing.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Both sizes are converted to pixels once, from the constructor's context. Every carousel uses
     * them as its padding.
     */
    private val size16dp = WoWoUtil.dpToPx(16, context)
    private val size8dp = WoWoUtil.dpToPx(8, context)

    /**
     * Passed straight to the search bar model on each build, so replacing a listener only takes
     * effect after the next model build.
     */
    var onSearchTextChanged: UserPageSearchBarView.OnSearchTextChangedListener? = null
    var onSearchAction: UserPageSearchBarView.OnSearchActionListener? = null
    var onSearchCancelClick: View.OnClickListener? = null
    var onSearchFocusChanged: View.OnFocusChangeListener? = null
    /**
     * Read only by buildSearchResults. Changing it does not rebuild anything by itself; the host
     * must request a new build for the loading row to appear or disappear.
     */
    var isLoadingMore: Boolean = false

    init {
        // With this on, a model whose id was already added in the same build is dropped and the
        // first one is kept, rather than failing the build. An example is two search results
        // sharing a recipe id.
        setFilterDuplicates(true)
    }

    /**
     * Header rows come first, then the search bar, then the results or the sections, then one
     * closing divider.
     */
    override fun buildModels() {
        // With the context gone no models are added, so this build leaves the list empty.
        contextRef.get() ?: return

        // The whole profile header is hidden while searching. The search bar below stays in both
        // modes.
        if (!userPageVM.isSearchActive) {
            // Leading spacer row. Its two values are passed from the VM as they stand.
            UserPageBlankViewModel_()
                    .withBlankId()
                    .fitWindows(!userPageVM.hasMorePages)
                    .statusBarHeight(userPageVM.totalCount)
                    .addTo(this)

            // Nickname
            userPageVM.user?.let {
                // The nickname row is skipped for a missing or empty nickname. The metadata and
                // description rows after it are always added, even with no user: counts fall back
                // to 0 and countVisibility is false.
                if (!it.nickname.isNullOrEmpty()) {
                    UserPageNicknameViewModel_()
                            .idNickname()
                            .nickname(it.nickname!!)
                            .isVip(it.vip)
                            .addTo(this)
                }
            }

            // Metadata
            UserPageMetadataViewModel_()
                    .withMetadata()
                    .countVisibility(userPageVM.user != null)
                    .recipeMetadata(userPageVM.user?.recipesCount ?: 0)
                    .dishMetadata(userPageVM.user?.dishesCount ?: 0)
                    .followerMetadata(userPageVM.user?.followersCount ?: 0)
                    .followingMetadata(userPageVM.user?.followingsCount ?: 0)
                    .onRecipeClickListener(View.OnClickListener { view -> onRecipesListClick(userPageVM, view) })
                    .onDishClickListener(View.OnClickListener { view -> onDishListClick(userPageVM, view) })
                    .onFollowerClickListener(View.OnClickListener { view -> onFollowerListClick(userPageVM, view) })
                    .onFollowingClickListener(View.OnClickListener { view -> onFollowingListClick(userPageVM, view) })
                    .addTo(this)

            // Description
            UserPageDescriptionViewModel_()
                    .withDescription()
                    .description(userPageVM.user?.description)
                    .addTo(this)

            // Social profiles
            userPageVM.user?.let { user ->
                user.socialProfiles
                        ?.let {
                            // The id embeds the list's hashCode, so a changed profile list gets a
                            // new id and Epoxy treats it as a different item. Nothing is added
                            // when the user or the list is null.
                            UserPageSocialProfileViewModel_()
                                    .setId("text_social_profiles:${it.hashCode()}")
                                    .socialProfiles(it)
                                    .addTo(this)
                        }
            }

            // Edit Button
            if (userPageVM.isCurrentUser()) {
                // Only the owner sees the edit row. Its second listener opens the selection editor
                // with "introduction".
                UserPageEditButtonViewModel_()
                        .withEditButton()
                        .onEditProfileClickListener(View.OnClickListener { view -> onEditProfileClick(userPageVM, view) })
                        .onEditSelectedClickListener(View.OnClickListener { view -> onIntroductionClick(userPageVM, view) })
                        .addTo(this)
            }

            // Tips
            if (!userPageVM.prefDaemon.preferences.getBoolean("isUserPageSectionTipsAcknowledged", false)) {
                // Shown until the preference key is true. onAcknowledgeClick writes the same key
                // string, so the two must stay identical.
                DividerViewModel_().id("divider_tips").addTo(this)
                UserPageSectionTipsViewModel_()
                        .withSectionTips()
                        .onAcknowledgeListener(View.OnClickListener { view -> onAcknowledgeClick(userPageVM, view) })
                        .addTo(this)
            }
        }

        // Search Bar
        if (userPageVM.user != null) {
            // Added in both modes whenever a user is loaded, so leaving or entering search keeps
            // the same bar model rather than replacing it.
            UserPageSearchBarViewModel_()
                    .withSearchBar()
                    .nickname(userPageVM.user?.nickname)
                    .searchQuery(userPageVM.searchQuery)
                    .onTextChanged(onSearchTextChanged)
                    .onSearchAction(onSearchAction)
                    .onCancelClick(onSearchCancelClick)
                    .onSearchFocusChanged(onSearchFocusChanged)
                    .addTo(this)
        }

        // Exactly one of these runs, so results and sections never appear together.
        if (userPageVM.isSearchActive) {
            buildSearchResults()
        } else {
            buildSections()
        }

        // Always the last model in either mode, with a fixed id.
        DividerViewModel_()
                .id("divider_end")
                .addTo(this)
    }

    private fun buildSearchResults() {
        // The local shadows the field but holds the Context itself. Its string lookup is why this
        // bails out when the context is gone.
        val contextRef = this@UserPageController.contextRef.get() ?: return

        // A null or empty result list shows one empty-message row and never the loading row.
        if (userPageVM.searchResults.isNullOrEmpty()) {
            GenericEmptyViewModel_()
                    .id("search_empty")
                    .message(contextRef.getString(R.string.text_user_page_search_empty))
                    .addTo(this)
        } else {
            // Each result uses its recipe id as the model id, so a repeated id in the results is
            // dropped by duplicate filtering.
            userPageVM.searchResults.forEach { recipe ->
                UserPageSearchResultViewModel_()
                        .id(recipe.id.toLong())
                        .recipe(recipe)
                        .onRecipeClick(View.OnClickListener {
                            // Uses the same VM path as the recipe clicks in the sections.
                            userPageVM.launchRecipeDetail(recipe)
                        })
                        .addTo(this)
            }

            // Appended after the results, so the loading indicator sits at the end of the list.
            if (isLoadingMore) {
                LoadingMoreViewModel_()
                        .idLoadingMore()
                        .addTo(this)
            }
        }
    }

    /**
     * The owner's order is fixed. For other users the order depends on which sections have
     * content.
     */
    private fun buildSections() {
        // Each owner section is drawn whether or not it has content; the helpers fall back to
        // empty placeholders and action rows.
        if (userPageVM.isCurrentUser()) {
            // Drafts are only ever offered to the owner.
            setDraftsSection()
            setLatestRecipesSection()
            setFeaturedRecipesSection()
            setCollectionsSection()
            setLatestDishesSection()
        } else {
            // Sections with content come first, empty ones follow
            if (userPageVM.recentSection?.recipes.isNullOrEmpty().not()) {
                setLatestRecipesSection()
            }
            if (userPageVM.recipeItems.isNullOrEmpty().not()) {
                setFeaturedRecipesSection()
            }
            if (userPageVM.dishItems.isNullOrEmpty().not()) {
                setCollectionsSection()
            }
            if (userPageVM.followSection?.dishes.isNullOrEmpty().not()) {
                setLatestDishesSection()
            }
            // Uses isEmpty()==true, so a null recentSection or a null recipe list leaves this
            // section out entirely for other users. Featured and collections use isNullOrEmpty and
            // so always appear.
            if (userPageVM.recentSection?.recipes?.isEmpty() == true) {
                setLatestRecipesSection()
            }
            if (userPageVM.recipeItems.isNullOrEmpty()) {
                setFeaturedRecipesSection()
            }
            if (userPageVM.dishItems.isNullOrEmpty()) {
                setCollectionsSection()
            }
            // As with latest recipes, a null followSection or a null dish list omits the dishes
            // section for other users.
            if (userPageVM.followSection?.dishes?.isEmpty() == true) {
                setLatestDishesSection()
            }
        }
    }

    private fun setDraftsSection() {
        val contextRef = this@UserPageController.contextRef.get() ?: return
        val userPageVM = this@UserPageController.userPageVM
        // The drafts data comes from featuredSection. When it is null the whole section, divider
        // included, is skipped.
        val drafts = userPageVM.featuredSection ?: return

        DividerViewModel_()
                .id("divider_draft")
                .addTo(this)

        // The more button is only shown with drafts present, although its listener is always
        // attached.
        UserPageSectionHeaderViewModel_()
                .id("section_header_drafts")
                .title(contextRef.getString(R.string.text_user_page_section_header_draft))
                .hasMore(!drafts.recipes.isNullOrEmpty())
                .btnMoreClick(View.OnClickListener { view -> onDraftListClick(userPageVM, view) })
                .addTo(this)

        if (!drafts.recipes.isNullOrEmpty()) {
            // These models go into the carousel, not the controller. Their ids only need to be
            // unique inside it, and the index keeps them unique even if a recipe id repeats.
            val recipeModels = drafts.recipes!!.mapIndexed { index, recipe ->
                UserPageSectionItemDraftViewModel_()
                        .id("draft_item:$index:${recipe.id}")
                        .cover(recipe.cover?.url)
                        .title(recipe.name)
                        .description(recipe.description)
                        .onItemClickListener(View.OnClickListener { view -> onDraftEditClick(userPageVM, recipe, view) })
            }

            // Padding(left, top, right, bottom, itemSpacing) gives 16dp around the row and 8dp
            // between cards. onBind repaints the background on each bind.
            CarouselModel_()
                    .id("carousel_drafts")
                    .models(recipeModels)
                    .padding(Carousel.Padding(size16dp, size16dp, size16dp, size16dp, size8dp))
                    .onBind { model, carousel, position ->
                        applyDraftsCarouselBackground(contextRef, model, carousel, position)
                    }
                    .hasFixedSize(true)
                    .addTo(this)
        }
    }

    /**
     * Draws one block per entry of recipeItems, tagging each id with the entry's index. When there
     * are none, it draws a single placeholder block with unsuffixed ids, so the two shapes never
     * share ids.
     */
    private fun setFeaturedRecipesSection() {
        val contextRef = this@UserPageController.contextRef.get() ?: return
        val userPageVM = this@UserPageController.userPageVM
        val items = userPageVM.recipeItems
        if (!items.isNullOrEmpty()) {
            // Example: two entries produce divider_feature_recipes:0 and :1,
            // carousel_feature_recipes:0 and :1, and so on, so every block stays distinct.
            items.forEachIndexed { index, result ->
                val featuredList = this@UserPageController

                DividerViewModel_()
                        .id("divider_feature_recipes:$index")
                        .addTo(featuredList)

                // A section's own collection name wins. Only a null collection or null name falls
                // back to the self or other default title.
                UserPageSectionHeaderViewModel_()
                        .id("section_header_feature_recipes:$index:${result.id}")
                        .title(
                                result.collection?.name
                                ?: if (userPageVM.isCurrentUser()) {
                                    contextRef.getString(R.string.text_user_page_section_header_feature_recipes_self)
                                } else {
                                    contextRef.getString(R.string.text_user_page_section_header_feature_recipes_other)
                                })
                        .hasMore(!result.recipes.isNullOrEmpty())
                        .btnMoreClick(View.OnClickListener { view -> onFeatureCollectionClick(userPageVM, result, view) })
                        .addTo(featuredList)

                // A section with no recipes gets an empty placeholder instead of a carousel. Its
                // header's more button is hidden, though the listener is still attached.
                if (!result.recipes.isNullOrEmpty()) {
                    // This index shadows the outer section index, so card ids use the card's
                    // position within this carousel only.
                    val recipeModels = result.recipes?.mapIndexed { index, recipe ->
                        UserPageSectionItemRecipeViewModel_()
                                .id("feature_recipe_item:$index:${recipe.id}")
                                .cover(recipe.cover?.url)
                                .title(recipe.name)
                                .description(recipe.description)
                                .favoriteCount(recipe.favoritesCount)
                                .commentCount(recipe.commentsCount)
                                .saveCount(recipe.savesCount)
                                .onItemClickListener(View.OnClickListener { view -> onFeaturedRecipeClick(userPageVM, recipe, view) })
                    }.orEmpty()

                    CarouselModel_()
                            .id("carousel_feature_recipes:$index")
                            .models(recipeModels)
                            .padding(Carousel.Padding(size16dp, size16dp, size16dp, size16dp, size8dp))
                            .onBind { model, carousel, position ->
                                applyFeaturedRecipesCarouselBackground(contextRef, model, carousel, position)
                            }
                            .hasFixedSize(true)
                            .addTo(featuredList)
                } else {
                    // The index suffix keeps placeholders from different empty sections apart.
                    UserPageSectionItemEmptyViewModel_()
                            .id("empty_feature_recipes:$index")
                            .type("featured_recipes")
                            .isSelf(userPageVM.isCurrentUser())
                            .addTo(featuredList)
                }

                // The owner's action row. Its click behaviour depends on whether this section has
                // recipes; see onFeaturedRecipesActionClick.
                if (userPageVM.isCurrentUser()) {
                    UserPageSectionItemActionViewModel_()
                            .id("action_feature_recipes:$index:${result.id}")
                            .setType("featured_recipes")
                            .setIsEmpty(result.recipes.isNullOrEmpty())
                            .onActionClickListener(View.OnClickListener { view -> onFeaturedRecipesActionClick(userPageVM, result, view) })
                            .addTo(featuredList)
                }
            }
        } else {
            // Fallback when there are no featured sections at all. The header gets no more button
            // or listener.
            val featuredList = this@UserPageController

            DividerViewModel_()
                    .id("divider_feature_recipes")
                    .addTo(featuredList)

            UserPageSectionHeaderViewModel_()
                    .id("section_header_feature_recipes")
                    .title(if (userPageVM.isCurrentUser()) {
                        contextRef.getString(R.string.text_user_page_section_header_feature_recipes_self)
                    } else {
                        contextRef.getString(R.string.text_user_page_section_header_feature_recipes_other)
                    })
                    .hasMore(false)
                    .addTo(featuredList)

            UserPageSectionItemEmptyViewModel_()
                    .id("empty_feature_recipes")
                    .type("featured_recipes")
                    .isSelf(userPageVM.isCurrentUser())
                    .addTo(featuredList)

            if (userPageVM.isCurrentUser()) {
                // With nothing featured, the action always opens the "no_authors_pick" selection
                // editor.
                UserPageSectionItemActionViewModel_()
                        .id("action_feature_recipes")
                        .setType("featured_recipes")
                        .setIsEmpty(true)
                        .onActionClickListener(View.OnClickListener { view -> onNoAuthorsPickClick(userPageVM, view) })
                        .addTo(featuredList)
            }
        }
    }

    /**
     * One fixed section fed by recentSection. A null recentSection is treated like an empty recipe
     * list.
     */
    private fun setLatestRecipesSection() {
        val contextRef = this@UserPageController.contextRef.get() ?: return
        val userPageVM = this@UserPageController.userPageVM
        val recent = userPageVM.recentSection

        DividerViewModel_()
                .id("divider_latest_recipes")
                .addTo(this)

        // The more-button listener posts LaunchRecipeList, or a login redirect when there is no
        // user.
        UserPageSectionHeaderViewModel_()
                .id("section_header_latest_recipes")
                .title(if (userPageVM.isCurrentUser()) {
                    contextRef.getString(R.string.text_user_page_section_header_latest_recipes_self)
                } else {
                    contextRef.getString(R.string.text_user_page_section_header_latest_recipes_other)
                })
                .hasMore(recent?.recipes.isNullOrEmpty().not())
                .btnMoreClick(View.OnClickListener { view -> onLatestRecipesListClick(userPageVM, view) })
                .addTo(this)

        // A null section or null list falls through to the empty placeholder.
        if (!recent?.recipes.isNullOrEmpty()) {
            val recipeModels = recent?.recipes?.mapIndexed { i, recipe ->
                UserPageSectionItemRecipeViewModel_()
                        .id("latest_recipe_item:$i:${recipe.id}")
                        .cover(recipe.cover?.url)
                        .title(recipe.name)
                        .description(recipe.description)
                        .favoriteCount(recipe.favoritesCount)
                        .commentCount(recipe.commentsCount)
                        .saveCount(recipe.savesCount)
                        .onItemClickListener(View.OnClickListener { view -> onLatestRecipeClick(userPageVM, recipe, view) })
            }.orEmpty()

            CarouselModel_()
                    .id("carousel_latest_recipes")
                    .models(recipeModels)
                    .padding(Carousel.Padding(size16dp, size16dp, size16dp, size16dp, size8dp))
                    .onBind { model, carousel, position ->
                        applyLatestRecipesCarouselBackground(contextRef, model, carousel, position)
                    }
                    .hasFixedSize(true)
                    .addTo(this)
        } else {
            UserPageSectionItemEmptyViewModel_()
                    .id("empty_latest_recipes")
                    .type("latest_recipes")
                    .isSelf(userPageVM.isCurrentUser())
                    .addTo(this)
        }

        // setIsEmpty tells the action row which form to show. The click always leads to a new
        // recipe, or to login when there is no user.
        if (userPageVM.isCurrentUser()) {
            UserPageSectionItemActionViewModel_()
                    .id("action_latest_recipes")
                    .setType("latest_recipes")
                    .setIsEmpty(recent?.recipes.isNullOrEmpty())
                    .onActionClickListener(View.OnClickListener { view -> onNewRecipeClick(userPageVM, view) })
                    .addTo(this)
        }
    }

    /**
     * One fixed section fed by followSection. Its header never offers a more button.
     */
    private fun setLatestDishesSection() {
        val contextRef = this@UserPageController.contextRef.get() ?: return
        val userPageVM = this@UserPageController.userPageVM
        val follow = userPageVM.followSection

        DividerViewModel_()
                .id("divider_dishes")
                .addTo(this)

        UserPageSectionHeaderViewModel_()
                .id("section_header_dishes")
                .title(if (userPageVM.isCurrentUser()) {
                    contextRef.getString(R.string.text_user_page_section_header_latest_dishes_self)
                } else {
                    contextRef.getString(R.string.text_user_page_section_header_latest_dishes_other)
                })
                .hasMore(false)
                .addTo(this)

        if (!follow?.dishes.isNullOrEmpty()) {
            // Inside run, this is followSection, so dishes here is followSection.dishes.
            val dishModels = follow?.run {
                // The author image and name on each card come from the page's user, not from the
                // dish.
                this.dishes?.mapIndexed { i, dish ->
                    UserPageSectionItemDishViewModel_()
                            .id("dish_item:$i:${dish.id}")
                            .cover(dish.photos.largeURL)
                            .authorImage(userPageVM.user?.avatarImageUrl)
                            .authorName(userPageVM.user?.nickname)
                            .description(dish.description)
                            .favoriteCount(dish.favoritesCount)
                            .commentCount(dish.commentsCount)
                            .recipeCount(dish.recipesCount)
                            .onItemClickListener(View.OnClickListener { view -> onLatestDishClick(userPageVM, dish, view) })
                }
            }.orEmpty()

            // Same padding and white background as the other carousels.
            CarouselModel_()
                    .id("carousel_dishes")
                    .models(dishModels)
                    .padding(Carousel.Padding(size16dp, size16dp, size16dp, size16dp, size8dp))
                    .onBind { model, carousel, position ->
                        applyDishesCarouselBackground(contextRef, model, carousel, position)
                    }
                    .hasFixedSize(true)
                    .addTo(this)
        } else {
            // Shown when followSection is null or has no dishes.
            UserPageSectionItemEmptyViewModel_()
                    .id("empty_latest_dishes")
                    .type("latest_dishes")
                    .isSelf(userPageVM.isCurrentUser())
                    .addTo(this)
        }

        if (userPageVM.isCurrentUser()) {
            // The click posts PostDish, or a login redirect when there is no user.
            UserPageSectionItemActionViewModel_()
                    .id("action_dishes")
                    .setType("latest_dishes")
                    .setIsEmpty(follow?.dishes.isNullOrEmpty())
                    .onActionClickListener(View.OnClickListener { view -> onNewDishClick(userPageVM, view) })
                    .addTo(this)
        }
    }

    /**
     * Draws one block per entry of dishItems, or a single placeholder block when there are none.
     * It has the same shape as the featured section, with its own id prefixes.
     */
    private fun setCollectionsSection() {
        val contextRef = this@UserPageController.contextRef.get() ?: return
        val userPageVM = this@UserPageController.userPageVM
        val items = userPageVM.dishItems
        // Resolved once, then reused as the fallback title and as the subtitle below.
        val defaultTitle = if (userPageVM.isCurrentUser()) {
            contextRef.getString(R.string.text_user_page_section_header_collection_self)
        } else {
            contextRef.getString(R.string.text_user_page_section_header_collection_other)
        }
        if (!items.isNullOrEmpty()) {
            items.forEachIndexed { index, result ->
                DividerViewModel_()
                        .id("divider_collection:$index")
                        .addTo(this)

                // The subtitle appears only under a non-empty custom name. Example: a collection
                // named "Weeknight" shows that title with the default title beneath it; a null
                // name shows the default as title with no subtitle, so the label is never shown
                // twice.
                UserPageSectionHeaderViewModel_()
                        .id("section_header_collection:$index:${result.id}")
                        .title(result.collection?.name ?: defaultTitle)
                        .description(if (!result.collection?.name.isNullOrEmpty()) defaultTitle else null)
                        .hasMore(!result.recipes.isNullOrEmpty())
                        .btnMoreClick(View.OnClickListener { view -> onCollectionClick(userPageVM, result, contextRef, view) })
                        .addTo(this)

                if (!result.recipes.isNullOrEmpty()) {
                    // Unlike the other recipe carousels, these cards show each recipe's own
                    // author, since a collection can hold other users' recipes.
                    val recipeModels = result.recipes?.mapIndexed { i, recipe ->
                        UserPageSectionItemRecipeViewModel_()
                                .id("collection_item:$i:${recipe.id}")
                                .cover(recipe.cover?.url)
                                .authorImage(recipe.user.avatarImageUrl)
                                .authorName(recipe.user.nickname)
                                .title(recipe.name)
                                .description(recipe.description)
                                .favoriteCount(recipe.favoritesCount)
                                .commentCount(recipe.commentsCount)
                                .saveCount(recipe.savesCount)
                                .onItemClickListener(View.OnClickListener { view -> onCollectionRecipeClick(userPageVM, recipe, view) })
                    }.orEmpty()

                    // The per-index id keeps several collection carousels distinct.
                    CarouselModel_()
                            .id("carousel_collection:$index")
                            .models(recipeModels)
                            .padding(Carousel.Padding(size16dp, size16dp, size16dp, size16dp, size8dp))
                            .onBind { model, carousel, position ->
                                applyCollectionsCarouselBackground(contextRef, model, carousel, position)
                            }
                            .hasFixedSize(true)
                            .addTo(this)
                } else {
                    UserPageSectionItemEmptyViewModel_()
                            .id("empty_collection:$index")
                            .type("collection")
                            .isSelf(userPageVM.isCurrentUser())
                            .addTo(this)
                }

                // The click opens the "no_public_save" editor when the section is empty, or
                // launches the collection otherwise.
                if (userPageVM.isCurrentUser()) {
                    UserPageSectionItemActionViewModel_()
                            .id("action_collection:$index:${result.id}")
                            .setType("collection")
                            .setIsEmpty(result.recipes.isNullOrEmpty())
                            .onActionClickListener(View.OnClickListener { view -> onCollectionsActionClick(userPageVM, result, contextRef, view) })
                            .addTo(this)
                }
            }
        } else {
            // Fallback with unsuffixed ids. The header has no subtitle and no more button.
            DividerViewModel_()
                    .id("divider_collection")
                    .addTo(this)

            UserPageSectionHeaderViewModel_()
                    .id("section_header_collection")
                    .title(defaultTitle)
                    .description(null)
                    .hasMore(false)
                    .addTo(this)

            UserPageSectionItemEmptyViewModel_()
                    .id("empty_collection")
                    .type("collection")
                    .isSelf(userPageVM.isCurrentUser())
                    .addTo(this)

            if (userPageVM.isCurrentUser()) {
                // With no collections, the action always opens the "no_public_save" selection
                // editor.
                UserPageSectionItemActionViewModel_()
                        .id("action_collection")
                        .setType("collection")
                        .setIsEmpty(true)
                        .onActionClickListener(View.OnClickListener { view -> onNoPublicSaveClick(userPageVM, view) })
                        .addTo(this)
            }
        }
    }

    /**
     * Static handlers that receive the VM as a parameter and act only through it. None of them
     * reads its View argument.
     */
    companion object {
        ///////////////////////////////// Carousel Callbacks ////////////////////////////////////////

        fun applyDraftsCarouselBackground(context: Context, model: CarouselModel_, holder: Carousel, position: Int) = holder.setBackgroundColor(context.getColor(R.color.ic_white_color))
        /**
         * All five background callbacks ignore the model and position and paint the carousel with
         * the same white color resource.
         */
        fun applyFeaturedRecipesCarouselBackground(context: Context, model: CarouselModel_, holder: Carousel, position: Int) = holder.setBackgroundColor(context.getColor(R.color.ic_white_color))
        fun applyLatestRecipesCarouselBackground(context: Context, model: CarouselModel_, holder: Carousel, position: Int) = holder.setBackgroundColor(context.getColor(R.color.ic_white_color))
        fun applyCollectionsCarouselBackground(context: Context, model: CarouselModel_, holder: Carousel, position: Int) = holder.setBackgroundColor(context.getColor(R.color.ic_white_color))
        fun applyDishesCarouselBackground(context: Context, model: CarouselModel_, holder: Carousel, position: Int) = holder.setBackgroundColor(context.getColor(R.color.ic_white_color))

        ///////////////////////////////// Click Listeners ///////////////////////////////////////////
        @JvmStatic fun onRecipesListClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("unknown")) else vm.responses.setValue(UserPageVM.UserPageResponse.LaunchRecipeList)
        /**
         * The list handlers share a pattern: with no user loaded they post RedirectToLogin tagged
         * "unknown"; otherwise they post the matching Launch response.
         */
        @JvmStatic fun onDishListClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("unknown")) else vm.responses.setValue(UserPageVM.UserPageResponse.LaunchDishList)
        @JvmStatic fun onFollowerListClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("unknown")) else vm.responses.setValue(UserPageVM.UserPageResponse.LaunchFollowerList)
        @JvmStatic fun onFollowingListClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("unknown")) else vm.responses.setValue(UserPageVM.UserPageResponse.LaunchFollowingList)
        /**
         * Editing handlers tag the login redirect with "personal_edit" instead of "unknown".
         */
        @JvmStatic fun onEditProfileClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("personal_edit")) else vm.responses.setValue(UserPageVM.UserPageResponse.LaunchUserPageProfileEditor)
        /**
         * The preference is written before NotifyDataChanged is posted, so the rebuild that
         * follows reads true and drops the tips block.
         */
        @JvmStatic fun onAcknowledgeClick(vm: UserPageVM, v: View) {
            putBooleanPref(vm.prefDaemon, "isUserPageSectionTipsAcknowledged", true)
            vm.responses.setValue(UserPageVM.UserPageResponse.NotifyDataChanged)
        }

        /**
         * Example: an empty section opens the "no_authors_pick" editor without checking login. A
         * section with recipes posts NewRecipe, or redirects to login with "personal_edit" when
         * there is no user.
         */
        @JvmStatic fun onFeaturedRecipesActionClick(vm: UserPageVM, section: UserPageSectionResult, v: View) {
            if (section.recipes.isNullOrEmpty()) vm.openSelectionEditor("no_authors_pick") else if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("personal_edit")) else vm.responses.setValue(UserPageVM.UserPageResponse.NewRecipe)
        }

        /**
         * Opens the selection editor directly, with no login check.
         */
        @JvmStatic fun onNoAuthorsPickClick(vm: UserPageVM, v: View) = vm.openSelectionEditor("no_authors_pick")
        @JvmStatic fun onNewDishClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("personal_edit")) else vm.responses.setValue(UserPageVM.UserPageResponse.PostDish)

        /**
         * Opens the selection editor directly, with no login check.
         */
        @JvmStatic fun onNoPublicSaveClick(vm: UserPageVM, v: View) = vm.openSelectionEditor("no_public_save")
        @JvmStatic fun onIntroductionClick(vm: UserPageVM, v: View) = vm.openSelectionEditor("introduction")
        /**
         * An empty section opens the "no_public_save" editor. Otherwise it posts LaunchCollection
         * with the collection id, and with the bookmark-later string when the collection has no
         * name.
         */
        @JvmStatic fun onCollectionsActionClick(vm: UserPageVM, section: UserPageSectionResult, context: Context, v: View) {
            if (section.recipes.isNullOrEmpty()) vm.openSelectionEditor("no_public_save") else vm.responses.setValue(UserPageVM.UserPageResponse.LaunchCollection(section.collection?.id!!, section.collection?.name ?: context.getString(R.string.text_bookmark_later_name)))
        }

        /**
         * Posts the drafts list response with no login check.
         */
        @JvmStatic fun onDraftListClick(vm: UserPageVM, v: View) = vm.responses.setValue(UserPageVM.UserPageResponse.LaunchDraftList)
        @JvmStatic fun onLatestRecipesListClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("unknown")) else vm.responses.setValue(UserPageVM.UserPageResponse.LaunchRecipeList)
        @JvmStatic fun onNewRecipeClick(vm: UserPageVM, v: View) = if (vm.user == null) vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("personal_edit")) else vm.responses.setValue(UserPageVM.UserPageResponse.NewRecipe)
        /**
         * Opens the editor by recipe id.
         */
        @JvmStatic fun onDraftEditClick(vm: UserPageVM, recipe: Recipe, v: View) = vm.responses.setValue(UserPageVM.UserPageResponse.LaunchRecipeEditor(recipe.id))
        /**
         * The three recipe-card clicks share the VM's launchRecipeDetail, the same path used by
         * the search results.
         */
        @JvmStatic fun onFeaturedRecipeClick(vm: UserPageVM, recipe: Recipe, v: View) = vm.launchRecipeDetail(recipe)
        @JvmStatic fun onLatestRecipeClick(vm: UserPageVM, recipe: Recipe, v: View) = vm.launchRecipeDetail(recipe)
        @JvmStatic fun onCollectionRecipeClick(vm: UserPageVM, recipe: Recipe, v: View) = vm.launchRecipeDetail(recipe)
        /**
         * Posts LaunchDish with the dish's id.
         */
        @JvmStatic fun onLatestDishClick(vm: UserPageVM, dish: Dish, v: View) = vm.responses.setValue(UserPageVM.UserPageResponse.LaunchDish(dish.id))
        /**
         * Passes the whole collection object to the response, not just its id.
         */
        @JvmStatic fun onFeatureCollectionClick(vm: UserPageVM, section: UserPageSectionResult, v: View) = vm.responses.setValue(UserPageVM.UserPageResponse.LaunchFeatureRecipeList(section.collection!!))
        /**
         * Builds the same LaunchCollection payload as the non-empty branch of
         * onCollectionsActionClick.
         */
        @JvmStatic fun onCollectionClick(vm: UserPageVM, section: UserPageSectionResult, context: Context, v: View) = vm.responses.setValue(UserPageVM.UserPageResponse.LaunchCollection(section.collection?.id!!, section.collection?.name ?: context.getString(R.string.text_bookmark_later_name)))
    }
}
