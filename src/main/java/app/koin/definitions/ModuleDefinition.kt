package app.koin.definitions

import callbacks.FailureLogger
import com.facebook.imagepipeline.cache.c_2
import com.google.firebase.concurrent.FirebaseExecutors
import com.dalnorix.icook.R
import org.json.JSONException
import org.koin.android.ext.koin.b
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* KOIN DEFINITIONS
 *
 * Holds the definition functions of the app's Koin modules; the index
 * chosen at construction selects which definition this instance builds.
 */
class ModuleDefinition(val index: Int): Function2<Scope, ParametersHolder, Any?> {
  override fun invoke(scope: Scope, holder: ParametersHolder): Any? {
    // The index picks which object to build. Any index not listed, including negatives and values
    // above 28, builds MarketTabVM.
    return when (index) {
      0 -> {
        val module = com.dalnorix.icook.injection.commonModule
        com.dalnorix.icook.utils.EventBus<Any>()
      }
      1 -> {
        val module = com.dalnorix.icook.injection.commonModule
        com.dalnorix.icook.utils.LikeStringUtils(
          scope.b()
        )
      }
      2 -> {
        val module = com.dalnorix.icook.injection.commonModule
        com.dalnorix.icook.vip.VIPPagesStringUtil(
          scope.b()
        )
      }
      3 -> {
        val module = com.dalnorix.icook.injection.commonModule
          com.dalnorix.icook.error.errorpage.ErrorViewModel()
      }
      4 -> {
        val module = com.dalnorix.icook.injection.commonModule
        com.dalnorix.icook.utils.AlarmManagerUtils(
          scope.b()
        )
      }
      5 -> {
        val module = com.dalnorix.icook.injection.commonModule
        com.dalnorix.icook.upload.UploadRepository()
      }
      6 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        com.dalnorix.icook.database.DatabaseMigrationManager(
          scope.b()
        )
      }
      7 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        // Only the ICook application type is accepted here. Resolution fails if no ICook
        // definition exists.
        com.dalnorix.icook.database.DatabaseInitializer(
          scope.a<com.dalnorix.icook.ICook>(null, com.dalnorix.icook.ICook::class, null)
        )
      }
      8 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        // The database is built through the migration manager resolved from scope, so it comes
        // from definition 6 rather than direct construction.
        scope.a<com.dalnorix.icook.database.DatabaseMigrationManager>(null, com.dalnorix.icook.database.DatabaseMigrationManager::class, null).buildDatabase()
      }
      9 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        // Each DAO definition resolves ICookDatabase from scope, which is definition 8, and
        // exposes one of its DAOs.
        scope.a<com.dalnorix.icook.ICookDatabase>(null, com.dalnorix.icook.ICookDatabase::class, null).keywordRecipeDao
      }
      10 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        scope.a<com.dalnorix.icook.ICookDatabase>(null, com.dalnorix.icook.ICookDatabase::class, null).shoppingListItemDao
      }
      11 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        scope.a<com.dalnorix.icook.ICookDatabase>(null, com.dalnorix.icook.ICookDatabase::class, null).recipeFollowHintDao
      }
      12 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        scope.a<com.dalnorix.icook.ICookDatabase>(null, com.dalnorix.icook.ICookDatabase::class, null).guestSavedRecipeDao
      }
      13 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        scope.a<com.dalnorix.icook.ICookDatabase>(null, com.dalnorix.icook.ICookDatabase::class, null).keywordIngredientDao
      }
      14 -> {
        val module = com.dalnorix.icook.injection.databaseModule
        scope.a<com.dalnorix.icook.ICookDatabase>(null, com.dalnorix.icook.ICookDatabase::class, null).mealPlanDishHintDao
      }
      15 -> {
        val module = com.dalnorix.icook.injection.dishModule
        com.dalnorix.icook.dish.data.DishRepository()
      }
      16 -> {
        val module = com.dalnorix.icook.injection.dishModule
        com.dalnorix.icook.dish.DishVM()
      }
      17 -> {
        val module = com.dalnorix.icook.injection.dishModule
        com.dalnorix.icook.dish.DishEditorVM()
      }
      18 -> {
        val module = com.dalnorix.icook.injection.dishModule
        com.dalnorix.icook.dish.ReferenceRecipeSelectorVM()
      }
      19 -> {
        val module = com.dalnorix.icook.injection.dishModule
        com.dalnorix.icook.dish.DishFeedVM()
      }
      20 -> {
        val module = com.dalnorix.icook.injection.feedModule
        com.dalnorix.icook.feed.FeedVM()
      }
      21 -> {
        val module = com.dalnorix.icook.injection.feedModule
        com.dalnorix.icook.feed.FeedRepository()
      }
      22 -> {
        val module = com.dalnorix.icook.injection.googleServiceModule
        val config =
          com.google.firebase.FirebaseApp.getInstance().get(com.google.firebase.remoteconfig.RemoteConfigComponent::class.java).get("firebase")
        val defaultsBuilder = com.google.firebase.remoteconfig.internal.ConfigContainer.newBuilder()
        // Runs on a task, so the settings build happens off this call and is not awaited here.
        com.google.android.gms.tasks.Tasks.call(config.c, c_2(8, config, com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build()))
        val context = config.a
        val emptyDefaults = java.util.HashMap<String, String>()
        // Read the <entry><key/><value/></entry> pairs of the defaults XML
        try {
          val resourceId = R.xml.remote_config_defaults
          val resources = context.resources
          // With no resources, nothing is parsed and the defaults map stays empty.
          if (resources == null) {
            android.util.Log.e(
              "FirebaseRemoteConfig",
              "Could not find the resources of the current context while trying to set defaults from an XML."
            )
          } else {
            val parser = resources.getXml(resourceId)
              var currentKey: String? = null
              var currentValue: String? = null
              var currentTag: String? = null
              var eventType = parser.eventType
              // Pull-parser event codes: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4 TEXT. The
              // loop runs until the end of the document.
              while (eventType != 1) {
                if (eventType == 2) {
                  currentTag = parser.name
                } else if (eventType == 3) {
                  if ("entry" == parser.name) {
                    // An entry missing its key or its value is dropped with a warning, and parsing
                    // goes on.
                    if (currentKey != null && currentValue != null) {
                      emptyDefaults[currentKey] = currentValue
                    } else {
                      android.util.Log.w(
                        "FirebaseRemoteConfig",
                        "An entry in the defaults XML has an invalid key and/or value tag."
                      )
                    }
                    // Reset after every entry so a key from one entry never pairs with a value
                    // from the next.
                    currentKey = null
                    currentValue = null
                  }
                  // Clearing the tag on any end tag makes whitespace text between elements skip
                  // the key/value branch.
                  currentTag = null
                } else if (eventType == 4 && currentTag != null) {
                  val tag = currentTag
                  when {
                    // The hash check only narrows the match. The string comparison decides, so a
                    // colliding tag name cannot be taken as "key" or "value".
                    tag.hashCode() == 106079 && tag == "key" -> currentKey = parser.text
                    tag.hashCode() == 111972721 && tag == "value" -> currentValue = parser.text
                    else -> android.util.Log.w(
                      "FirebaseRemoteConfig",
                      "Encountered an unexpected tag while parsing the defaults XML."
                    )
                  }
                }
                eventType = parser.next()
              }
          }
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
          android.util.Log.e(
            "FirebaseRemoteConfig",
            "Encountered an error while parsing the defaults XML file.",
            e
          )
        } catch (e: java.io.IOException) {
          android.util.Log.e(
            "FirebaseRemoteConfig",
            "Encountered an error while parsing the defaults XML file.",
            e
          )
        }
        // Whether or not the defaults map converts to JSON, this definition returns the same
        // remote config instance.
        try {
          defaultsBuilder.a = org.json.JSONObject(emptyDefaults)
          config.f.d(defaultsBuilder.build())
            .onSuccessTask(FirebaseExecutors.directExecutor(), FailureLogger(1))
          config
        } catch (e: JSONException) {
          android.util.Log.e(
            "FirebaseRemoteConfig",
            "The provided defaults map could not be processed.",
            e
          )
          com.google.android.gms.tasks.Tasks.forResult(null)
          config
        }
      }
      23 -> {
        val module = com.dalnorix.icook.injection.googleServiceModule
        com.dalnorix.icook.billing.BillingRepository()
      }
      24 -> {
        val module = com.dalnorix.icook.injection.googleServiceModule
        com.dalnorix.icook.billing.BillingVM()
      }
      25 -> {
        val module = com.dalnorix.icook.injection.googleServiceModule
        // Throws ClassCastException if the resolved object is not the ICook application.
        val application = scope.b() as com.dalnorix.icook.ICook
        val remoteConfig = scope.a<com.google.firebase.remoteconfig.FirebaseRemoteConfig>(
          null,
          com.google.firebase.remoteconfig.FirebaseRemoteConfig::class,
          null
        )
        val daemon = scope.a<com.dalnorix.icook.analytic.AnalyticsDaemon>(
          null,
          com.dalnorix.icook.analytic.AnalyticsDaemon::class,
          null
        )
        // Needs FirebaseRemoteConfig and AnalyticsDaemon definitions in the same graph. Remote
        // config comes from definition 22.
        com.dalnorix.icook.billing.BillingClientLifecycle(
          application,
          remoteConfig,
          daemon
        )
      }
      26 -> {
        val module = com.dalnorix.icook.injection.historyModule
        com.dalnorix.icook.history.HistoryVM()
      }
      27 -> {
        val module = com.dalnorix.icook.injection.historyModule
        com.dalnorix.icook.history.HistoryRepo()
      }
      28 -> {
          val module = com.dalnorix.icook.injection.homepageModule
          // Parameters are read by position: index 0 must be a Policy and index 1 a MainVMData, or
          // resolution fails.
          com.dalnorix.icook.main.MainVM(
            holder.a<com.dalnorix.icook.util.Policy>(0, com.dalnorix.icook.util.Policy::class),
            holder.a<com.dalnorix.icook.main.MainVMData>(1, com.dalnorix.icook.main.MainVMData::class)
        )
      }
      else -> {
        val module = com.dalnorix.icook.injection.marketModule
        com.dalnorix.icook.market.MarketTabVM()
      }
    }
  }
}
