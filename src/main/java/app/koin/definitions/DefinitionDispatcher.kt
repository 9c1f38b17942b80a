/*
 * Acts as one Koin factory function whose integer index picks which object to build, from
 * repositories and view models to configured OkHttp, Gson, ad-loader and platform service
 * instances. Koin calls invoke with the resolving scope and any parameters passed in. Some
 * branches pull their dependencies back out of the same scope with scope.get, so those definitions
 * must be registered in that scope. Branch 24 alone reads a caller-supplied parameter.
 */
package app.koin.definitions

import android.app.Activity

import androidx.preference.PreferenceManager
import androidx.work.WorkManager

import com.google.android.gms.ads.AdSize
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalnorix.icook.ICook
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.analytic.ScreenTracker
import com.dalnorix.icook.category.CategoryRepository
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.collections.CollectionListVM
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorVM
import com.dalnorix.icook.collections.CollectionRecipeVM
import com.dalnorix.icook.collections.CollectionRepository
import com.dalnorix.icook.collections.CollectionSelectorVM
import com.dalnorix.icook.collections.CollectionShareListVM
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.collections.TabBookmarkVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.SseError
import com.dalnorix.icook.hybrid.WebCookieSyncManager
import com.dalnorix.icook.likes.LikeRecipeRepository
import com.dalnorix.icook.likes.LikeRecipeVM
import com.dalnorix.icook.main.VolatileProperty
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.models.Photos
import com.dalnorix.icook.models.PhotosDeserializer
import com.dalnorix.icook.network.RoutingInterceptor
import com.dalnorix.icook.network.UserResult
import com.dalnorix.icook.network.UserResultDeserializer
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetVM
import com.dalnorix.icook.update.UpdateRepository
import com.dalnorix.icook.util.BuildEnvironment
import com.dalnorix.icook.util.Policy
import com.dalnorix.icook.utils.RmpAppiraterUtils
import com.dalnorix.icook.utils.SSEConnectionUtil
import com.dalnorix.icook.vip.VipMgr

import java.io.File
import java.util.EnumSet
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the Koin definition selected by [index].
 */
class DefinitionDispatcher(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Indices 0 to 28 each map to one branch; any other value, including a negative one, falls
     * through to else and yields a VipMgr.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any = when (index) {
        0 -> CategoryRepository()
        1 -> SseError(scope.androidContext())
        2 -> SSEConnectionUtil()
        3 -> {
            val application = scope.androidApplication()
            val environment = scope.get<BuildEnvironment>()
            // Needs BuildEnvironment and PrefDaemon to be resolvable from the scope, or scope.get
            // throws when Koin builds this definition.
            CollectionAdLoader(
                    application,
                    environment,
                    scope.get<PrefDaemon>()
            ).apply {
                val name = "Ad_V2_SaveTopAdUnit"
                val adSize = AdSize.BANNER
                val set = EnumSet.of(BaseAdLoader.LoadAdType.TYPE_PUBLISHER_AD)
                // The remote key is looked up with the same name passed to registerPosition,
                // keeping the two in step.
                val tag1 = environment.matchesRemoteKey(name)

                registerPosition(name, 1, adSize, set, tag1)
            }
        }
        4 -> LikeRecipeVM()
        5 -> CollectionListVM()
        6 -> CollectionShareListVM()
        7 -> TabBookmarkVM()
        8 -> LikeRecipeRepository()
        9 -> CollectionRecipeBatchEditorVM()
        10 -> CollectionSelectorVM()
        11 -> CollectionRecipeVM()
        12 -> CollectionRepository()
        13 -> BookmarkRepository()
        14 -> GuestSaveMgr()
        // WorkManager.getInstance hands back the process-wide WorkManager instead of building a
        // new one.
        15 -> WorkManager.getInstance(scope.androidContext())
        16 -> IntentActivitiesShareBottomSheetVM()
        17 -> {
            // Resolves the Cache from the scope, which branch 25 of this dispatcher can build, so
            // the client shares one cache directory.
            val cache = scope.get<Cache>()
            // The same interceptor instance serves as application and network interceptor
            val interceptor = RoutingInterceptor(4)
            // Application interceptors run once per call and see cached responses, while network
            // interceptors run only for real network exchanges, so one instance sees both stages.
            OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(interceptor)
                    .cache(cache)
                    .addInterceptor(
                            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                    )
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build()
        }
        18 -> ScreenTracker()
        19 -> PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
        // The policy maps a camel-case field such as coverUrl to the JSON key cover_url. The Z
        // pattern reads or writes a numeric offset like +0000. serializeNulls writes null fields
        // as explicit JSON nulls rather than leaving them out.
        20 -> GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(Cover::class.java, CoverDeserializer())
                .registerTypeAdapter(Photos::class.java, PhotosDeserializer())
                .registerTypeAdapter(UserResult::class.java, UserResultDeserializer())
                .create()
        21 -> PrefDaemon()
        22 -> WebCookieSyncManager(scope.androidApplication())
        23 -> VolatileProperty().apply { isHasShowPageByStatus = false }
        // The caller must pass an Activity as parameter 0, or elementAt fails when this definition
        // is resolved.
        24 -> Policy(parametersHolder.elementAt<Activity>(0, Activity::class))
        // 1024 * 1024 * 10L is 10,485,760 bytes. The cast throws ClassCastException if the Android
        // context is not the ICook application.
        25 -> Cache(File((scope.androidContext() as ICook).cacheDir, "Cache"), 1024 * 1024 * 10L)
        26 -> RmpAppiraterUtils(scope.androidContext())
        27 -> AppUpdateManagerFactory.create(scope.androidContext())
        28 -> UpdateRepository()
        else -> VipMgr()
    }
}
