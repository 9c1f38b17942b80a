/*
 * Builds one dependency per call for Koin definitions, choosing what to build by the index fixed
 * at construction. Koin calls invoke with the resolving scope and the parameters given at lookup.
 * Some branches construct objects directly, some pass the scope's Android context, and others
 * resolve their own inputs from that scope, so those inputs must be resolvable there when invoke
 * runs.
 */
package app.koin.definitions

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* KOIN DEFINITIONS
 *
 * Holds the definition functions of the app's Koin modules; the index
 * chosen at construction selects which definition this instance builds.
 */
class ModuleDefinition(val index: Int): Function2<Scope, ParametersHolder, Any?> {
  override fun invoke(scope: Scope, holder: ParametersHolder): Any? {
    // Any index without its own branch, including negative ones and ones above 28, reaches the
    // else branch.
    return when (index) {
      0 -> {
        com.dalnorix.icook.utils.EventBus<Any>()
      }
      1 -> {
        com.dalnorix.icook.utils.LikeStringUtils(
          scope.androidContext()
        )
      }
      2 -> {
        com.dalnorix.icook.vip.VIPPagesStringUtil(
          scope.androidContext()
        )
      }
      3 -> {
          com.dalnorix.icook.error.errorpage.ErrorViewModel()
      }
      4 -> {
        com.dalnorix.icook.utils.AlarmManagerUtils(
          scope.androidContext()
        )
      }
      5 -> {
        com.dalnorix.icook.upload.UploadRepository()
      }
      6 -> {
        com.dalnorix.icook.database.DatabaseMigrationManager(
          scope.androidContext()
        )
      }
      7 -> {
        com.dalnorix.icook.database.DatabaseInitializer(
          scope.get<com.dalnorix.icook.ICook>()
        )
      }
      8 -> {
        // The migration manager comes from the scope, where index 6 can supply it, and builds the
        // database instance.
        scope.get<com.dalnorix.icook.database.DatabaseMigrationManager>().buildDatabase()
      }
      9 -> {
        // Indices 9 to 14 each resolve the database, which index 8 can build, and return one of
        // its DAOs.
        scope.get<com.dalnorix.icook.ICookDatabase>().keywordRecipeDao
      }
      10 -> {
        scope.get<com.dalnorix.icook.ICookDatabase>().shoppingListItemDao
      }
      11 -> {
        scope.get<com.dalnorix.icook.ICookDatabase>().recipeFollowHintDao
      }
      12 -> {
        scope.get<com.dalnorix.icook.ICookDatabase>().guestSavedRecipeDao
      }
      13 -> {
        scope.get<com.dalnorix.icook.ICookDatabase>().keywordIngredientDao
      }
      14 -> {
        scope.get<com.dalnorix.icook.ICookDatabase>().mealPlanDishHintDao
      }
      15 -> {
        com.dalnorix.icook.dish.data.DishRepository()
      }
      16 -> {
        com.dalnorix.icook.dish.DishVM()
      }
      17 -> {
        com.dalnorix.icook.dish.DishEditorVM()
      }
      18 -> {
        com.dalnorix.icook.dish.ReferenceRecipeSelectorVM()
      }
      19 -> {
        com.dalnorix.icook.dish.DishFeedVM()
      }
      20 -> {
        com.dalnorix.icook.feed.FeedVM()
      }
      21 -> {
        com.dalnorix.icook.feed.FeedRepository()
      }
      23 -> {
        com.dalnorix.icook.billing.BillingRepository()
      }
      24 -> {
        com.dalnorix.icook.billing.BillingVM()
      }
      25 -> {
        // The cast throws ClassCastException if the scope's Android context is not an ICook
        // instance.
        val application = scope.androidContext() as com.dalnorix.icook.ICook
        val remoteConfig = scope.get<com.google.firebase.remoteconfig.FirebaseRemoteConfig>()
        val daemon = scope.get<com.dalnorix.icook.analytic.AnalyticsDaemon>()
        com.dalnorix.icook.billing.BillingClientLifecycle(
          application,
          remoteConfig,
          daemon
        )
      }
      26 -> {
        com.dalnorix.icook.history.HistoryVM()
      }
      27 -> {
        com.dalnorix.icook.history.HistoryRepo()
      }
      28 -> {
          com.dalnorix.icook.main.MainVM(
            holder.get<com.dalnorix.icook.util.Policy>(0),
            holder.get<com.dalnorix.icook.main.MainVMData>(1)
        )
      }
      else -> {
        com.dalnorix.icook.market.MarketTabVM()
      }
    }
  }
}
