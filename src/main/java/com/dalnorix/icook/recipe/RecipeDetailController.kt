/*
 * Turns the recipe state held by RecipeDetailVM into the ordered rows of a recipe detail list
 * built with Epoxy. buildModels calls one apply method per section in a fixed order, and that
 * order is the on-screen order. Rows mostly forward user actions by posting
 * RecipeDetailVM.RecipeDetailResponse events or calling launch methods on the view model instead
 * of acting themselves. The public setters store new state, either here or in the view model, and
 * then call requestModelBuild so the list is rebuilt. Ad rows reuse AdWrapV3 objects cached per ad
 * slot across builds, and destroyAd releases the ones attached to the current models.
 */
package com.dalnorix.icook.recipe

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.HapticFeedbackConstants
import android.view.View
import app.recipe.handlers.CommentClickListener
import app.recipe.handlers.PrefRecipeClickListener
import app.recipe.handlers.RecipeDetailClickListener2
import app.recipe.handlers.RecipeIngredientClickListener
import cc.popin.sdk.PopinRecommendView
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.fernandocejas.arrow.optional.Optional
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.ad.recipe.RecipeDetailHybridAdViewModel_
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Ingredient
import com.dalnorix.icook.models.IngredientGroup
import com.dalnorix.icook.models.Step
import com.dalnorix.icook.recipe.modelview.RecipeDetailAuthorViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailCaloriesViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailCommentViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailCookTimeViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailDiscussButtonViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailDishViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailDividerLineViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailDividerViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailEditButtonViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailHeaderViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailInformationViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientGroupHeaderViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientSelectionLauncherViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailLabelViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailNameAndMetadataViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailNoteViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailPopInViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedKeywordsViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedRecipesViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailReportViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailRuntimeDividerViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailStepViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailTabLayoutViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailTagViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailTrickViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailVIPLandingViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeNavigationViewModel_
import com.dalnorix.icook.recipelist.RecipeNavigationClickListener
import com.dalnorix.icook.recipelist.RecipePreview
import com.dalnorix.icook.utils.WoWoUtil
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The Context is used only to compute pixel sizes, read strings and, in click handlers, to open
 * the dish or comment editor. It is held weakly after construction.
 */
class RecipeDetailController(context: Context, private val recipeDetailVM: RecipeDetailVM) : AsyncEpoxyController(), KoinComponent {

  /**
   * A WeakReference does not keep the Context reachable. Sections that need it return before
   * adding any row once it has been cleared.
   */
  private val contextRef = WeakReference(context)
  /**
   * Koin's inject() resolves each of these lazily on first access. firebaseRemoteConfig is read by
   * the initializers below, so Koin must be able to provide it while this object is being
   * constructed.
   */
  val prefDaemon: PrefDaemon by inject()
  val recipeDetailAdLoader: RecipeDetailAdLoader by inject()
  val firebaseRemoteConfig: FirebaseRemoteConfig by inject()

  /**
   * Stays null until setPopInRecommendView is called. While it is null, applyPopInRecommendSection
   * adds nothing.
   */
  private var popinRecomdView: PopinRecommendView? = null
  /**
   * buildModels adds the popin section only while this equals "Popin". setPopInRecommendView can
   * replace it.
   */
  private var recommendAdModuleType = "Popin"
  /**
   * Converted once from the constructor's Context. Both sizes are used as carousel padding in
   * applyInformationSection.
   */
  private var size16dp: Int = WoWoUtil.dpToPx(16, context)
  private var size8dp: Int = WoWoUtil.dpToPx(8, context)
  /**
   * Set to true by the calories button and bound into the calories row on the next build. Nothing
   * in this class sets it back to false.
   */
  var isCaloriesClicked: Boolean = false
  /**
   * Keyed by the ad slot number passed to applyAd (2, 3 or 4), so each slot keeps one AdWrapV3
   * across rebuilds. Every in-step ad shares slot 4.
   */
  private var adWrapList: SparseArray<AdWrapV3> = SparseArray()
  /**
   * Previous and next recipes for the navigation row, set only through setNavigation.
   * applyRecipeNavigation skips the row when both are null.
   */
  private var mPrevious: RecipePreview? = null
  private var mNext: RecipePreview? = null
  private var mRecipeNavigationClickListener: RecipeNavigationClickListener? = null
  /**
   * Read once at construction. isAbleToInsertAd compares against it with >=, while
   * applyStepSection's insert index uses >. For a value of 6, a 6-step recipe therefore gets no
   * in-step ad.
   */
  private val recipeStepCountForEnableInsertAd = firebaseRemoteConfig.getLong("Ad_V2_RecipeStepAdEnableStepCount").toInt()
  /**
   * Read once. A remote change takes effect only for a newly created controller.
   */
  private val popinAdIsEnable = firebaseRemoteConfig.getBoolean("PopinAdIsEnable")

  /**
   * Called by both the note header button and the note row button. While it is null, those clicks
   * do nothing.
   */
  var noteClickListener: NoteClickListener? = null

