package com.dalnorix.icook.injection

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetVM
import com.dalnorix.icook.ICook
import com.dalnorix.icook.analytic.ScreenTracker
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.hybrid.WebCookieSyncManager
import com.dalnorix.icook.util.Policy
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.main.VolatileProperty
import com.dalnorix.icook.update.UpdateRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import android.app.Activity
import com.dalnorix.icook.utils.AlarmManagerUtils
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.RmpAppiraterUtils
import com.google.gson.Gson
import com.dalnorix.icook.utils.LikeStringUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.io.File
import com.dalnorix.icook.network.RoutingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import com.dalnorix.icook.upload.UploadRepository

/**
 * Koin definitions of the common part, loaded by [app.bootstrap.AppInitializer].
 */
val commonModule = module {
    // A new bus for each injection.
    factory { EventBus<Any>() }
    factory { LikeStringUtils(androidContext()) }
    single { AlarmManagerUtils(androidContext()) }
    single { Gson() }
    single { WorkManager.getInstance(androidContext()) }
    // ModuleDefinition 5: the picture uploads' service holder (UploadRecipePictureWorker).
    single { UploadRepository() }
    viewModel { IntentActivitiesShareBottomSheetVM() }
    single { ScreenTracker() }
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    // The HTTP disk cache, 10 MiB in <cacheDir>/Cache; one instance, as two would share a journal.
    single { Cache(File((androidContext() as ICook).cacheDir, "Cache"), 1024 * 1024 * 10L) }
    single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
    // The shared client that every API client derives from: one interceptor instance routes as application and
    // network interceptor, with the cache above.
    single {
        val interceptor = RoutingInterceptor(4)
        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addNetworkInterceptor(interceptor)
            .cache(get())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }
    single { PrefDaemon() }
    single { WebCookieSyncManager(androidApplication()) }
    // Each screen gets its own Policy.
    factory { (activity: Activity) -> Policy(activity) }
    // Starts with the page-shown flag cleared.
    single { VolatileProperty().apply { isHasShowPageByStatus = false } }
    single { UpdateRepository() }
    single { RmpAppiraterUtils(androidContext()) }
    viewModel { ErrorViewModel() }
}
