/*
 * Acts as a single-argument function whose behaviour is fixed by kind when it is built. Kind 0
 * casts its argument to a KoinApplication, binds the application context and registers the feature
 * modules. Any other kind casts its argument to a String, saves it to preferences and copies it
 * into the ICook companion. Both paths return Unit, which fits the (Any?) -> Any? shape.
 */
package app.bootstrap

import com.dalnorix.icook.ICook
import com.dalnorix.icook.injection.accountModule
import com.dalnorix.icook.injection.adModule
import com.dalnorix.icook.injection.applicationModule
import com.dalnorix.icook.injection.categoriesModule
import com.dalnorix.icook.injection.categoryModule
import com.dalnorix.icook.injection.chatModule
import com.dalnorix.icook.injection.collectionModule
import com.dalnorix.icook.injection.commonModule
import com.dalnorix.icook.injection.databaseModule
import com.dalnorix.icook.injection.dishModule
import com.dalnorix.icook.injection.feedModule
import com.dalnorix.icook.injection.googleServiceModule
import com.dalnorix.icook.injection.historyModule
import com.dalnorix.icook.injection.homepageModule
import com.dalnorix.icook.injection.marketModule
import com.dalnorix.icook.injection.noteModule
import com.dalnorix.icook.injection.notificationModule
import com.dalnorix.icook.injection.onboardingModule
import com.dalnorix.icook.injection.planModule
import com.dalnorix.icook.injection.recipeModule
import com.dalnorix.icook.injection.repositoryModule
import com.dalnorix.icook.injection.searchModule
import com.dalnorix.icook.injection.subscriptionModule
import com.dalnorix.icook.injection.trackerModule
import com.dalnorix.icook.injection.userProfileModule
import com.dalnorix.icook.injection.vipModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Startup callback: kind 0 sets up Koin with the app's modules,
 * any other kind stores the received instance id.
 */
class AppInitializer(val cook: ICook, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Throws if arg is null or anything other than a KoinApplication, so kind 0 must
                // only receive the Koin application.
                val application = arg as KoinApplication
                // Registers cook as the Android Context, so definitions that call androidContext()
                // resolve to it.
                application.androidContext(cook)
                // All 26 modules are passed as one list in a single modules call.
                application.modules(
                    arrayListOf(
                        applicationModule,
                        commonModule,
                        adModule,
                        repositoryModule,
                        trackerModule,
                        googleServiceModule,
                        databaseModule,
                        homepageModule,
                        accountModule,
                        collectionModule,
                        categoryModule,
                        recipeModule,
                        feedModule,
                        userProfileModule,
                        subscriptionModule,
                        historyModule,
                        searchModule,
                        planModule,
                        vipModule,
                        marketModule,
                        categoriesModule,
                        notificationModule,
                        dishModule,
                        chatModule,
                        noteModule,
                        onboardingModule
                    )
                )
            }
            else -> {
                // The cast accepts null, but the !! below then throws before anything is written,
                // so preferences and the companion stay unchanged on null input.
                val id = arg as String?
                val daemon = cook.prefDaemon
                val instanceId = id!!
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                daemon.preferences.edit().putString("instanceId", instanceId).apply()
                // The companion copy lets code in this process read the id without going through
                // preferences.
                ICook.Companion.instanceId = instanceId
            }
        }
        // Unit is returned on both paths; callers get no result from either kind.
        return Unit
    }
}