  init {
    // Epoxy drops a model whose id repeats an earlier one in the same build instead of throwing.
    // Steps, comments and hashtags take their ids from hashCode, so equal content yields equal
    // ids.
    setFilterDuplicates(true)
  }

  /**
   * Ad slot 2 sits between ingredients and steps, and slot 3 sits after the steps and tips.
   * applyAd itself shows nothing for VIP users or VIP recipes.
   */
  override fun buildModels() {
    applyNameAndMetadataSection()
    applyTabLayoutSection()
    applyInformationSection()
    applyCaloriesSection()
    applyNoteSection()
    applyIngredientSection()
    applyAd("ad:section2", 2, "Ad_V2_RecipeMiddleDFPadunit")
    applyStepSection()
    applyAd("ad:section3", 3, "Ad_V2_RecipeBottomDFPadunit")
    applyRecipeNavigation()
    applyDishSection()
    applyCommentSection()
    applyRelatedKeywordsSection()
    applyRelatedRecipesSection()
    applyReportSection()
    // The popin section needs a non-VIP user, the remote flag enabled and the module type "Popin".
    // Inside the method, popinRecomdView must also be set.
    if (!prefDaemon.isVip && popinAdIsEnable && recommendAdModuleType.equals("Popin")) applyPopInRecommendSection()
  }

  /**
   * Adds nothing when the recipe or its calories are null. Otherwise it adds a header, then either
   * the calories row (VIP users) or a VIP landing row, then a divider.
   */
  private fun applyCaloriesSection() {
    val recipeDetailVM = this.recipeDetailVM
    val prefDaemon = this.prefDaemon
    if (recipeDetailVM.recipe?.calories != null) {
      val headerCalories = RecipeDetailHeaderViewModel_()
      // The header id is CALORIES_SECTION_ID as a Long, which is what getSectionIndex looks up to
      // scroll to this section.
      headerCalories.id(CALORIES_SECTION_ID.toLong())
      headerCalories.servings(recipeDetailVM.recipe?.servings)
      headerCalories.type(CALORIES_HEADER)
      // Only reached when calories is non-null, and recipe.vip must then also be non-null.
      headerCalories.isExclusiveRecipe(recipeDetailVM.recipe?.vip!!)
      headerCalories.count(0)
      add(headerCalories)
      if (prefDaemon.isVip) {
        val vipCalories = RecipeDetailCaloriesViewModel_()
        // This two-number id stays distinct from the header's single-number id 10.
        vipCalories.id(CALORIES_SECTION_ID, CALORIES_SECTION_ID)
        vipCalories.calories(recipeDetailVM.recipe?.calories)
        // The click-to-reveal behaviour is enabled only above 500. For example, 650 gives true,
        // while 500 gives false.
        vipCalories.isNeedClick(recipeDetailVM.recipe?.calories!! > 500)
        vipCalories.isCaloriesClicked(isCaloriesClicked)
        // Marks the row as revealed and rebuilds, so the next build binds isCaloriesClicked =
        // true.
        vipCalories.btnCaloriesClick(View.OnClickListener {
          isCaloriesClicked = true
          requestModelBuild()
        })
        add(vipCalories)
      } else {
        val vipLanding = RecipeDetailVIPLandingViewModel_()
        vipLanding.id("vipCalories")
        vipLanding.type(VIP_CALORIES)
        vipLanding.btnVIPLandingClick(View.OnClickListener { recipeDetailVM.launchVipLanding("recipe_vip_calories") })
        vipLanding.btnLoginClick(RecipeDetailClickListener2(recipeDetailVM, 3))
        add(vipLanding)
      }

      val calories = RecipeDetailDividerViewModel_()
      calories.key("calories:divider")
      add(calories)
    }
  }

  /**
   * Always added for a loaded recipe. recipe.vip!! requires both the recipe and its vip flag to be
   * non-null.
   */
  private fun applyNoteSection() {
    val recipeDetailVM = this.recipeDetailVM
    val header = RecipeDetailHeaderViewModel_()
    header.stringId("headerRecipeNote")
    // The header's servings value carries a 0/1 flag here: 0 when the note is null or blank, 1
    // otherwise.
    header.servings(if (recipeDetailVM.recipeNote.isNullOrBlank()) 0 else 1)
    header.type(RECIPE_NOTE_HEADER)
    header.isExclusiveRecipe(recipeDetailVM.recipe?.vip!!)
    header.count(0)
    header.btnNoteClick(View.OnClickListener { noteClickListener?.onNoteClick() })
    add(header)

    // Only VIP users get the note row. Everyone else sees a VIP landing row of type
    // VIP_RECIPE_NOTE.
    if (prefDaemon.isVip) {
      val note = RecipeDetailNoteViewModel_()
      // VIP_RECIPE_NOTE (3) doubles as the id pair here.
      note.id(VIP_RECIPE_NOTE, VIP_RECIPE_NOTE)
      note.noteContent(recipeDetailVM.recipeNote)
      note.noteUpdatedAt(recipeDetailVM.noteUpdatedAt)
      note.onBtnNoteClick(View.OnClickListener { noteClickListener?.onNoteClick() })
      add(note)
    } else {
      val vipLanding = RecipeDetailVIPLandingViewModel_()
      vipLanding.id("vipRecipeNote")
      vipLanding.type(VIP_RECIPE_NOTE)
      vipLanding.btnVIPLandingClick(View.OnClickListener { recipeDetailVM.launchVipLanding("recipe_note") })
      vipLanding.btnLoginClick(RecipeDetailClickListener2(recipeDetailVM, 14))
      add(vipLanding)
    }

    val divider = RecipeDetailDividerViewModel_()
    divider.key("note:divider")
    add(divider)
  }

