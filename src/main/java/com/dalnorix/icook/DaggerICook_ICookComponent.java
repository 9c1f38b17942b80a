/*
 * Builds and holds the app's object graph, then fills fields on objects that callers create
 * themselves, such as activities, fragments, adapters, view holders, services and the daemons. A
 * Builder gathers three modules and passes itself to the private constructor. The constructor
 * first turns module methods into memoized providers, then creates one MembersInjector per target
 * type; each injector keeps references to the providers it needs. Each inject method hands a
 * caller's object to its injector, which calls get on those providers at that moment. The first
 * get on a memoized provider runs the module method, and later gets return that same instance, so
 * all injected objects in one component share one ICookDaemon, AnalyticsDaemon, PrefDaemon, remote
 * config, cache, service and manager. Statement order in initialize matters, because each create
 * call receives a field's current value, and a provider field still unassigned at that point would
 * be passed as null.
 */
package com.dalnorix.icook;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.account.ChangeDescriptionDialogFragment;
import com.dalnorix.icook.account.ChangeDescriptionDialogFragment_MembersInjector;
import com.dalnorix.icook.account.ChangeNicknameDialogFragment;
import com.dalnorix.icook.account.ChangeNicknameDialogFragment_MembersInjector;
import com.dalnorix.icook.account.UserDishesFragment;
import com.dalnorix.icook.account.UserDishesFragment_MembersInjector;
import com.dalnorix.icook.account.UserFollowerFragment;
import com.dalnorix.icook.account.UserFollowerFragment_MembersInjector;
import com.dalnorix.icook.account.UserFollowingFragment;
import com.dalnorix.icook.account.UserFollowingFragment_MembersInjector;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.account.UserPagerActivity_MembersInjector;
import com.dalnorix.icook.account.UserRecipeFragment;
import com.dalnorix.icook.account.UserRecipeFragment_MembersInjector;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.BaseActivity_MembersInjector;
import com.dalnorix.icook.activities.ICookIntroActivity;
import com.dalnorix.icook.activities.ICookIntroActivity_MembersInjector;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.activities.RecipesTabActivity_MembersInjector;
import com.dalnorix.icook.activities.SearchActivity;
import com.dalnorix.icook.activities.SearchActivity_MembersInjector;
import com.dalnorix.icook.activities.SearchAuthorActivity;
import com.dalnorix.icook.activities.SearchAuthorActivity_MembersInjector;
import com.dalnorix.icook.activities.SearchResultActivity;
import com.dalnorix.icook.activities.SearchResultActivity_MembersInjector;
import com.dalnorix.icook.activities.SettingsActivity;
import com.dalnorix.icook.activities.SettingsActivity_MembersInjector;
import com.dalnorix.icook.activities.VideoActivity;
import com.dalnorix.icook.activities.VideoActivity_MembersInjector;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.ad.AdFragment_MembersInjector;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.AnalyticsDaemon_MembersInjector;
import com.dalnorix.icook.campaign.CampaignFragment;
import com.dalnorix.icook.campaign.CampaignFragment_MembersInjector;
import com.dalnorix.icook.campaign.CampaignShareActivity;
import com.dalnorix.icook.campaign.CampaignShareActivity_MembersInjector;
import com.dalnorix.icook.campaign.CampaignShareFragment;
import com.dalnorix.icook.campaign.CampaignShareFragment_MembersInjector;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.category.CategoryActivity_MembersInjector;
import com.dalnorix.icook.category.CategoryAdapter;
import com.dalnorix.icook.category.CategoryAdapter_MembersInjector;
import com.dalnorix.icook.category.CategoryFragment;
import com.dalnorix.icook.category.CategoryFragment_MembersInjector;
import com.dalnorix.icook.comment.CommentFragment;
import com.dalnorix.icook.comment.CommentFragment_MembersInjector;
import com.dalnorix.icook.comment.CommentsActivity;
import com.dalnorix.icook.comment.CommentsActivity_MembersInjector;
import com.dalnorix.icook.comment.CommentsFragment;
import com.dalnorix.icook.comment.CommentsFragment_MembersInjector;
import com.dalnorix.icook.config.GoogleServicesModule;
import com.dalnorix.icook.config.GoogleServicesModule_ProvideAnalyticsDaemonFactory;
import com.dalnorix.icook.config.GoogleServicesModule_ProvideFirebaseAnalyticsFactory;
import com.dalnorix.icook.config.GoogleServicesModule_ProvideFirebaseRemoteConfigFactory;
import com.dalnorix.icook.config.GoogleServicesModule_ProvideTrackerFactory;
import com.dalnorix.icook.config.ICookServiceModule;
import com.dalnorix.icook.config.ICookServiceModule_ProvideCacheFactory;
import com.dalnorix.icook.config.ICookServiceModule_ProvideICookDaemonFactory;
import com.dalnorix.icook.config.ICookServiceModule_ProvideICookManagerFactory;
import com.dalnorix.icook.config.ICookServiceModule_ProvideiCookFactory;
import com.dalnorix.icook.config.ICookServiceModule_ProvideiCookServiceFactory;
import com.dalnorix.icook.config.PrefManagerModule;
import com.dalnorix.icook.config.PrefManagerModule_ProvidePrefDaemonFactory;
import com.dalnorix.icook.config.PrefManagerModule_ProvideSharedPreferencesFactory;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.daemons.PrefDaemon_MembersInjector;
import com.dalnorix.icook.dish.DishFragment;
import com.dalnorix.icook.dish.DishFragment_MembersInjector;
import com.dalnorix.icook.dish.DishesActivity;
import com.dalnorix.icook.dish.DishesActivity_MembersInjector;
import com.dalnorix.icook.dish.DishesFragment;
import com.dalnorix.icook.dish.DishesFragment_MembersInjector;
import com.dalnorix.icook.editor.EditorNewRecipeActivity;
import com.dalnorix.icook.editor.EditorNewRecipeActivity_MembersInjector;
import com.dalnorix.icook.editor.EditorRecipeListFragment;
import com.dalnorix.icook.editor.EditorRecipeListFragment_MembersInjector;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.error.ErrorFragment_MembersInjector;
import com.dalnorix.icook.fav.FavCategoryFragment;
import com.dalnorix.icook.fav.FavCategoryFragment_MembersInjector;
import com.dalnorix.icook.fav.FavFragment;
import com.dalnorix.icook.fav.FavFragment_MembersInjector;
import com.dalnorix.icook.fav.FavListFragment;
import com.dalnorix.icook.fav.FavListFragment_MembersInjector;
import com.dalnorix.icook.fav.FavTabActivity;
import com.dalnorix.icook.fav.FavTabActivity_MembersInjector;
import com.dalnorix.icook.fragments.BrandsFragment;
import com.dalnorix.icook.fragments.BrandsFragment_MembersInjector;
import com.dalnorix.icook.fragments.HomePageFragment;
import com.dalnorix.icook.fragments.HomePageFragment_MembersInjector;
import com.dalnorix.icook.fragments.NotificationSettingsFragment;
import com.dalnorix.icook.fragments.NotificationSettingsFragment_MembersInjector;
import com.dalnorix.icook.fragments.SearchFavoritesFragment;
import com.dalnorix.icook.fragments.SearchFavoritesFragment_MembersInjector;
import com.dalnorix.icook.fragments.SearchResultFragment;
import com.dalnorix.icook.fragments.SearchResultFragment_MembersInjector;
import com.dalnorix.icook.fragments.SettingsFragment;
import com.dalnorix.icook.fragments.SettingsFragment_MembersInjector;
import com.dalnorix.icook.fragments.UserMenuFragment;
import com.dalnorix.icook.fragments.UserMenuFragment_MembersInjector;
import com.dalnorix.icook.history.UserHistoryActivity;
import com.dalnorix.icook.history.UserHistoryActivity_MembersInjector;
import com.dalnorix.icook.history.UserHistoryFragment;
import com.dalnorix.icook.history.UserHistoryFragment_MembersInjector;
import com.dalnorix.icook.hybrid.HybridFragment;
import com.dalnorix.icook.hybrid.HybridFragment_MembersInjector;
import com.dalnorix.icook.identity.EditorRecipeListActivity;
import com.dalnorix.icook.identity.EditorRecipeListActivity_MembersInjector;
import com.dalnorix.icook.identity.ForgotPasswordFragment;
import com.dalnorix.icook.identity.ForgotPasswordFragment_MembersInjector;
import com.dalnorix.icook.identity.LoginEmailFragment;
import com.dalnorix.icook.identity.LoginEmailFragment_MembersInjector;
import com.dalnorix.icook.identity.LoginFragment;
import com.dalnorix.icook.identity.LoginFragment_MembersInjector;
import com.dalnorix.icook.identity.PhoneVerificationPromoFragment;
import com.dalnorix.icook.identity.PhoneVerificationPromoFragment_MembersInjector;
import com.dalnorix.icook.identity.SignupFragment;
import com.dalnorix.icook.identity.SignupFragment_MembersInjector;
import com.dalnorix.icook.identity.UserProfileFragment;
import com.dalnorix.icook.identity.UserProfileFragment_MembersInjector;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookClient_MembersInjector;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookDaemon_MembersInjector;
import com.dalnorix.icook.network.ICookManager;
import com.dalnorix.icook.network.ICookManager_MembersInjector;
import com.dalnorix.icook.network.ICookService;
import com.dalnorix.icook.recipe.RecipeReaderIngredientsFragment;
import com.dalnorix.icook.recipe.RecipeReaderIngredientsFragment_MembersInjector;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity_MembersInjector;
import com.dalnorix.icook.recipelist.RecipeGridAdapter;
import com.dalnorix.icook.recipelist.RecipeGridAdapter_MembersInjector;
import com.dalnorix.icook.recipelist.RecipeGridFragment;
import com.dalnorix.icook.recipelist.RecipeGridFragment_MembersInjector;
import com.dalnorix.icook.shop.ShoppingFragment;
import com.dalnorix.icook.shop.ShoppingFragment_MembersInjector;
import com.dalnorix.icook.upload.UploadActivity;
import com.dalnorix.icook.upload.UploadActivity_MembersInjector;
import com.dalnorix.icook.upload.UploadAvatarService;
import com.dalnorix.icook.upload.UploadAvatarService_MembersInjector;
import com.dalnorix.icook.upload.UploadCoverService;
import com.dalnorix.icook.upload.UploadCoverService_MembersInjector;
import com.dalnorix.icook.utils.AdHelper;
import com.dalnorix.icook.utils.AdHelper_MembersInjector;
import com.dalnorix.icook.utils.AddUserInfoFilter;
import com.dalnorix.icook.utils.AddUserInfoFilter_MembersInjector;
import com.dalnorix.icook.utils.FCMInstanceIdService;
import com.dalnorix.icook.utils.FCMInstanceIdService_MembersInjector;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;
import com.dalnorix.icook.utils.ImpressionTrackerHelper_MembersInjector;
import com.dalnorix.icook.utils.PurchaseUtils;
import com.dalnorix.icook.utils.PurchaseUtils_MembersInjector;
import com.dalnorix.icook.utils.RecipeRestorationTracker;
import com.dalnorix.icook.utils.RecipeRestorationTracker_MembersInjector;
import com.dalnorix.icook.views.adapters.BlogsAdapter;
import com.dalnorix.icook.views.adapters.BlogsAdapter_BlogViewHolder_MembersInjector;
import com.dalnorix.icook.views.adapters.CommentsAdapter;
import com.dalnorix.icook.views.adapters.CommentsAdapter_MembersInjector;
import com.dalnorix.icook.views.adapters.EditorRecipesAdapter;
import com.dalnorix.icook.views.adapters.EditorRecipesAdapter_MembersInjector;
import com.dalnorix.icook.views.adapters.RecipeAdapter;
import com.dalnorix.icook.views.adapters.RecipeAdapter_MembersInjector;
import com.dalnorix.icook.views.adapters.SelectionAdapter;
import com.dalnorix.icook.views.adapters.SelectionAdapter_SelectionItemViewHolder_MembersInjector;
import com.dalnorix.icook.views.controllers.FavController;
import com.dalnorix.icook.views.controllers.FavController_MembersInjector;
import com.dalnorix.icook.views.controllers.HomePageController;
import com.dalnorix.icook.views.controllers.HomePageController_MembersInjector;
import com.dalnorix.icook.views.controllers.UserMenuController;
import com.dalnorix.icook.views.controllers.UserMenuController_MembersInjector;
import com.dalnorix.icook.views.models.BannerStoryModel;
import com.dalnorix.icook.views.models.BannerStoryModel_BannerStoryViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.CaloriesModel;
import com.dalnorix.icook.views.models.CaloriesModel_CaloriesViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.DiscussCommentModel;
import com.dalnorix.icook.views.models.DiscussCommentModel_DiscussCommentViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.DiscussEmptyModel;
import com.dalnorix.icook.views.models.DiscussEmptyModel_DiscussEmptyViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.FavModel;
import com.dalnorix.icook.views.models.FavModel_FavViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.IngredientModel;
import com.dalnorix.icook.views.models.IngredientModel_IngredientViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.MenuUserModel;
import com.dalnorix.icook.views.models.MenuUserModel_MenuUserViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.RecipeModel;
import com.dalnorix.icook.views.models.RecipeModel_MembersInjector;
import com.dalnorix.icook.views.models.RecipeModel_RecipeViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.SearchResultModel;
import com.dalnorix.icook.views.models.SearchResultModel_SearchResultViewHolder_MembersInjector;
import com.dalnorix.icook.views.models.SelectionStoryModel;
import com.dalnorix.icook.views.models.SelectionStoryModel_SelectionStoryViewHolder_MembersInjector;
import com.dalnorix.icook.vip.SubscriptionFragment;
import com.dalnorix.icook.vip.SubscriptionFragment_MembersInjector;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.dalnorix.icook.vip.VIPDialogFragment_MembersInjector;
import com.dalnorix.icook.vip.VIPLandingActivity;
import com.dalnorix.icook.vip.VIPLandingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class DaggerICook_ICookComponent implements ICook.ICookComponent {
   /**
    * Memoized Tracker source. It is declared first but assigned late in initialize, after
    * iCookProvider and prefDaemonProvider, because its factory takes both; the AnalyticsDaemon
    * injector is the only reader, so the late assignment is enough.
    */
   private Provider<Tracker> trackerProvider;

   /**
    * Shared ICookDaemon. Its factory needs only the service module, so initialize assigns it
    * first; the fragment, activity, adapter and view-holder injectors that need it all receive
    * this same provider object.
    */
   private Provider<ICookDaemon> iCookDaemonProvider;

   /**
    * Memoized ICook object from the service module. It is the input for the AnalyticsDaemon,
    * PrefDaemon, Tracker, FirebaseAnalytics and SharedPreferences providers, so it must be
    * assigned before each of them.
    */
   private Provider<ICook> iCookProvider;

   /**
    * Shared AnalyticsDaemon, made by the Google services module from the ICook provider. Most
    * injectors in this class capture it, so the first inject call that needs it builds it and
    * every later one reuses it.
    */
   private Provider<AnalyticsDaemon> analyticsDaemonProvider;

   /**
    * Shared PrefDaemon, made by the preference module from the ICook provider. If the caller set
    * no preference module, build supplies a default instance.
    */
   private Provider<PrefDaemon> prefDaemonProvider;

   /**
    * Each MembersInjector field holds one target type's set of captured providers. This one gives
    * a FavFragment the ICookDaemon, AnalyticsDaemon and PrefDaemon.
    */
   private MembersInjector<FavFragment> favFragmentMembersInjector;

   /**
    * Shared FirebaseRemoteConfig that needs only the Google services module; the screen, adapter,
    * helper and controller injectors that read remote config all use this one provider.
    */
   private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

   private MembersInjector<RecipeAdapter> recipeAdapterMembersInjector;

   private MembersInjector<RecipeGridAdapter> recipeGridAdapterMembersInjector;

   private MembersInjector<CategoryAdapter> categoryAdapterMembersInjector;

   /**
    * Fills an ICook object with the AnalyticsDaemon and PrefDaemon, which are themselves made from
    * iCookProvider. Nothing in this class runs this injector on the object iCookProvider returns;
    * an ICook gets these fields only when it is passed to injectICook.
    */
   private MembersInjector<ICook> iCookMembersInjector;

   /**
    * Memoized okhttp3 Cache from the service module. The ICookClient and PrefDaemon injectors both
    * capture it, so within one component both see the same Cache object.
    */
   private Provider<Cache> provideCacheProvider;

   /**
    * ICookClient's only injected dependency is the Cache provider.
    */
   private MembersInjector<ICookClient> iCookClientMembersInjector;

   private MembersInjector<UserPagerActivity> userPagerActivityMembersInjector;

   private MembersInjector<AdHelper> adHelperMembersInjector;

   private MembersInjector<SearchActivity> searchActivityMembersInjector;

   private MembersInjector<SearchAuthorActivity> searchAuthorActivityMembersInjector;

   private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

   private MembersInjector<VideoActivity> videoActivityMembersInjector;

   private MembersInjector<CategoryActivity> categoryActivityMembersInjector;

   private MembersInjector<FavTabActivity> favTabActivityMembersInjector;

   /**
    * Shared ICookManager from the service module. It is assigned just before the
    * RecipeTabPagerActivity injector, which is the first to capture it.
    */
   private Provider<ICookManager> iCookManagerProvider;

   private MembersInjector<RecipeTabPagerActivity> recipeTabPagerActivityMembersInjector;

   private MembersInjector<DishFragment> dishFragmentMembersInjector;

   private MembersInjector<DishesFragment> dishesFragmentMembersInjector;

   private MembersInjector<UserDishesFragment> userDishesFragmentMembersInjector;

   private MembersInjector<RecipeModel> recipeModelMembersInjector;

   private MembersInjector<CommentFragment> commentFragmentMembersInjector;

   private MembersInjector<CommentsFragment> commentsFragmentMembersInjector;

   private MembersInjector<UserFollowerFragment> userFollowerFragmentMembersInjector;

   private MembersInjector<UserFollowingFragment> userFollowingFragmentMembersInjector;

   private MembersInjector<UserHistoryActivity> userHistoryActivityMembersInjector;

   private MembersInjector<AdFragment> adFragmentMembersInjector;

   private MembersInjector<UserRecipeFragment> userRecipeFragmentMembersInjector;

   private MembersInjector<CampaignFragment> campaignFragmentMembersInjector;

   private MembersInjector<CampaignShareActivity> campaignShareActivityMembersInjector;

   private MembersInjector<DishesActivity> dishesActivityMembersInjector;

   private MembersInjector<ForgotPasswordFragment> forgotPasswordFragmentMembersInjector;

   private MembersInjector<LoginFragment> loginFragmentMembersInjector;

   private MembersInjector<LoginEmailFragment> loginEmailFragmentMembersInjector;

   /**
    * Shared ICookService. It is assigned before the CategoryFragment injector, the first to
    * capture it. The RecipesTabActivity, ICookDaemon, PrefDaemon and HomePageFragment injectors
    * also capture it.
    */
   private Provider<ICookService> provideiCookServiceProvider;

   private MembersInjector<CategoryFragment> categoryFragmentMembersInjector;

   private MembersInjector<RecipesTabActivity> recipesTabActivityMembersInjector;

   private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;

   private MembersInjector<VIPLandingActivity> vipLandingActivityMembersInjector;

   private MembersInjector<FavListFragment> favListFragmentMembersInjector;

   private MembersInjector<VIPDialogFragment> vIPDialogFragmentMembersInjector;

   private MembersInjector<BannerStoryModel.BannerStoryViewHolder> bannerStoryViewHolderMembersInjector;

   private MembersInjector<CaloriesModel.CaloriesViewHolder> caloriesViewHolderMembersInjector;

   private MembersInjector<FavModel.FavViewHolder> favViewHolderMembersInjector;

   private MembersInjector<SearchResultModel.SearchResultViewHolder> searchResultViewHolderMembersInjector;

   private MembersInjector<SelectionStoryModel.SelectionStoryViewHolder> selectionStoryViewHolderMembersInjector;

   private MembersInjector<BlogsAdapter.BlogViewHolder> blogViewHolderMembersInjector;

   private MembersInjector<SelectionAdapter.SelectionItemViewHolder> selectionItemViewHolderMembersInjector;

   private MembersInjector<RecipeModel.RecipeViewHolder> recipeViewHolderMembersInjector;

   /**
    * FirebaseAnalytics made from the Google services module and the ICook provider; only the
    * AnalyticsDaemon injector reads it.
    */
   private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   /**
    * Fills an AnalyticsDaemon with the Tracker and FirebaseAnalytics. Getting an AnalyticsDaemon
    * from analyticsDaemonProvider does not run this injector here; it runs only through
    * injectAnalyticsDaemon.
    */
   private MembersInjector<AnalyticsDaemon> analyticsDaemonMembersInjector;

   /**
    * Gives an ICookDaemon the ICookService and the AnalyticsDaemon. That daemon is reached both as
    * a provided singleton and as a target of injectICookDaemon.
    */
   private MembersInjector<ICookDaemon> iCookDaemonMembersInjector;

   /**
    * SharedPreferences made from the preference module and the ICook provider; only the PrefDaemon
    * injector reads it.
    */
   private Provider<SharedPreferences> provideSharedPreferencesProvider;

   /**
    * Takes six providers, more than any other injector in this class, because a PrefDaemon
    * receives preferences, the service, the cache, both daemons and remote config.
    */
   private MembersInjector<PrefDaemon> prefDaemonMembersInjector;

   private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

   private MembersInjector<AddUserInfoFilter> addUserInfoFilterMembersInjector;

   private MembersInjector<ImpressionTrackerHelper> impressionTrackerHelperMembersInjector;

   private MembersInjector<HomePageFragment> homePageFragmentMembersInjector;

   private MembersInjector<SignupFragment> signupFragmentMembersInjector;

   private MembersInjector<UserMenuController> userMenuControllerMembersInjector;

   private MembersInjector<DiscussCommentModel.DiscussCommentViewHolder> discussCommentViewHolderMembersInjector;

   private MembersInjector<EditorRecipeListFragment> editorRecipeListFragmentMembersInjector;

   private MembersInjector<SearchFavoritesFragment> searchFavoritesFragmentMembersInjector;

   private MembersInjector<UserMenuFragment> userMenuFragmentMembersInjector;

   private MembersInjector<CommentsAdapter> commentsAdapterMembersInjector;

   private MembersInjector<FavCategoryFragment> favCategoryFragmentMembersInjector;

   private MembersInjector<MenuUserModel.MenuUserViewHolder> menuUserViewHolderMembersInjector;

   private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

   private MembersInjector<FCMInstanceIdService> fCMInstanceIdServiceMembersInjector;

   private MembersInjector<FavController> favControllerMembersInjector;

   private MembersInjector<DiscussEmptyModel.DiscussEmptyViewHolder> discussEmptyViewHolderMembersInjector;

   private MembersInjector<IngredientModel.IngredientViewHolder> ingredientViewHolderMembersInjector;

   private MembersInjector<ChangeNicknameDialogFragment> changeNicknameDialogFragmentMembersInjector;

   private MembersInjector<ChangeDescriptionDialogFragment> changeDescriptionDialogFragmentMembersInjector;

   private MembersInjector<UploadAvatarService> uploadAvatarServiceMembersInjector;

   private MembersInjector<UploadActivity> uploadActivityMembersInjector;

   private MembersInjector<RecipeReaderIngredientsFragment> recipeReaderIngredientsFragmentMembersInjector;

   private MembersInjector<CampaignShareFragment> campaignShareFragmentMembersInjector;

   /**
    * Gives an ICookManager only the ICookDaemon provider.
    */
   private MembersInjector<ICookManager> iCookManagerMembersInjector;

   private MembersInjector<RecipeGridFragment> recipeGridFragmentMembersInjector;

   private MembersInjector<BrandsFragment> brandsFragmentMembersInjector;

   private MembersInjector<CommentsActivity> commentsActivityMembersInjector;

   private MembersInjector<EditorRecipeListActivity> editorRecipeListActivityMembersInjector;

   private MembersInjector<ShoppingFragment> shoppingFragmentMembersInjector;

   private MembersInjector<UserHistoryFragment> userHistoryFragmentMembersInjector;

   private MembersInjector<EditorRecipesAdapter> editorRecipesAdapterMembersInjector;

   private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;

   private MembersInjector<SubscriptionFragment> subscriptionFragmentMembersInjector;

   private MembersInjector<EditorNewRecipeActivity> editorNewRecipeActivityMembersInjector;

   private MembersInjector<BaseActivity> baseActivityMembersInjector;

   private MembersInjector<ICookIntroActivity> iCookIntroActivityMembersInjector;

   private MembersInjector<ErrorFragment> errorFragmentMembersInjector;

   private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

   private MembersInjector<HomePageController> homePageControllerMembersInjector;

   /**
    * This field and the four after it are assigned in initializeInjector instead of initialize.
    * They still depend only on providers that initialize has already set.
    */
   private MembersInjector<PurchaseUtils> purchaseUtilsMembersInjector;

   private MembersInjector<PhoneVerificationPromoFragment> phoneVerificationPromoFragmentMembersInjector;

   private MembersInjector<RecipeRestorationTracker> recipeRestorationTrackerMembersInjector;

   private MembersInjector<HybridFragment> hybridFragmentMembersInjector;

   private MembersInjector<UploadCoverService> uploadCoverServiceMembersInjector;

   /**
    * Private, so a component can only come from Builder.build. build passes itself after filling
    * in default modules, so the builder is never null here; the assert is checked only when
    * assertions are enabled.
    */
   private DaggerICook_ICookComponent(Builder builder) {  
     assert builder != null;
     // initialize must run before initializeInjector, because initializeInjector reads
     // iCookDaemonProvider, analyticsDaemonProvider and prefDaemonProvider. In the reverse order
     // those fields would still be null when passed to its create calls.
     initialize(builder);
     initializeInjector(builder);
  }

  /**
   * Starting point for building a component. The returned Builder starts with all three modules
   * null; build then requires or defaults them.
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Each statement passes the current values of provider fields to a create call, so a provider
   * must be assigned before any statement that uses it. Providers are wrapped in
   * DoubleCheck.provider, so the module method runs on the first get and the same instance comes
   * back afterwards; concurrent first calls still yield one instance. Injectors are not wrapped,
   * since they only keep provider references and call get when injectMembers runs. No get happens
   * during this method.
   */
  private void initialize(final Builder builder) {
    // Needs only the service module, so it can come first; the FavFragment injector below already
    // captures it.
    this.iCookDaemonProvider = DoubleCheck.provider(ICookServiceModule_ProvideICookDaemonFactory.create(builder.iCookServiceModule));
    // Must come before the AnalyticsDaemon and PrefDaemon providers, whose factories take it as an
    // argument.
    this.iCookProvider = DoubleCheck.provider(ICookServiceModule_ProvideiCookFactory.create(builder.iCookServiceModule));
    // The first get here also resolves iCookProvider, whose memoized result is then reused by the
    // PrefDaemon, Tracker, FirebaseAnalytics and SharedPreferences providers. For example, two
    // injections that each need the AnalyticsDaemon run this module method once, not twice.
    this.analyticsDaemonProvider = DoubleCheck.provider(GoogleServicesModule_ProvideAnalyticsDaemonFactory.create(builder.googleServicesModule, iCookProvider));
    // The preference module here is the caller's instance or build's default. Either way, this
    // provider runs its module method at most once per component.
    this.prefDaemonProvider = DoubleCheck.provider(PrefManagerModule_ProvidePrefDaemonFactory.create(builder.prefManagerModule, iCookProvider));
    // First injector built. All three providers it takes are assigned just above; moving this
    // statement above any of them would store null in the injector.
    this.favFragmentMembersInjector =
        FavFragment_MembersInjector.create(iCookDaemonProvider, analyticsDaemonProvider, prefDaemonProvider);
    // Assigned right before the RecipeAdapter injector, which is the first to capture remote
    // config.
    this.firebaseRemoteConfigProvider =
        DoubleCheck.provider(GoogleServicesModule_ProvideFirebaseRemoteConfigFactory.create(builder.googleServicesModule));
    // RecipeAdapter gets remote config and the AnalyticsDaemon; RecipeGridAdapter and
    // CategoryAdapter below get only the AnalyticsDaemon.
    this.recipeAdapterMembersInjector =
        RecipeAdapter_MembersInjector.create(firebaseRemoteConfigProvider, analyticsDaemonProvider);
    this.recipeGridAdapterMembersInjector =
        RecipeGridAdapter_MembersInjector.create(analyticsDaemonProvider);
    this.categoryAdapterMembersInjector =
        CategoryAdapter_MembersInjector.create(analyticsDaemonProvider);
    // Both providers it takes are already assigned above and both depend on iCookProvider. They
    // are resolved only when injectICook runs.
    this.iCookMembersInjector =
        ICook_MembersInjector.create(analyticsDaemonProvider, prefDaemonProvider);
    // The cache provider must exist before the ICookClient injector on the next line captures it.
    this.provideCacheProvider =
        DoubleCheck.provider(ICookServiceModule_ProvideCacheFactory.create(builder.iCookServiceModule));
    this.iCookClientMembersInjector = ICookClient_MembersInjector.create(provideCacheProvider);
    // This injector, the search activities, CategoryActivity, FavTabActivity, VIPLandingActivity
    // and HomePageController all take the same PrefDaemon, AnalyticsDaemon and remote config
    // providers. So each of these screens receives identical singleton instances.
    this.userPagerActivityMembersInjector =
        UserPagerActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
    // AdHelper gets remote config and the PrefDaemon but no AnalyticsDaemon.
    this.adHelperMembersInjector =
        AdHelper_MembersInjector.create(firebaseRemoteConfigProvider, prefDaemonProvider);
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
    this.searchAuthorActivityMembersInjector =
        SearchAuthorActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
    this.searchResultActivityMembersInjector =
        SearchResultActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
    // VideoActivity gets remote config and the PrefDaemon only, in that order, unlike the
    // three-provider activities above.
    this.videoActivityMembersInjector =
        VideoActivity_MembersInjector.create(firebaseRemoteConfigProvider, prefDaemonProvider);
    this.categoryActivityMembersInjector =
        CategoryActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
    this.favTabActivityMembersInjector =
        FavTabActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
    // Must be assigned before the RecipeTabPagerActivity injector that follows, which is the first
    // to capture it.
    this.iCookManagerProvider =
        DoubleCheck.provider(ICookServiceModule_ProvideICookManagerFactory.create(builder.iCookServiceModule));
    // Takes five providers, the most of any activity here. Its first injection can therefore build
    // the ICookDaemon and ICookManager as well as the PrefDaemon, AnalyticsDaemon and remote
    // config.
    this.recipeTabPagerActivityMembersInjector =
        RecipeTabPagerActivity_MembersInjector.create(
            prefDaemonProvider,
            analyticsDaemonProvider,
            firebaseRemoteConfigProvider,
            iCookDaemonProvider,
            iCookManagerProvider);
    // DishFragment is the only fragment here that receives the ICookManager, along with both
    // daemons.
    this.dishFragmentMembersInjector =
        DishFragment_MembersInjector.create(
            iCookDaemonProvider, prefDaemonProvider, iCookManagerProvider, analyticsDaemonProvider);
    this.dishesFragmentMembersInjector =
        DishesFragment_MembersInjector.create(
            iCookDaemonProvider, prefDaemonProvider, analyticsDaemonProvider);
    this.userDishesFragmentMembersInjector =
        UserDishesFragment_MembersInjector.create(iCookDaemonProvider, prefDaemonProvider);
    // RecipeModel gets only the ICookDaemon; its nested RecipeViewHolder has a separate injector
    // further down with three providers.
    this.recipeModelMembersInjector = RecipeModel_MembersInjector.create(iCookDaemonProvider);
    this.commentFragmentMembersInjector =
        CommentFragment_MembersInjector.create(
            iCookDaemonProvider, prefDaemonProvider, analyticsDaemonProvider);
    this.commentsFragmentMembersInjector =
        CommentsFragment_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.userFollowerFragmentMembersInjector =
        UserFollowerFragment_MembersInjector.create(analyticsDaemonProvider);
    this.userFollowingFragmentMembersInjector =
        UserFollowingFragment_MembersInjector.create(analyticsDaemonProvider);
    this.userHistoryActivityMembersInjector =
        UserHistoryActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.adFragmentMembersInjector =
        AdFragment_MembersInjector.create(analyticsDaemonProvider, prefDaemonProvider);
    this.userRecipeFragmentMembersInjector =
        UserRecipeFragment_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.campaignFragmentMembersInjector =
        CampaignFragment_MembersInjector.create(analyticsDaemonProvider);
    this.campaignShareActivityMembersInjector =
        CampaignShareActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.dishesActivityMembersInjector =
        DishesActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.forgotPasswordFragmentMembersInjector =
        ForgotPasswordFragment_MembersInjector.create(analyticsDaemonProvider);
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(analyticsDaemonProvider, prefDaemonProvider);
    this.loginEmailFragmentMembersInjector =
        LoginEmailFragment_MembersInjector.create(
            analyticsDaemonProvider, iCookDaemonProvider, prefDaemonProvider);
    // Assigned just before the CategoryFragment injector, which is the first to capture the
    // ICookService provider.
    this.provideiCookServiceProvider =
        DoubleCheck.provider(ICookServiceModule_ProvideiCookServiceFactory.create(builder.iCookServiceModule));
    this.categoryFragmentMembersInjector =
        CategoryFragment_MembersInjector.create(
            provideiCookServiceProvider, analyticsDaemonProvider, prefDaemonProvider);
    // RecipesTabActivity receives the ICookService where several other activities receive remote
    // config.
    this.recipesTabActivityMembersInjector =
        RecipesTabActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, provideiCookServiceProvider);
    this.userProfileFragmentMembersInjector =
        UserProfileFragment_MembersInjector.create(analyticsDaemonProvider, prefDaemonProvider);
    this.vipLandingActivityMembersInjector =
        VIPLandingActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
    this.favListFragmentMembersInjector =
        FavListFragment_MembersInjector.create(analyticsDaemonProvider);
    this.vIPDialogFragmentMembersInjector =
        VIPDialogFragment_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    // View holders nested in model and adapter classes each get their own injector. Because the
    // providers are memoized, injecting many holders hands each of them the same daemons.
    this.bannerStoryViewHolderMembersInjector =
        BannerStoryModel_BannerStoryViewHolder_MembersInjector.create(
            analyticsDaemonProvider, prefDaemonProvider);
    // CaloriesViewHolder is the only view holder here that also reads remote config.
    this.caloriesViewHolderMembersInjector =
        CaloriesModel_CaloriesViewHolder_MembersInjector.create(
            analyticsDaemonProvider, prefDaemonProvider, firebaseRemoteConfigProvider);
    this.favViewHolderMembersInjector =
        FavModel_FavViewHolder_MembersInjector.create(analyticsDaemonProvider, prefDaemonProvider);
    this.searchResultViewHolderMembersInjector =
        SearchResultModel_SearchResultViewHolder_MembersInjector.create(
            analyticsDaemonProvider, prefDaemonProvider);
    this.selectionStoryViewHolderMembersInjector =
        SelectionStoryModel_SelectionStoryViewHolder_MembersInjector.create(analyticsDaemonProvider);
    this.blogViewHolderMembersInjector =
        BlogsAdapter_BlogViewHolder_MembersInjector.create(
            analyticsDaemonProvider, prefDaemonProvider);
    this.selectionItemViewHolderMembersInjector =
        SelectionAdapter_SelectionItemViewHolder_MembersInjector.create(
            analyticsDaemonProvider, prefDaemonProvider);
    // RecipeViewHolder gets the ICookDaemon, AnalyticsDaemon and PrefDaemon; RecipeModel's own
    // injector above gets only the ICookDaemon.
    this.recipeViewHolderMembersInjector =
        RecipeModel_RecipeViewHolder_MembersInjector.create(
            iCookDaemonProvider, analyticsDaemonProvider, prefDaemonProvider);
    // Placed after iCookProvider and prefDaemonProvider, which its factory takes. No injector
    // before this point captures trackerProvider, so the late position does not leave a null in
    // any of them.
    this.trackerProvider =
        DoubleCheck.provider(
            GoogleServicesModule_ProvideTrackerFactory.create(
                builder.googleServicesModule, iCookProvider, prefDaemonProvider));
    // Its factory takes the ICook provider, so iCookProvider is resolved first when this is first
    // used.
    this.firebaseAnalyticsProvider =
        DoubleCheck.provider(
            GoogleServicesModule_ProvideFirebaseAnalyticsFactory.create(
                builder.googleServicesModule, iCookProvider));
    // Both providers it takes are assigned in the two statements just above; this injector must
    // follow them.
    this.analyticsDaemonMembersInjector =
        AnalyticsDaemon_MembersInjector.create(trackerProvider, firebaseAnalyticsProvider);
    // An ICookDaemon gets the ICookService and the AnalyticsDaemon. So injectICookDaemon may build
    // the AnalyticsDaemon, and with it the ICook object, if nothing has used them yet.
    this.iCookDaemonMembersInjector =
        ICookDaemon_MembersInjector.create(provideiCookServiceProvider, analyticsDaemonProvider);
    // Must precede the PrefDaemon injector, its only reader.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            PrefManagerModule_ProvideSharedPreferencesFactory.create(
                builder.prefManagerModule, iCookProvider));
    // Links the shared objects to each other: the PrefDaemon receives the ICookDaemon,
    // AnalyticsDaemon, service, cache and remote config, all from other memoized providers. These
    // gets happen when injectPrefDaemon runs, not during construction. A PrefDaemon passed there
    // gets the same instances that other injected objects receive.
    this.prefDaemonMembersInjector =
        PrefDaemon_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideiCookServiceProvider,
            provideCacheProvider,
            analyticsDaemonProvider,
            iCookDaemonProvider,
            firebaseRemoteConfigProvider);
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.addUserInfoFilterMembersInjector =
        AddUserInfoFilter_MembersInjector.create(prefDaemonProvider);
    this.impressionTrackerHelperMembersInjector =
        ImpressionTrackerHelper_MembersInjector.create(analyticsDaemonProvider);
    // HomePageFragment receives the ICookService directly, alongside both daemons.
    this.homePageFragmentMembersInjector =
        HomePageFragment_MembersInjector.create(
            analyticsDaemonProvider, prefDaemonProvider, provideiCookServiceProvider);
    this.signupFragmentMembersInjector =
        SignupFragment_MembersInjector.create(analyticsDaemonProvider, prefDaemonProvider);
    this.userMenuControllerMembersInjector =
        UserMenuController_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    // DiscussCommentViewHolder gets the PrefDaemon, ICookDaemon and ICookManager but no
    // AnalyticsDaemon.
    this.discussCommentViewHolderMembersInjector =
        DiscussCommentModel_DiscussCommentViewHolder_MembersInjector.create(
            prefDaemonProvider, iCookDaemonProvider, iCookManagerProvider);
    this.editorRecipeListFragmentMembersInjector =
        EditorRecipeListFragment_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider);
    this.searchFavoritesFragmentMembersInjector =
        SearchFavoritesFragment_MembersInjector.create(prefDaemonProvider);
    this.userMenuFragmentMembersInjector =
        UserMenuFragment_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    // CommentsAdapter gets the ICookManager and the PrefDaemon.
    this.commentsAdapterMembersInjector =
        CommentsAdapter_MembersInjector.create(prefDaemonProvider, iCookManagerProvider);
    this.favCategoryFragmentMembersInjector =
        FavCategoryFragment_MembersInjector.create(prefDaemonProvider);
    this.menuUserViewHolderMembersInjector =
        MenuUserModel_MenuUserViewHolder_MembersInjector.create(prefDaemonProvider);
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.fCMInstanceIdServiceMembersInjector =
        FCMInstanceIdService_MembersInjector.create(prefDaemonProvider);
    // FavController gets remote config and the AnalyticsDaemon, with no PrefDaemon.
    this.favControllerMembersInjector =
        FavController_MembersInjector.create(firebaseRemoteConfigProvider, analyticsDaemonProvider);
    this.discussEmptyViewHolderMembersInjector =
        DiscussEmptyModel_DiscussEmptyViewHolder_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider);
    this.ingredientViewHolderMembersInjector =
        IngredientModel_IngredientViewHolder_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider);
    this.changeNicknameDialogFragmentMembersInjector =
        ChangeNicknameDialogFragment_MembersInjector.create(prefDaemonProvider);
    this.changeDescriptionDialogFragmentMembersInjector =
        ChangeDescriptionDialogFragment_MembersInjector.create(prefDaemonProvider);
    this.uploadAvatarServiceMembersInjector =
        UploadAvatarService_MembersInjector.create(prefDaemonProvider);
    this.uploadActivityMembersInjector =
        UploadActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.recipeReaderIngredientsFragmentMembersInjector =
        RecipeReaderIngredientsFragment_MembersInjector.create(prefDaemonProvider);
    this.campaignShareFragmentMembersInjector =
        CampaignShareFragment_MembersInjector.create(analyticsDaemonProvider);
    // Captures only the ICookDaemon provider. Injecting an ICookManager can therefore trigger
    // construction of the ICookDaemon if no earlier injection has.
    this.iCookManagerMembersInjector =
        ICookManager_MembersInjector.create(iCookDaemonProvider);
    this.recipeGridFragmentMembersInjector =
        RecipeGridFragment_MembersInjector.create(analyticsDaemonProvider);
    this.brandsFragmentMembersInjector =
        BrandsFragment_MembersInjector.create(analyticsDaemonProvider);
    this.commentsActivityMembersInjector =
        CommentsActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.editorRecipeListActivityMembersInjector =
        EditorRecipeListActivity_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider);
    this.shoppingFragmentMembersInjector =
        ShoppingFragment_MembersInjector.create(analyticsDaemonProvider);
    this.userHistoryFragmentMembersInjector =
        UserHistoryFragment_MembersInjector.create(analyticsDaemonProvider);
    this.editorRecipesAdapterMembersInjector =
        EditorRecipesAdapter_MembersInjector.create(analyticsDaemonProvider);
    this.notificationSettingsFragmentMembersInjector =
        NotificationSettingsFragment_MembersInjector.create(analyticsDaemonProvider);
    this.subscriptionFragmentMembersInjector =
        SubscriptionFragment_MembersInjector.create(analyticsDaemonProvider);
    this.editorNewRecipeActivityMembersInjector =
        EditorNewRecipeActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    // Fills BaseActivity's fields from the PrefDaemon and AnalyticsDaemon. An object passed to
    // another inject method instead receives that method's set of providers.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(prefDaemonProvider, analyticsDaemonProvider);
    this.iCookIntroActivityMembersInjector =
        ICookIntroActivity_MembersInjector.create(analyticsDaemonProvider);
    this.errorFragmentMembersInjector =
        ErrorFragment_MembersInjector.create(prefDaemonProvider);
    this.searchResultFragmentMembersInjector =
        SearchResultFragment_MembersInjector.create(analyticsDaemonProvider, prefDaemonProvider);
    // Last statement of initialize; it uses the same three providers as the three-provider
    // activity injectors above.
    this.homePageControllerMembersInjector =
        HomePageController_MembersInjector.create(
            prefDaemonProvider, analyticsDaemonProvider, firebaseRemoteConfigProvider);
  }

  /**
   * Creates the last five injectors. It reads providers that initialize assigns, which is why the
   * constructor calls it second.
   */
  private void initializeInjector(final Builder builder) {
    // PurchaseUtils gets only the ICookDaemon.
    this.purchaseUtilsMembersInjector =
        PurchaseUtils_MembersInjector.create(iCookDaemonProvider);
    // Needs the AnalyticsDaemon and PrefDaemon providers, both set during initialize.
    this.phoneVerificationPromoFragmentMembersInjector =
        PhoneVerificationPromoFragment_MembersInjector.create(
            analyticsDaemonProvider, prefDaemonProvider);
    // RecipeRestorationTracker gets only the PrefDaemon.
    this.recipeRestorationTrackerMembersInjector =
        RecipeRestorationTracker_MembersInjector.create(prefDaemonProvider);
    this.hybridFragmentMembersInjector =
        HybridFragment_MembersInjector.create(prefDaemonProvider);
    // UploadCoverService, like UploadAvatarService above, receives only the PrefDaemon.
    this.uploadCoverServiceMembersInjector =
        UploadCoverService_MembersInjector.create(prefDaemonProvider);
  }

  /**
   * Each inject method fills fields on an object the caller already built, here a FavFragment, by
   * passing it to the matching injector. The object is not created, kept or returned. Calling it
   * again sets the fields again from the same memoized singletons.
   */
  @Override
  public void injectFavFragment(FavFragment favFragment) {
    favFragmentMembersInjector.injectMembers(favFragment);
  }

  @Override
  public void injectRecipeAdapter(RecipeAdapter recipeAdapter) {
    recipeAdapterMembersInjector.injectMembers(recipeAdapter);
  }

  @Override
  public void injectRecipeGridAdapter(RecipeGridAdapter recipeGridAdapter) {
    recipeGridAdapterMembersInjector.injectMembers(recipeGridAdapter);
  }

  @Override
  public void injectCategoryAdapter(CategoryAdapter categoryAdapter) {
    categoryAdapterMembersInjector.injectMembers(categoryAdapter);
  }

  /**
   * Fills an ICook with the AnalyticsDaemon and PrefDaemon. Both are made from iCookProvider's
   * instance, which is resolved on the first such get.
   */
  @Override
  public void injectICook(ICook iCook) {
    iCookMembersInjector.injectMembers(iCook);
  }

  /**
   * Passes the client to the injector that holds the shared Cache provider. So every ICookClient
   * injected through one component gets the same Cache.
   */
  @Override
  public void injectICookClient(ICookClient iCookApiClient) {
    iCookClientMembersInjector.injectMembers(iCookApiClient);
  }

  @Override
  public void injectUserPagerActivity(UserPagerActivity userPagerActivity) {
    userPagerActivityMembersInjector.injectMembers(userPagerActivity);
  }

  @Override
  public void injectAdHelper(AdHelper adHelper) {
    adHelperMembersInjector.injectMembers(adHelper);
  }

  @Override
  public void injectSearchActivity(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void injectSearchAuthorActivity(SearchAuthorActivity searchAuthorActivity) {
    searchAuthorActivityMembersInjector.injectMembers(searchAuthorActivity);
  }

  @Override
  public void injectSearchResultActivity(SearchResultActivity searchResultActivity) {
    searchResultActivityMembersInjector.injectMembers(searchResultActivity);
  }

  @Override
  public void injectVideoActivity(VideoActivity videoActivity) {
    videoActivityMembersInjector.injectMembers(videoActivity);
  }

  @Override
  public void injectCategoryActivity(CategoryActivity categoryActivity) {
    categoryActivityMembersInjector.injectMembers(categoryActivity);
  }

  @Override
  public void injectFavTabActivity(FavTabActivity favTabActivity) {
    favTabActivityMembersInjector.injectMembers(favTabActivity);
  }

  /**
   * Its first call can resolve up to five providers and build any of them not yet made, including
   * the ICookManager.
   */
  @Override
  public void injectRecipeTabPagerActivity(RecipeTabPagerActivity recipeTabPagerActivity) {
    recipeTabPagerActivityMembersInjector.injectMembers(recipeTabPagerActivity);
  }

  /**
   * The DishFragment injector resolves four providers here, including the ICookManager.
   */
  @Override
  public void injectDishFragment(DishFragment dishFragment) {
    dishFragmentMembersInjector.injectMembers(dishFragment);
  }

  @Override
  public void injectDishesFragment(DishesFragment dishesFragment) {
    dishesFragmentMembersInjector.injectMembers(dishesFragment);
  }

  @Override
  public void injectUserDishesFragment(UserDishesFragment userDishesFragment) {
    userDishesFragmentMembersInjector.injectMembers(userDishesFragment);
  }

  @Override
  public void injectRecipeModel(RecipeModel recipeModel) {
    recipeModelMembersInjector.injectMembers(recipeModel);
  }

  @Override
  public void injectCommentFragment(CommentFragment commentFragment) {
    commentFragmentMembersInjector.injectMembers(commentFragment);
  }

  @Override
  public void injectCommentsFragment(CommentsFragment commentsFragment) {
    commentsFragmentMembersInjector.injectMembers(commentsFragment);
  }

  @Override
  public void injectUserFollowerFragment(UserFollowerFragment userFollowerFragment) {
    userFollowerFragmentMembersInjector.injectMembers(userFollowerFragment);
  }

  @Override
  public void injectUserFollowingFragment(UserFollowingFragment userFollowingFragment) {
    userFollowingFragmentMembersInjector.injectMembers(userFollowingFragment);
  }

  @Override
  public void injectUserHistoryActivity(UserHistoryActivity userHistoryActivity) {
    userHistoryActivityMembersInjector.injectMembers(userHistoryActivity);
  }

  @Override
  public void injectAdFragment(AdFragment adFragment) {
    adFragmentMembersInjector.injectMembers(adFragment);
  }

  @Override
  public void injectUserRecipeFragment(UserRecipeFragment userRecipeFragment) {
    userRecipeFragmentMembersInjector.injectMembers(userRecipeFragment);
  }

  @Override
  public void injectCampaignFragment(CampaignFragment campaignFragment) {
    campaignFragmentMembersInjector.injectMembers(campaignFragment);
  }

  @Override
  public void injectCampaignShareActivity(CampaignShareActivity campaignShareActivity) {
    campaignShareActivityMembersInjector.injectMembers(campaignShareActivity);
  }

  @Override
  public void injectDishesActivity(DishesActivity dishesActivity) {
    dishesActivityMembersInjector.injectMembers(dishesActivity);
  }

  @Override
  public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
    forgotPasswordFragmentMembersInjector.injectMembers(forgotPasswordFragment);
  }

  @Override
  public void injectLoginFragment(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void injectLoginEmailFragment(LoginEmailFragment loginEmailFragment) {
    loginEmailFragmentMembersInjector.injectMembers(loginEmailFragment);
  }

  /**
   * CategoryFragment receives the ICookService here; that service may first be built in this call.
   */
  @Override
  public void injectCategoryFragment(CategoryFragment categoryFragment) {
    categoryFragmentMembersInjector.injectMembers(categoryFragment);
  }

  @Override
  public void injectRecipesTabActivity(RecipesTabActivity recipesTabActivity) {
    recipesTabActivityMembersInjector.injectMembers(recipesTabActivity);
  }

  @Override
  public void injectUserProfileFragment(UserProfileFragment userProfileFragment) {
    userProfileFragmentMembersInjector.injectMembers(userProfileFragment);
  }

  @Override
  public void injectVIPLandingActivity(VIPLandingActivity vIPLandingActivity) {
    vipLandingActivityMembersInjector.injectMembers(vIPLandingActivity);
  }

  @Override
  public void injectFavListFragment(FavListFragment favListFragment) {
    favListFragmentMembersInjector.injectMembers(favListFragment);
  }

  @Override
  public void injectVIPDialogFragment(VIPDialogFragment vIPDialogFragment) {
    vIPDialogFragmentMembersInjector.injectMembers(vIPDialogFragment);
  }

  /**
   * Called once per holder. Every holder injected through one component gets the same
   * AnalyticsDaemon and PrefDaemon.
   */
  @Override
  public void injectBannerStoryViewHolder(BannerStoryModel.BannerStoryViewHolder bannerStoryViewHolder) {
    bannerStoryViewHolderMembersInjector.injectMembers(bannerStoryViewHolder);
  }

  @Override
  public void injectCaloriesViewHolder(CaloriesModel.CaloriesViewHolder caloriesViewHolder) {
    caloriesViewHolderMembersInjector.injectMembers(caloriesViewHolder);
  }

  @Override
  public void injectFavViewHolder(FavModel.FavViewHolder favViewHolder) {
    favViewHolderMembersInjector.injectMembers(favViewHolder);
  }

  @Override
  public void injectSearchResultViewHolder(SearchResultModel.SearchResultViewHolder searchResultViewHolder) {
    searchResultViewHolderMembersInjector.injectMembers(searchResultViewHolder);
  }

  @Override
  public void injectSelectionStoryViewHolder(SelectionStoryModel.SelectionStoryViewHolder selectionStoryViewHolder) {
    selectionStoryViewHolderMembersInjector.injectMembers(selectionStoryViewHolder);
  }

  @Override
  public void injectBlogViewHolder(BlogsAdapter.BlogViewHolder blogViewHolder) {
    blogViewHolderMembersInjector.injectMembers(blogViewHolder);
  }

  @Override
  public void injectSelectionItemViewHolder(SelectionAdapter.SelectionItemViewHolder selectionItemViewHolder) {
    selectionItemViewHolderMembersInjector.injectMembers(selectionItemViewHolder);
  }

  /**
   * Fills a RecipeViewHolder, separate from injectRecipeModel, which fills the enclosing model
   * with the ICookDaemon only.
   */
  @Override
  public void injectRecipeViewHolder(RecipeModel.RecipeViewHolder recipeViewHolder) {
    recipeViewHolderMembersInjector.injectMembers(recipeViewHolder);
  }

  /**
   * The only place in this class that gives an AnalyticsDaemon its Tracker and FirebaseAnalytics.
   * The Tracker's first get also resolves iCookProvider and prefDaemonProvider.
   */
  @Override
  public void injectAnalyticsDaemon(AnalyticsDaemon analyticsDaemon) {
    analyticsDaemonMembersInjector.injectMembers(analyticsDaemon);
  }

  /**
   * Gives an ICookDaemon the ICookService and the AnalyticsDaemon; either may be built here on
   * first use.
   */
  @Override
  public void injectICookDaemon(ICookDaemon iCookDaemon) {
    iCookDaemonMembersInjector.injectMembers(iCookDaemon);
  }

  /**
   * The first call may build SharedPreferences, the ICookService, the Cache, both daemons and
   * remote config. Later calls reuse all of them.
   */
  @Override
  public void injectPrefDaemon(PrefDaemon prefDaemon) {
    prefDaemonMembersInjector.injectMembers(prefDaemon);
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void injectAddUserInfoFilter(AddUserInfoFilter addUserInfoFilter) {
    addUserInfoFilterMembersInjector.injectMembers(addUserInfoFilter);
  }

  @Override
  public void injectImpressionTrackerHelper(ImpressionTrackerHelper impressionTrackerHelper) {
    impressionTrackerHelperMembersInjector.injectMembers(impressionTrackerHelper);
  }

  @Override
  public void injectHomePageFragment(HomePageFragment homePageFragment) {
    homePageFragmentMembersInjector.injectMembers(homePageFragment);
  }

  @Override
  public void injectSignupFragment(SignupFragment signupFragment) {
    signupFragmentMembersInjector.injectMembers(signupFragment);
  }

  @Override
  public void injectUserMenuController(UserMenuController userMenuController) {
    userMenuControllerMembersInjector.injectMembers(userMenuController);
  }

  @Override
  public void injectDiscussCommentViewHolder(DiscussCommentModel.DiscussCommentViewHolder discussCommentViewHolder) {
    discussCommentViewHolderMembersInjector.injectMembers(discussCommentViewHolder);
  }

  @Override
  public void injectEditorRecipeListFragment(EditorRecipeListFragment editorRecipeListFragment) {
    editorRecipeListFragmentMembersInjector.injectMembers(editorRecipeListFragment);
  }

  @Override
  public void injectSearchFavoritesFragment(SearchFavoritesFragment searchFavoritesFragment) {
    searchFavoritesFragmentMembersInjector.injectMembers(searchFavoritesFragment);
  }

  @Override
  public void injectUserMenuFragment(UserMenuFragment userMenuFragment) {
    userMenuFragmentMembersInjector.injectMembers(userMenuFragment);
  }

  /**
   * Fills a CommentsAdapter with the PrefDaemon and the ICookManager.
   */
  @Override
  public void injectCommentsAdapter(CommentsAdapter commentsAdapter) {
    commentsAdapterMembersInjector.injectMembers(commentsAdapter);
  }

  @Override
  public void injectFavCategoryFragment(FavCategoryFragment favCategoryFragment) {
    favCategoryFragmentMembersInjector.injectMembers(favCategoryFragment);
  }

  @Override
  public void injectMenuUserViewHolder(MenuUserModel.MenuUserViewHolder menuUserViewHolder) {
    menuUserViewHolderMembersInjector.injectMembers(menuUserViewHolder);
  }

  @Override
  public void injectSettingsFragment(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void injectFCMInstanceIdService(FCMInstanceIdService fCMInstanceIdService) {
    fCMInstanceIdServiceMembersInjector.injectMembers(fCMInstanceIdService);
  }

  /**
   * FavController gets remote config and the AnalyticsDaemon through this call.
   */
  @Override
  public void injectFavController(FavController favController) {
    favControllerMembersInjector.injectMembers(favController);
  }

  @Override
  public void injectDiscussEmptyViewHolder(DiscussEmptyModel.DiscussEmptyViewHolder discussEmptyViewHolder) {
    discussEmptyViewHolderMembersInjector.injectMembers(discussEmptyViewHolder);
  }

  @Override
  public void injectIngredientViewHolder(IngredientModel.IngredientViewHolder ingredientViewHolder) {
    ingredientViewHolderMembersInjector.injectMembers(ingredientViewHolder);
  }

  @Override
  public void injectChangeNicknameDialogFragment(
      ChangeNicknameDialogFragment changeNicknameDialogFragment) {
    changeNicknameDialogFragmentMembersInjector.injectMembers(changeNicknameDialogFragment);
  }

  @Override
  public void injectChangeDescriptionDialogFragment(
      ChangeDescriptionDialogFragment changeDescriptionDialogFragment) {
    changeDescriptionDialogFragmentMembersInjector.injectMembers(changeDescriptionDialogFragment);
  }

  @Override
  public void injectUploadAvatarService(UploadAvatarService uploadAvatarService) {
    uploadAvatarServiceMembersInjector.injectMembers(uploadAvatarService);
  }

  @Override
  public void injectUploadActivity(UploadActivity uploadActivity) {
    uploadActivityMembersInjector.injectMembers(uploadActivity);
  }

  @Override
  public void injectRecipeReaderIngredientsFragment(
      RecipeReaderIngredientsFragment recipeReaderIngredientsFragment) {
    recipeReaderIngredientsFragmentMembersInjector.injectMembers(recipeReaderIngredientsFragment);
  }

  @Override
  public void injectCampaignShareFragment(CampaignShareFragment campaignShareFragment) {
    campaignShareFragmentMembersInjector.injectMembers(campaignShareFragment);
  }

  /**
   * Fills an ICookManager with the ICookDaemon. Getting an ICookManager from iCookManagerProvider
   * does not run this injector within this class.
   */
  @Override
  public void injectICookManager(ICookManager iCookManager) {
    iCookManagerMembersInjector.injectMembers(iCookManager);
  }

  @Override
  public void injectRecipeGridFragment(RecipeGridFragment recipeGridFragment) {
    recipeGridFragmentMembersInjector.injectMembers(recipeGridFragment);
  }

  @Override
  public void injectBrandsFragment(BrandsFragment brandsFragment) {
    brandsFragmentMembersInjector.injectMembers(brandsFragment);
  }

  @Override
  public void injectCommentsActivity(CommentsActivity commentsActivity) {
    commentsActivityMembersInjector.injectMembers(commentsActivity);
  }

  @Override
  public void injectEditorRecipeListActivity(
      EditorRecipeListActivity editorRecipeListActivity) {
    editorRecipeListActivityMembersInjector.injectMembers(editorRecipeListActivity);
  }

  @Override
  public void injectShoppingFragment(ShoppingFragment shoppingFragment) {
    shoppingFragmentMembersInjector.injectMembers(shoppingFragment);
  }

  @Override
  public void injectUserHistoryFragment(UserHistoryFragment userHistoryFragment) {
    userHistoryFragmentMembersInjector.injectMembers(userHistoryFragment);
  }

  @Override
  public void injectEditorRecipesAdapter(EditorRecipesAdapter editorRecipesAdapter) {
    editorRecipesAdapterMembersInjector.injectMembers(editorRecipesAdapter);
  }

  @Override
  public void injectNotificationSettingsFragment(
      NotificationSettingsFragment notificationSettingsFragment) {
    notificationSettingsFragmentMembersInjector.injectMembers(notificationSettingsFragment);
  }

  @Override
  public void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment) {
    subscriptionFragmentMembersInjector.injectMembers(subscriptionFragment);
  }

  @Override
  public void injectEditorNewRecipeActivity(EditorNewRecipeActivity editorNewRecipeActivity) {
    editorNewRecipeActivityMembersInjector.injectMembers(editorNewRecipeActivity);
  }

  /**
   * Uses BaseActivity's own injector, which supplies only the PrefDaemon and AnalyticsDaemon.
   */
  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void injectICookIntroActivity(ICookIntroActivity iCookIntroActivity) {
    iCookIntroActivityMembersInjector.injectMembers(iCookIntroActivity);
  }

  @Override
  public void injectErrorFragment(ErrorFragment errorFragment) {
    errorFragmentMembersInjector.injectMembers(errorFragment);
  }

  @Override
  public void injectSearchResultFragment(SearchResultFragment searchResultFragment) {
    searchResultFragmentMembersInjector.injectMembers(searchResultFragment);
  }

  @Override
  public void injectHomePageController(HomePageController homePageController) {
    homePageControllerMembersInjector.injectMembers(homePageController);
  }

  /**
   * Uses one of the injectors that initializeInjector assigns, so it depends on the constructor
   * having run both setup methods.
   */
  @Override
  public void injectPurchaseUtils(PurchaseUtils purchaseUtils) {
    purchaseUtilsMembersInjector.injectMembers(purchaseUtils);
  }

  @Override
  public void injectPhoneVerificationPromoFragment(
      PhoneVerificationPromoFragment phoneVerificationPromoFragment) {
    phoneVerificationPromoFragmentMembersInjector.injectMembers(phoneVerificationPromoFragment);
  }

  @Override
  public void injectRecipeRestorationTracker(RecipeRestorationTracker recipeRestorationTracker) {
    recipeRestorationTrackerMembersInjector.injectMembers(recipeRestorationTracker);
  }

  @Override
  public void injectHybridFragment(HybridFragment hybridFragment) {
    hybridFragmentMembersInjector.injectMembers(hybridFragment);
  }

  /**
   * Last inject method. It fills an UploadCoverService with the shared PrefDaemon.
   */
  @Override
  public void injectUploadCoverService(UploadCoverService uploadCoverService) {
    uploadCoverServiceMembersInjector.injectMembers(uploadCoverService);
  }

  /**
   * Collects the three modules. Only the service module is required; build creates the other two
   * with their no-argument constructors when they are not set.
   */
  public static final class Builder {
    /**
     * Required. It stays null until setCookServiceModule is called, and build throws if it is
     * still null.
     */
    private ICookServiceModule iCookServiceModule;

    /**
     * Optional; build fills it with a new GoogleServicesModule when it is not set.
     */
    private GoogleServicesModule googleServicesModule;

    /**
     * Optional; build fills it with a new PrefManagerModule when it is not set.
     */
    private PrefManagerModule prefManagerModule;
    
    /**
     * Private, so builder is the only way to obtain a Builder.
     */
    private Builder() {  
    }
    
    /**
     * Checks and defaults the modules, then constructs the component. Defaults are written back
     * into the builder fields, so a second build on the same Builder reuses those module objects.
     * Each component still has its own memoized providers, so two components from one Builder each
     * build their own singletons.
     */
    public ICook.ICookComponent build() {  
      if(iCookServiceModule == null) {
        // Fails before anything is constructed. The message names the module class by canonical
        // name.
        throw new IllegalStateException(ICookServiceModule.class.getCanonicalName() + " must be set");
      }
      if (googleServicesModule == null) {
        // Default instance created with the no-argument constructor when the caller set none.
        googleServicesModule = new GoogleServicesModule();
      }
      if (prefManagerModule == null) {
        prefManagerModule = new PrefManagerModule();
      }
      // By now all three module fields are non-null, which the constructor and initialize rely on
      // when they read them.
      return new DaggerICook_ICookComponent(this);
    }
    
    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module. A later call
     * replaces an earlier value, and the builder is returned for chaining.
     */
    public Builder setGoogleServicesModule(GoogleServicesModule googleServicesModule) {
      this.googleServicesModule = Preconditions.checkNotNull(googleServicesModule);
      return this;
    }
    
    /**
     * The setter's name differs from the module type's name. It is the only way to supply the
     * required service module, and null is rejected here.
     */
    public Builder setCookServiceModule(ICookServiceModule iCookServiceModule) {
      this.iCookServiceModule = Preconditions.checkNotNull(iCookServiceModule);
      return this;
    }
    
    /**
     * Rejects null the same way. Without this call, build supplies a default PrefManagerModule.
     */
    public Builder setPrefManagerModule(PrefManagerModule prefManagerModule) {
      this.prefManagerModule = Preconditions.checkNotNull(prefManagerModule);
      return this;
    }
  }
}
