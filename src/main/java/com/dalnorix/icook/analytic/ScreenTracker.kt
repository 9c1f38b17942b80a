/*
 * Records which analytics screen is showing, which one came before it and which one counts as the
 * entry point, and reports each change as a "screen_view" event. A caller first turns a class
 * name, plus optional params, into a screen name with resolveScreenName, then passes that name to
 * trackScreen. trackScreen replaces the LiveData state, rewrites all five keys of the shared
 * screenBundle, and then asks the injected daemon to send the event. A null or empty name, or a
 * name equal to the current screen, leaves the state, the bundle and the daemon untouched.
 */
package com.dalnorix.icook.analytic

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * Implements KoinComponent so the daemon can be injected through a delegate instead of a
 * constructor parameter.
 */
class ScreenTracker : KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so Koin must be started before the first trackScreen
     * call that gets past its early returns.
     */
    private val analyticsDaemon: AnalyticsDaemon by inject()
    /**
     * Public and changed in place on every accepted trackScreen call, and never replaced with a
     * new Bundle. After each such call its values match screenState.
     */
    val screenBundle: Bundle
    /**
     * Private, so only trackScreen changes it. LiveData's setValue must run on the main thread,
     * which makes that thread a precondition of trackScreen.
     */
    private val screenState: MutableLiveData<ScreenState>

    // 第一組是目前的Screen
    // 第二組是前一個的Screen
    // 第三組是第一次進入的Screen
    data class ScreenState(
        val currentClass: String = "",
        val currentScreen: String = "",
        val previousScreen: String = "",
        val firstEntryScreen: String = ""
    )

    /**
     * Seeds every bundle key with "" so that readers of screenBundle find each key present before
     * the first screen is tracked.
     */
    init {
        screenBundle = Bundle().apply {
            putString("screen_name", "")
            putString("screen_class", "")
            putString("current_screen_name", "")
            putString("previous_screen_name", "")
            putString("first_entry_screen_name", "")
        }
        // Starts with all fields empty, so the first tracked screen records "" as its previous
        // screen.
        screenState = MutableLiveData(ScreenState())
    }

    /**
     * Sends Koin lookups, including the inject delegate above, to the globally started Koin
     * context.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Returns "" before any screen is tracked, because the default ScreenState holds empty
     * strings.
     */
    fun getCurrentScreenName(): String {
        return screenState.value?.currentScreen ?: ""
    }

    /**
     * The params the current screen was tracked with (its first-entry screen), "" before any screen
     * is tracked. A screen reads it when created, before it is tracked itself, to report where it was
     * entered from.
     */
    fun eventParams(): String = screenState.value?.firstEntryScreen ?: ""

    /**
     * Example: from the initial state, trackScreen("HomepageFragment", "home", "x", false) stores
     * current "home", previous "" and first entry "x". A following
     * trackScreen("RecipeDetailActivity", "recipe_detail", "y", true) stores previous "home" and
     * first entry "home", and ignores "y".
     */
    fun trackScreen(
        className: String,
        canonicalScreenName: String?,
        firstEntryScreenName: String,
        shouldWriteToLocal: Boolean
    ) {
        // resolveScreenName returns null for class names it does not map, so this check drops
        // those screens without sending an event.
        if (canonicalScreenName == null || (canonicalScreenName.isEmpty())) {
            return
        }

        val previousState = screenState.value ?: ScreenState()
        val previousScreen = previousState.currentScreen
        // Tracking the screen that is already showing sends no duplicate event and keeps the
        // existing previous-screen value.
        if (canonicalScreenName == previousScreen) {
            return
        }

        // When set, the previous screen is recorded as the first entry screen
        val nextFirstEntryScreenName = if (shouldWriteToLocal) {
            // When the flag is set, the firstEntryScreenName argument is ignored.
            previousScreen
        } else {
            firstEntryScreenName
        }

        // The state is replaced as a whole, so observers see all four fields change together.
        screenState.value = ScreenState(
            currentClass = className,
            currentScreen = canonicalScreenName,
            previousScreen = previousScreen,
            firstEntryScreen = nextFirstEntryScreenName
        )

        // "screen_name" and "current_screen_name" always hold the same value.
        screenBundle.putString("screen_name", canonicalScreenName)
        screenBundle.putString("screen_class", className)
        screenBundle.putString("current_screen_name", canonicalScreenName)
        screenBundle.putString("previous_screen_name", previousScreen)
        screenBundle.putString("first_entry_screen_name", nextFirstEntryScreenName)
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "screen_view")
    }

    companion object {
        /**
         * Lets Java callers write ScreenTracker.resolveScreenName without going through Companion.
         */
        @JvmStatic
        fun resolveScreenName(className: String, params: String?): String? {
            // Matches the exact class-name string, so any name not listed falls to else and yields
            // null. Some screens share a name: ForgotPasswordActivity and
            // LoginDialogForgetPasswordFragment both give "password_reset", and LoginActivity and
            // LoginDialogMainFragment both give "login". HybridActivity appends params as they
            // are: params "_faq" gives "web_view_faq", and null gives "web_view".
            return when (className) {
                "EditorRecipeListActivity" -> "draft_recipe_list"
                "CollectionSelectorBottomDialogFragment" -> "recipe_saved_list_editing_popup"
                "LoginWithMagicLinkFragment" -> "login_with_email_magicLink"
                "AboutActivity" -> "about"
                "VIPUpgradeActivity" -> "vip_upgrade"
                "ForgotPasswordActivity" -> "password_reset"
                "UserPageProfileEditorActivity" -> "user_profile_about_setting"
                "UserPageSocialProfileEditorFragment" -> "user_profile_social_setting"
                "LoginActivity", "LoginDialogMainFragment" -> "login"
                "HistoryFragment" -> "browsing_history"
                "VIPLandingActivity" -> "vip_landing"
                "MealPlanFragment" -> "meal_plan"
                "SubscriptionActivity" -> "subscription_setting"
                "ShoppingListFragment" -> "shopping_list"
                "CommentsActivity" -> "comment_list"
                "SettingsActivity" -> "setting"
                "ShoppingListDescriptionBottomDialogFragment" -> "shopping_list_detail_popup"
                "LikeRecipeFragment" -> "liked_recipe"
                "ReferenceRecipeSelectorBottomDialogFragment" -> "dish_editor_recipe_select"
                "SearchResultPagerActivity" -> "search_recipe_result"
                "CategoryFragment" -> "category_recipe"
                "DishActivity" -> "dish_detail"
                "MagicLinkVerificationFragment" -> "magiclink_verify"
                "LoginDialogForgetPasswordFragment" -> "password_reset"
                "FeedFragment" -> "feed_recipe"
                "NotificationSettingsActivity" -> "notification_setting"
                "MealPlanDishHintActivity" -> "meal_plan_dish_hint"
                "UserPageFragment" -> "user_profile"
                "ContactInfoActivity" -> "issue_report_input_user_info"
                "HomepageFragment" -> "home"
                "SearchRecipeFragment" -> "search_recipe_entry"
                "UserDishesFragment" -> "user_dish"
                "DishFeedActivity" -> "dish_hashtag"
                "DishFeedFragment" -> "dish_latest"
                "UserFollowerFragment" -> "user_followers_list"
                "RecipeDetailActivity" -> "recipe_detail"
                "CollectionShareListActivity" -> "share_list"
                "RemoveAccountActivity" -> "delete_account"
                "RecipeGridFragment" -> {
                    // Only "latest", "popular" and "editor_selected" map to a name here. Any other
                    // value, including null, gives null, so trackScreen never tracks that grid.
                    return when (params) {
                        "latest" -> "latest_recipe"
                        "popular" -> "popular_recipe"
                        "editor_selected" -> "recommend_recipe"
                        else -> null
                    }
                }

                "BrandsFragment" -> "brand_kitchen_list"
                "EditorRecipeDetailActivity" -> "recipe_editing"
                "UserRecipeFragment" -> "user_published_recipe"
                "VIPNewUserPromoLandingActivity" -> "vip_new_user_promo_landing"
                "VIPNewUserPromoDialogFragment" -> "vip_new_user_promo_popup"
                "PlanOptionsBottomSheetDialogFragment" -> "add_to_meal_plan_popup"
                "FeaturePromoTooltipsBottomDialogFragment" -> "recipe_detail_login_popup"
                "LoginWithPhoneFragment" -> "phone_verify"
                "SplashDialogFragment" -> "splash_ad"
                "LoginWithEmailFragment" -> "login_with_password"
                "CollectionRecipeActivity" -> "saved_list_recipe"
                "CollectionRecipeBatchEditorActivity" -> "saved_list_recipe_editor"
                "SearchProductActivity" -> "market_search_product"
                "UserPageSelectionEditorActivity" -> "section_editor"
                "EditorNewActivity" -> "recipe_adding"
                "VIPFeatureDialogFragment" -> "vip_entry_popup"
                "CampaignActivity" -> "campaig_detail"
                "HybridActivity" -> "web_view${params.orEmpty()}"
                "UserPageFeaturedRecipeSelectorFragment" -> "section_editor_featured_recipes"
                "UserProfileActivity" -> "account_setting"
                "SignupActivity" -> "sing_up"
                "CampaignDialogFragment" -> "campaign_dialog"
                "SearchAuthorActivity" -> "search_user_entry"
                "UserFollowingFragment" -> "user_following_list"
                "SearchAuthorFragment" -> "search_user_result"
                "IngredientSelectorDialogFragment" -> "shopping_list_adding"
                "CollectionListFragment" -> "saved_recipe"
                "VIPOnboardingActivity" -> "vip_onboarding"
                "MarketItemGridFragment" -> "market_category_List"
                "ShareBottomSheetDialogFragment" -> "share_recipe_popup"
                "NotificationCenterActivity" -> "notification_center"
                "RecipeLikesActivity" -> "recipe_likes_user_list"
                "DishEditorActivity" -> "dish_editor"
                "DishesActivity" -> "recipe_detail_all_dish"
                "MarketHomeItemGridFragment" -> "market_homepage"
                "PasswordEditorActivity" -> "change_password"
                "PhoneVerificationPromoDialogFragment" -> "phone_verify_dialog"
                "PhoneVerificationFragment" -> "phone_verify_otp"
                "CollectionProductTabFragment" -> "saved_product"
                "PolicyActivity" -> "privacy_policy_update_notification"
                else -> null
            }
        }
    }
}