  /**
   * recipeName!! requires the view model to hold a name before the first build.
   */
  private fun applyNameAndMetadataSection() {
    val recipeDetailVM = this.recipeDetailVM
    val nameAndMetadata = RecipeDetailNameAndMetadataViewModel_()
    nameAndMetadata.setDetailViewId()
    nameAndMetadata.recipeName(recipeDetailVM.recipeName!!)
    nameAndMetadata.favoriteCount(recipeDetailVM.recipe?.favoritesCount)
    nameAndMetadata.saveCount(recipeDetailVM.recipe?.savesCount)
    nameAndMetadata.commentCount(recipeDetailVM.recipe?.commentsCount)
    nameAndMetadata.viewCount(recipeDetailVM.recipe?.viewsCount)
    // These three buttons only post events, and the observer of recipeDetailVM.event carries out
    // the action.
    nameAndMetadata.onBtnShareClick(View.OnClickListener { recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.ShowShareBottomSheet) })
    nameAndMetadata.onLikeCountClick(View.OnClickListener { recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchLikeList) })
    nameAndMetadata.onCommentCountClick(View.OnClickListener { recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchComments) })
    add(nameAndMetadata)
  }

  private fun applyTabLayoutSection() {
    val recipeDetailVM = this.recipeDetailVM
    val tabLayout = RecipeDetailTabLayoutViewModel_()
    // The selected tab is part of the id, so changing recipeDetailVM.tabPosition (see
    // setScrollPosition) changes the id and the tab layout is rebound.
    tabLayout.tabId("recipeDetailTabLayoutView" + recipeDetailVM.tabPosition)
    tabLayout.recipeDetailVM(recipeDetailVM)
    tabLayout.tabSelectedListener(object : TabLayout.OnTabSelectedListener {
      // Reselecting posts the same OnTabSelected event as a new selection, so tapping the current
      // tab still triggers the observer.
      override fun onTabReselected(tab: TabLayout.Tab) {
        recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.OnTabSelected(tab.position))
      }

      // LoadAdToCache is posted at most once, and only when the tab's tag (its index) is 2 or
      // more. getAndSet(true) flips loadedAd on the first such selection, so later ones skip it.
      override fun onTabSelected(tab: TabLayout.Tab) {
        val recipeDetailVM = recipeDetailVM
        if (tab.tag != null) {
          // Tab tags must be Int when set. A non-null tag of another type would make this cast
          // throw.
          if (tab.tag as Int >= 2) {
            if (!recipeDetailVM.loadedAd.getAndSet(true)) {
              recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LoadAdToCache)
            }
          }
        }
        // Posted for every selection, whether or not an ad load was requested above.
        recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.OnTabSelected(tab.position))
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}
    })
    add(tabLayout)
  }

  /**
   * Returns before adding any row when the Context is gone. recipe!! requires a loaded recipe.
   */
  private fun applyInformationSection() {
    val context = contextRef.get() ?: return
    val recipeDetailVM = this.recipeDetailVM
    val prefDaemon = this.prefDaemon

    val user = RecipeDetailAuthorViewModel_()
    user.resetId()
    user.user(recipeDetailVM.recipe!!.user)
    // The author row treats the viewer as the author when the usernames match. The same comparison
    // gates the edit button below.
    user.isSelf(recipeDetailVM.recipe?.user?.username == prefDaemon.getUsername)
    user.isFollow(recipeDetailVM.recipe?.user?.followedByLoginUser ?: false)
    user.isNotificationEnabled(recipeDetailVM.recipe?.user?.enableNotification ?: false)
    user.btnAuthorClick(View.OnClickListener {
      recipeDetailVM.launchUserProfile(recipeDetailVM.recipe?.user?.avatarImageUrl!!,
              recipeDetailVM.recipe?.user?.username!!, recipeDetailVM.recipe?.user?.nickname!!)
    })
    user.btnFollowClick(View.OnClickListener {
      it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
      recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.OnBtnFollowClicked)
    })
    user.btnNotification(View.OnClickListener {
      it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
      // The flag is toggled from the current value. On success it stores the new status; on error
      // it stores the opposite, which is the value it had before the call.
      val newStatus = !recipeDetailVM.recipe?.user?.enableNotification!!
      val repository = recipeDetailVM.recipeDetailRepository
      // The new status is written only when the request completes, and no rebuild is requested
      // here. The row refreshes on a later build, for example through
      // followingNotificationStatusChanged.
      val observer = repository.updateUserNotification(recipeDetailVM.recipe?.user?.username!!, newStatus)
          .subscribe(
                  { recipeDetailVM.recipe?.user?.enableNotification = newStatus },
                  { recipeDetailVM.recipe?.user?.enableNotification = !newStatus })
      // Adding the subscription to the view model's disposables ties its lifetime to the view
      // model instead of to this controller.
      recipeDetailVM.disposables.add(observer)
    })
    add(user)

    val information = RecipeDetailInformationViewModel_()
    information.setInformation()
    information.description(recipeDetailVM.recipe?.description)
    information.publishedAt(recipeDetailVM.recipe?.publishedAt)
    information.likeCount(recipeDetailVM.recipe?.favoritesCount ?: 0)
    // Up to three users are shown. getOrNull passes null for each slot beyond the list's size, for
    // example user3 when only two users are included.
    information.user1(recipeDetailVM.includedUsers.getOrNull(0))
    information.user2(recipeDetailVM.includedUsers.getOrNull(1))
    information.user3(recipeDetailVM.includedUsers.getOrNull(2))
    information.onLikesAreaClick(View.OnClickListener { recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchLikeList) })
    // The story and campaign links are bound only when present. Their click handlers re-read the
    // recipe and require a non-null url.
    if (recipeDetailVM.recipe?.includedStory != null) {
      val story = recipeDetailVM.recipe?.includedStory!!
      information.includedStory(story.title)
      information.includedStoryClicked(View.OnClickListener {
        recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchUrl(recipeDetailVM.recipe?.includedStory!!.url!!))
      })
    }
    if (recipeDetailVM.recipe?.includedCampaign != null) {
      val campaign = recipeDetailVM.recipe?.includedCampaign!!
      information.includedCampaign(campaign.title)
      information.includedCampaignClicked(View.OnClickListener {
        recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchUrl(recipeDetailVM.recipe?.includedCampaign!!.url!!))
      })
    }
    add(information)

    if (recipeDetailVM.recipe?.user?.username == prefDaemon.getUsername) {
      val editButton = RecipeDetailEditButtonViewModel_()
      editButton.withEditButtonId()
      editButton.btnEditClick(View.OnClickListener { recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchRecipeEditor) })
      add(editButton)
    }

    // The cook-time row is skipped for a null or zero time.
    if (recipeDetailVM.recipe?.time != null && recipeDetailVM.recipe?.time != 0) {
      val cookTime = RecipeDetailCookTimeViewModel_()
      cookTime.withCookTimeKey()
      cookTime.cookTime(recipeDetailVM.recipe?.time!!)
      add(cookTime)
    }

    // For a non-empty category list it adds a label, a carousel of tags and a thin divider line.
    // The carousel check below always passes, because mapping a non-empty list gives a non-empty
    // list.
    if (!recipeDetailVM.recipe?.relatedCategories.isNullOrEmpty()) {
      val metadata = RecipeDetailLabelViewModel_()
      metadata.withId("relatedCategories")
      metadata.label(context.getString(R.string.related_categories))
      add(metadata)

      val metadataModels = recipeDetailVM.recipe?.relatedCategories?.map {
        val category = RecipeDetailTagViewModel_()
        category.withId(it.id)
        // A missing name shows as an empty tag, and on click a missing id is sent as 0.
        category.tag(it.name ?: "")
        category.btnTagClick(View.OnClickListener { _ ->
          recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchCategoryPager(it.id ?: 0, it.name ?: ""))
        })
        category
      } ?: listOf()

      if (metadataModels.isNotEmpty()) {
        val carousel = CarouselModel_()
        carousel.id("carouselCategories")
        // Epoxy's Padding takes left, top, right, bottom and item spacing: 16dp on three sides,
        // 8dp at the bottom and 8dp between tags.
        carousel.padding(Carousel.Padding(size16dp, size16dp, size16dp, size8dp, size8dp))
        carousel.models(metadataModels)
        // addTo adds the carousel to this controller, the same as add.
        carousel.addTo(this)
      }

      val divider = RecipeDetailDividerLineViewModel_()
      divider.key("carouselCategories:dividerLine")
      add(divider)
    }

    if (recipeDetailVM.recipe?.hashtags?.isNotEmpty() == true) {
      val hashtag = RecipeDetailLabelViewModel_()
      hashtag.withId("hashtags")
      hashtag.label("食譜標籤：")
      add(hashtag)

      val hashtagModels = recipeDetailVM.recipe?.hashtags?.map {
        val tag = RecipeDetailTagViewModel_()
        // The id comes from the tag text's hashCode, so a repeated hashtag gets a repeated id and
        // is dropped by the duplicate filter.
        tag.withId(it.hashCode())
        tag.tag(it)
        tag.btnTagClick(View.OnClickListener { _ ->
          recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchSearchResultPager(it, true))
        })
        tag
      } ?: listOf()

      if (hashtagModels.isNotEmpty()) {
        val carousel = CarouselModel_()
        carousel.id("carouselHashtags")
        carousel.padding(Carousel.Padding(size16dp, size16dp, size16dp, size8dp, size8dp))
        carousel.models(hashtagModels)
        carousel.addTo(this)
      }

      val divider = RecipeDetailDividerLineViewModel_()
      divider.key("carouselHashtags:dividerLine")
      add(divider)
    }

    val divider = RecipeDetailDividerViewModel_()
    divider.key("info:divider")
    add(divider)
  }

  /**
   * The header is added first in every case. A VIP recipe viewed by a non-VIP user gets only a
   * landing row, and the method returns before the ingredient rows and the selection launcher.
   */
  private fun applyIngredientSection() {
    val context = contextRef.get() ?: return
    val recipeDetailVM = this.recipeDetailVM
    val prefDaemon = this.prefDaemon

    val header = RecipeDetailHeaderViewModel_()
    // INGREDIENTSECTION_ID (20) as a Long is the id getSectionIndex uses to find this header.
    header.id(INGREDIENTSECTION_ID.toLong())
    header.servings(recipeDetailVM.recipe?.servings)
    header.type(INGREDIENT_HEADER)
    header.isExclusiveRecipe(recipeDetailVM.recipe?.vip!!)
    header.count(0)
    add(header)

    if (recipeDetailVM.recipe?.vip!!
            && !prefDaemon.isVip) {
      val vipLanding = RecipeDetailVIPLandingViewModel_()
      vipLanding.id("vipIngredients")
      vipLanding.type(VIP_INGREDIENT)
      vipLanding.btnVIPLandingClick(View.OnClickListener { recipeDetailVM.launchVipLanding("recipe_vip") })
      vipLanding.btnLoginClick(RecipeDetailClickListener2(recipeDetailVM, 16))
      add(vipLanding)
      return
    }


    // Ingredients
    recipeDetailVM.recipe?.ingredientGroups?.forEachIndexed { index: Int, group: IngredientGroup ->
      if (group.groupName.isNullOrEmpty()) group.groupName = context.getString(R.string.ingredient_main_section_title)
      // A group with no ingredients gets no header, and its loop below adds nothing.
      if (group.ingredients.isNotEmpty()) {
        val ingredientGroupModel = RecipeDetailIngredientGroupHeaderViewModel_()
        ingredientGroupModel.withId("ingredientGroup", index.toLong())
        ingredientGroupModel.group(group.groupName ?: "")
        add(ingredientGroupModel)
      }
      for (ingredient: Ingredient in group.ingredients) {
        val ingredientModel = RecipeDetailIngredientViewModel_()
        // Ingredients with a null id all get id 0 in the "ingredient" namespace.
        ingredientModel.withId("ingredient", ingredient.id?.toLong() ?: 0)
        ingredientModel.ingredientName(ingredient.name)
        ingredientModel.ingredientQuantity(ingredient.quantity)
        // The same listener class serves both buttons. The trailing 0 or 1 selects which action it
        // performs.
        ingredientModel.btnCardClick(RecipeIngredientClickListener(recipeDetailVM, ingredient, 0))
        ingredientModel.onBtnAddToShoppingClickListener(RecipeIngredientClickListener(recipeDetailVM, ingredient, 1))
        add(ingredientModel)
      }
    }
    // The launcher row follows the last group and is present whenever the ingredients themselves
    // are shown.
    val possibleIngredientList = RecipeDetailIngredientSelectionLauncherViewModel_()
    possibleIngredientList.withSelectorLauncherId()
    possibleIngredientList.onBtnAddAllClick(PrefRecipeClickListener(prefDaemon, recipeDetailVM, 0))
    possibleIngredientList.onBtnShowClick(PrefRecipeClickListener(prefDaemon, recipeDetailVM, 1))
    add(possibleIngredientList)
  }

  /**
   * Returns with nothing added when the Context is gone. Otherwise the divider, header and upload
   * button are always added, and the carousel only when dishes exist.
   */
  private fun applyDishSection() {
    val context = contextRef.get() ?: return
    val recipeDetailVM = this.recipeDetailVM
    val prefDaemon = this.prefDaemon
    val dishDivider = RecipeDetailDividerViewModel_()
    dishDivider.key("dish:divider")
    add(dishDivider)

    val dishHeader = RecipeDetailHeaderViewModel_()
    dishHeader.id(DISH_SECTION_ID.toLong())
    dishHeader.servings(recipeDetailVM.recipe?.servings)
    dishHeader.type(DISH_HEADER)
    // The header shows dishesCount from the view model, which is independent of how many dishes
    // are in the carousel.
    dishHeader.count(recipeDetailVM.dishesCount)
    dishHeader.btnMoreClick(View.OnClickListener { recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchDishes) })
    add(dishHeader)

    val dishModels = recipeDetailVM.dishes.map {
      val dish = RecipeDetailDishViewModel_()
      dish.withId(it.id)
      dish.dish(it)
      dish.btnDishClick(View.OnClickListener { _ -> recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchDish(it.id)) })
      // The author click requires the dish to have a non-null user.
      dish.btnAuthorClick(View.OnClickListener { _ -> recipeDetailVM.launchUserProfile(it.user!!.avatarImageUrl, it.user!!.username, it.user!!.nickname) })
      dish
    }

    if (dishModels.isNotEmpty()) {
      val carousel = CarouselModel_()
      carousel.id("carouselDishes")
      carousel.paddingDp(16)
      carousel.models(dishModels)
      carousel.addTo(this)
    }

    val dish = RecipeDetailDiscussButtonViewModel_()
    dish.id("dishEmpty")
    dish.type(DISH_BUTTON)
    dish.recipeId(recipeDetailVM.recipeId!!)
    dish.onBtnClickListener(View.OnClickListener {
      // A logged-in tap casts the stored Context to RecipeDetailActivity, so this controller must
      // be created with that activity. A logged-out tap shows the login dialog instead.
      if (prefDaemon.isLoggedIn) {
        (context as RecipeDetailActivity).launchDishUpload()
      } else {
        recipeDetailVM.showLoginDialog("dish_add")
      }
    })
    add(dish)
  }

  /**
   * The divider and header are added before the paywall check, so a locked recipe still shows the
   * step header above its landing row.
   */
  private fun applyStepSection() {
    val recipeDetailVM = this.recipeDetailVM
    val prefDaemon = this.prefDaemon

    val stepDivider = RecipeDetailDividerViewModel_()
    stepDivider.key("step:divider")
    add(stepDivider)

    val stepHeader = RecipeDetailHeaderViewModel_()
    stepHeader.id(STEP_SECTION_ID.toLong())
    stepHeader.servings(recipeDetailVM.recipe?.servings)
    stepHeader.type(STEP_HEADER)
    stepHeader.count(0)
    add(stepHeader)

    val isAbleToInsertAd = isAbleToInsertAd()
    // Long step lists get an ad after their middle step
    val insertStepIndex = recipeDetailVM.recipe?.steps?.size
            ?.let { count ->
              if (count > recipeStepCountForEnableInsertAd)
                count / 2
              else -1
            } ?: -1

    // Paywalled recipes return here, so their steps, in-step ad and tips are never added.
    if (recipeDetailVM.recipe?.vip!! && !prefDaemon.isVip) {
      val vipLanding = RecipeDetailVIPLandingViewModel_()
      vipLanding.id("vipSteps")
      vipLanding.type(VIP_STEP)
      vipLanding.btnVIPLandingClick(View.OnClickListener { recipeDetailVM.launchVipLanding("recipe_vip") })
      vipLanding.btnLoginClick(RecipeDetailClickListener2(recipeDetailVM, 11))
      add(vipLanding)
      return
    }

    // Steps
    recipeDetailVM.recipe?.steps!!.forEachIndexed { index: Int, step: Step ->
      if (index != 0) {
        val divider = RecipeDetailDividerViewModel_()
        divider.key("step" + index + ":divider")
        add(divider)
      }

      val stepModel = RecipeDetailStepViewModel_()
      stepModel.id(step.hashCode().toLong())
      stepModel.step(step)
      add(stepModel)

      // With a threshold of 6 and 7 steps, insertStepIndex is 7 / 2 = 3, so the ad follows index
      // 2, the third step. An index of -1 never matches, because step indexes start at 0.
      if (isAbleToInsertAd && index == insertStepIndex - 1) {
        val adId = "ad:$index"
        applyAd(adId, 4, "Ad_V2_RecipeStepDFPadunit")
      }
    }

    // Trick
    if (!recipeDetailVM.recipe?.tips.isNullOrEmpty()) {
      val divider = RecipeDetailDividerViewModel_()
      divider.key("trick:divider")
      add(divider)

      val trickModel = RecipeDetailTrickViewModel_()
      trickModel.id(recipeDetailVM.recipe?.tips?.hashCode()?.toLong() ?: 0)
      trickModel.trickContent(recipeDetailVM.recipe?.tips!!)
      add(trickModel)
    }
  }

  /**
   * Returns with nothing added when the Context is gone. The header count comes from
   * commentsCount, not from the size of the comments list.
   */
  private fun applyCommentSection() {
    val context = contextRef.get() ?: return
    val recipeDetailVM = this.recipeDetailVM
    val prefDaemon = this.prefDaemon

    val commentDivider = RecipeDetailDividerViewModel_()
    commentDivider.key("comment:divider")
    add(commentDivider)

    val commentHeader = RecipeDetailHeaderViewModel_()
    commentHeader.id(COMMENT_SECTION_ID.toLong())
    commentHeader.servings(recipeDetailVM.recipe?.servings)
    commentHeader.type(COMMENT_HEADER)
    commentHeader.count(recipeDetailVM.commentsCount)
    commentHeader.btnMoreClick(View.OnClickListener { recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchComments) })
    add(commentHeader)

    // Comments
    for (comment in recipeDetailVM.comments) {
      val commentModel = RecipeDetailCommentViewModel_()
      commentModel.withId(comment.hashCode().toLong())
      commentModel.comment(comment)
      // Every comment row receives the recipe author's username, which requires the recipe's user
      // to be non-null.
      commentModel.username(recipeDetailVM.recipe?.user?.username!!)
      // The two listeners come from different CommentClickListener constructors, with comment
      // first or view model first. Each constructor decides which action that listener performs.
      commentModel.btnUserClick(CommentClickListener(comment, recipeDetailVM))
      commentModel.replyClick(CommentClickListener(recipeDetailVM, comment))
      commentModel.btnAuthorClick(View.OnClickListener {
        // Opens the profile of the first reply's user, and does nothing for a comment without
        // replies.
        if (!comment.commentReplies.isNullOrEmpty()) {
          recipeDetailVM.launchUserProfile(comment.commentReplies[0].user.avatarImageUrl,
                  comment.commentReplies[0].user.username, comment.commentReplies[0].user.nickname)
        }
      })
      add(commentModel)
    }

    // Discuss Button
    val comment = RecipeDetailDiscussButtonViewModel_()
    comment.id("commentEmpty")
    comment.type(COMMENT_BUTTON)
    comment.recipeId(recipeDetailVM.recipeId!!)
    // The same rule as the dish button applies: the Context must be a RecipeDetailActivity when
    // the user is logged in.
    comment.onBtnClickListener(View.OnClickListener {
      if (prefDaemon.isLoggedIn) {
        (context as RecipeDetailActivity).launchCommentEditor(null)
      } else {
        recipeDetailVM.showLoginDialog("recipe_add_comment")
      }
    })
    add(comment)
  }

  /**
   * Always added last before the popin section. recipeId!! requires a recipe id.
   */
  private fun applyReportSection() {
    val recipeDetailVM = this.recipeDetailVM

    val reportDivider = RecipeDetailDividerViewModel_()
    reportDivider.key("report:divider")
    add(reportDivider)

    val reportModel = RecipeDetailReportViewModel_()
    reportModel.issueReport()
    reportModel.recipeId(recipeDetailVM.recipeId!!)
    add(reportModel)
  }

  /**
   * Adds nothing for VIP users or VIP recipes. The slot number keys the cache, so the unit key is
   * used only when a slot's AdWrapV3 is first created, and later calls reuse that wrap.
   */
  private fun applyAd(id: String, adId: Int, unitKey: String) {
    if (!prefDaemon.isVip && !recipeDetailVM.recipe?.vip!!) {
      val index = adId
      val adWrap = adWrapList.get(index) ?: AdWrapV3(recipeDetailAdLoader, unitKey).also { adWrapList.put(index, it) }

      val adDivider = RecipeDetailRuntimeDividerViewModel_()
      adDivider.id("ad-divider:$index")
      // The divider receives the wrap, so it can decide at runtime whether to show.
      adDivider.shouldShowChecker(adWrap)
      add(adDivider)

      val adModel = RecipeDetailHybridAdViewModel_()
      // Appending stateKey changes the id whenever the ad's state changes, so Epoxy rebinds the
      // row as a new model.
      adModel.id(id + adWrap.stateKey())
      adModel.adWrapV3(adWrap)
      adModel.listener(object : AdWrapV3.OnAdReadyListener {
        // When an ad becomes ready, a rebuild picks up its new stateKey and therefore a new row
        // id.
        override fun onAdReady() = requestModelBuild()
      })
      adModel.addTo(this)
    }
  }

  /**
   * Needs a view from setPopInRecommendView. Without one, the gating in buildModels alone is not
   * enough for the section to appear.
   */
  private fun applyPopInRecommendSection() {
    if (popinRecomdView == null) {
      return
    }
    val recipeDetailVM = this.recipeDetailVM

    val popinDivider = RecipeDetailDividerViewModel_()
    popinDivider.key("popin:divider")
    add(popinDivider)

    val popinHeader = RecipeDetailHeaderViewModel_()
    popinHeader.stringId("popin:header")
    popinHeader.servings(recipeDetailVM.recipe?.servings)
    popinHeader.type(POPIN_HEADER)
    popinHeader.count(0)
    add(popinHeader)

    val popinModel = RecipeDetailPopInViewModel_()
    popinModel.withPopInRecommendId()
    popinModel.popinRecommendView(popinRecomdView)
    add(popinModel)

    val divider = RecipeDetailDividerViewModel_()
    divider.withFixedId()
    add(divider)
  }

  private fun applyRecipeNavigation() {
    // The row is skipped only when both neighbours are null. Optional.fromNullable wraps whichever
    // side is missing as absent.
    if (mPrevious == null && mNext == null) return
    val divider = RecipeDetailDividerViewModel_()
    divider.key("recipeNavigation:divider")
    add(divider)
    val recipeNavigation = RecipeNavigationViewModel_()
    recipeNavigation.withDefaultId()
    recipeNavigation.recipePreviousOpt(Optional.fromNullable(mPrevious))
    recipeNavigation.recipeNextOpt(Optional.fromNullable(mNext))
    recipeNavigation.recipeNavigationClickListener(mRecipeNavigationClickListener)
    add(recipeNavigation)
  }

  /**
   * The Context is not otherwise used here. Its absence still stops the section from being added.
   */
  private fun applyRelatedKeywordsSection() {
    contextRef.get() ?: return
    val recipeDetailVM = this.recipeDetailVM

    if (recipeDetailVM.recipe?.relatedKeywords.isNullOrEmpty()) return

    val divider = RecipeDetailDividerViewModel_()
    divider.key("relatedKeywords:divider")
    add(divider)

    val header = RecipeDetailHeaderViewModel_()
    header.stringId("relatedKeywords:header")
    header.servings(recipeDetailVM.recipe?.servings)
    header.type(RELATED_KEYWORD_HEADER)
    header.count(0)
    add(header)

    val relatedKeywordsModel = RecipeDetailRelatedKeywordsViewModel_()
    relatedKeywordsModel.withRelatedKeywordsLayout()
    relatedKeywordsModel.keywords(recipeDetailVM.recipe?.relatedKeywords?.toList()!!)
    relatedKeywordsModel.keywordClickListener { keyword ->
      recipeDetailVM.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchSearchResultPager(keyword!!, true))
    }

    add(relatedKeywordsModel)
  }

  private fun applyRelatedRecipesSection() {
    val recipeDetailVM = this.recipeDetailVM
    // Nothing is added, not even the divider, when there are no related recipes.
    if (recipeDetailVM.relatedRecipes.isEmpty()) return

    val divider = RecipeDetailDividerViewModel_()
    divider.key("relatedRecipes:divider")
    add(divider)

    val header = RecipeDetailHeaderViewModel_()
    header.stringId("relatedRecipes:header")
    header.servings(recipeDetailVM.recipe?.servings)
    header.type(RELATED_RECIPES_HEADER)
    header.count(0)
    add(header)

    val relatedRecipesModel = RecipeDetailRelatedRecipesViewModel_()
    relatedRecipesModel.withRelatedRecipesLayout()
    relatedRecipesModel.recipeDetailVM(recipeDetailVM)
    relatedRecipesModel.recipes(recipeDetailVM.relatedRecipes.toList())

    add(relatedRecipesModel)
  }

  /**
   * Ads must be loadable, and the step count must reach the threshold. A null step list counts as
   * 0, so it passes only when the threshold is 0 or less.
   */
  private fun isAbleToInsertAd(): Boolean {
    if (!recipeDetailAdLoader.canLoadAds()) return false
    val stepSize = recipeDetailVM.recipe?.steps?.size ?: 0
    return stepSize >= recipeStepCountForEnableInsertAd
  }

  /**
   * Only wraps attached to models currently in the adapter are released. Each released wrap logs
   * one debug line.
   */
  fun destroyAd() {
    for (model in adapter.copyOfModels) {
      if (model is RecipeDetailHybridAdViewModel_) {
        model.adWrapV3().release()
        Timber.d("destroyAd")
      }
    }
  }

  /**
   * Looks up the model whose id equals the section constant, such as COMMENT_SECTION_ID (50), and
   * returns its adapter position. An absent section returns 0, the first row's position.
   */
  fun getSectionIndex(section: Long): Int {
    val model = adapter.getModelById(section)
    return if (model != null) {
      adapter.getModelPosition(model)
    } else {
      0
    }
  }

  override fun isStickyHeader(position: Int): Boolean {
    // Only the tab layout row is reported as a sticky header.
    return adapter.getModelAtPosition(position) is RecipeDetailTabLayoutViewModel_
  }

  /**
   * Storing the tab in the view model changes the tab layout's id on the next build, as the
   * comment in applyTabLayoutSection explains.
   */
  fun setScrollPosition(tabScrollPosition: Int) {
    recipeDetailVM.tabPosition = tabScrollPosition
    requestModelBuild()
  }

  fun setNavigation(previous: RecipePreview?, next: RecipePreview?, listener: RecipeNavigationClickListener) {
    this.mPrevious = previous
    this.mNext = next
    this.mRecipeNavigationClickListener = listener
    requestModelBuild()
  }

  /**
   * Following or unfollowing sets the notification flag to the same value before rebuilding.
   */
  fun followingStatusChanged(status: Boolean) {
    recipeDetailVM.recipe?.user?.followedByLoginUser = status
    recipeDetailVM.recipe?.user?.enableNotification = status
    requestModelBuild()
  }

  fun followingNotificationStatusChanged(status: Boolean) {
    recipeDetailVM.recipe?.user?.enableNotification = status
    requestModelBuild()
  }

  /**
   * Rebuilds so the popin section can appear once both the view and a "Popin" module type are
   * present.
   */
  fun setPopInRecommendView(recommendAdModuleType: String, popinRecommendView: PopinRecommendView) {
    this.recommendAdModuleType = recommendAdModuleType
    this.popinRecomdView = popinRecommendView
    requestModelBuild()
  }

  /**
   * The section ids become header model ids and are the values getSectionIndex searches for. The
   * header, button and VIP values are type codes passed to the shared header, discuss-button and
   * landing models.
   */
  companion object {
    @JvmStatic val INFORMATION_SECTION_ID = 0
    @JvmStatic val CALORIES_SECTION_ID = 10
    @JvmStatic val INGREDIENTSECTION_ID = 20
    @JvmStatic val STEP_SECTION_ID = 30
    @JvmStatic val DISH_SECTION_ID = 40
    @JvmStatic val COMMENT_SECTION_ID = 50
    private val REPORT_SECTION_ID = 51

    private val AD_1_ID = 1
    private val AD_2_ID = 31

    val NAVIGATION_ID = 32

    const val DISH_BUTTON = 0
    const val COMMENT_BUTTON = 1

    const val CALORIES_HEADER = 0
    const val INGREDIENT_HEADER = 1
    const val STEP_HEADER = 2
    const val DISH_HEADER = 3
    const val COMMENT_HEADER = 4
    const val RECIPE_NOTE_HEADER = 7
    const val RELATED_RECIPES_HEADER = 5
    const val RELATED_KEYWORD_HEADER = 8
    const val POPIN_HEADER = 6

    const val VIP_CALORIES = 0
    const val VIP_INGREDIENT = 1
    const val VIP_STEP = 2
    const val VIP_RECIPE_NOTE = 3
  }

  /**
   * Implemented outside this class and assigned to noteClickListener.
   */
  interface NoteClickListener {
    fun onNoteClick()
  }
}
