package app.callback2

import android.content.pm.PackageManager
import android.util.Log
import android.view.Display
import app.category.callbacks.ActionDispatcher
import app.rx.mappers.DatabaseBlock
import com.firebase.ui.auth.ui.phone.CheckPhoneNumberFragment
import com.firebase.ui.auth.util.ui.ImeHelper.DonePressedListener
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.internal.zzx
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.AppData
import com.google.firebase.crashlytics.internal.common.BuildIdInfo
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter
import com.google.firebase.crashlytics.internal.common.IdManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.dalnorix.icook.network.retry.RetryConditionFactor
import crashlytics.tasks.CrashlyticsSettingsTask
import handlers.ActionHandler
import handlers.EventHandler2
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import listeners.FailureLogger
import proxies.DeferredProxyWrapper
import tv.melsadex.android.exoplayer2.video.VideoFrameReleaseHelper
import java.util.concurrent.ExecutorService

// Shared callback object; [type] selects which kind of delegate is wrapped and how it is called.
class CallbackAdapter(
    val delegate: Any?,
    val type: Int,
) : Consumer<Any>, Function<Any, Any>, DonePressedListener, OnSuccessListener<Any>, Continuation<AuthResult, Task<AuthResult>>, ViewTooltip.ListenerDisplay, ComponentFactory<Any?> {
    fun updateRefreshRate(refreshedDisplay: Display?) {
        // This cast ignores [type], so a delegate of any other class throws ClassCastException
        // even when the display is null.
        val self = delegate as VideoFrameReleaseHelper
        if (refreshedDisplay != null) {
            val defaultDisplayRefreshRateInFps = refreshedDisplay.refreshRate.toDouble()
            // Period in nanoseconds from the display rate, e.g. 60 Hz gives 1_000_000_000 / 60 =
            // 16_666_666 ns.
            val refreshPeriodNs = (1_000_000_000.0 / defaultDisplayRefreshRateInFps).toLong()
            self.k = refreshPeriodNs
            // Eighty percent of the period, multiplied before dividing so the integer division
            // loses less: 16_666_666 * 80 / 100 = 13_333_332 ns.
            self.l = refreshPeriodNs * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get the same value (Long.MIN_VALUE + 1) instead of a
            // derived period.
            self.k = -9223372036854775807L
            self.l = -9223372036854775807L
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // Each type is tied to one delegate class. Types not listed here, including those handled
        // by apply, fall through to DatabaseBlock, and a wrong delegate throws ClassCastException.
        when (type) {
            0 -> (delegate as DatabaseBlock<Any>).invoke(t)
            2 -> (delegate as CommentItemActionFunction<Any>).invoke(t)
            3 -> (delegate as DatabaseBlock<Any>).invoke(t)
            5 -> (delegate as CommentItemActionFunction<Any>).invoke(t)
            6 -> (delegate as DatabaseBlock<Any>).invoke(t)
            7 -> (delegate as CommentItemActionFunction<Any>).invoke(t)
            8 -> (delegate as DatabaseBlock<Any>).invoke(t)
            10 -> (delegate as CommentItemActionFunction<Any>).invoke(t)
            11 -> (delegate as DatabaseBlock<Any>).invoke(t)
            12 -> (delegate as CommentItemActionFunction<Any>).invoke(t)
            13 -> (delegate as DatabaseBlock<Any>).invoke(t)
            15 -> (delegate as CommentItemActionFunction<Any>).invoke(t)
            16 -> (delegate as DatabaseBlock<Any>).invoke(t)
            20 -> (delegate as EventHandler2).invoke(t)
            21 -> (delegate as EventHandler2).invoke(t)
            22 -> (delegate as ActionHandler).invoke(t)
            23 -> (delegate as ActionDispatcher).invoke(t)
            24 -> (delegate as DatabaseBlock<Any>).invoke(t)
            else -> (delegate as DatabaseBlock<Any>).invoke(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        // Types 1 and 14 must produce an Int and types 4 and 9 a SingleSource, otherwise the cast
        // throws. Every other type goes through RetryConditionFactor.applyRetryFunction.
        return when (type) {
            1 -> (delegate as DatabaseBlock<Any>).invoke(t) as Int
            4 -> (delegate as CommentItemActionFunction<Any>).invoke(t) as SingleSource<*>
            9 -> (delegate as CommentItemActionFunction<Any>).invoke(t) as SingleSource<*>
            14 -> (delegate as DatabaseBlock<Any>).invoke(t) as Int
            else -> RetryConditionFactor.applyRetryFunction(delegate as DatabaseBlock<Any>, t)
        }
    }

    override fun onDonePressed() {
        (delegate as CheckPhoneNumberFragment).k()
    }

    override fun then(task: Task<AuthResult>): Task<AuthResult> {
        val credential = delegate as AuthCredential
        // A failed task is returned unchanged so its failure reaches the caller. Only a successful
        // result is chained with the credential.
        return if (task.isSuccessful) {
            (task.result as zzx).a.Y0(credential)
        } else {
            task
        }
    }

    /**
     * Ignores [type]: the delegate must be an ActionHandler.
     */
    override fun onSuccess(taskResult: Any) {
        (delegate as ActionHandler).invoke(taskResult)
    }

    override fun create(container: ComponentContainer): Any? {
        val self = delegate as CrashlyticsRegistrar
        // Taken before any dependency lookup so the check at the end covers the whole
        // registration.
        val timeRegistrationStartMs = System.currentTimeMillis()
        val firebaseApp = container.get(FirebaseApp::class.java)
        val firebaseInstallations =
            container.get(FirebaseInstallationsApi::class.java)
        val crashlyticsNativeComponent = container.getDeferred(
            CrashlyticsNativeComponent::class.java
        )
        val analyticsConnector = container.getDeferred(
            AnalyticsConnector::class.java
        )
        val remoteConfigInterop = container.getDeferred(
            FirebaseRemoteConfigInterop::class.java
        )
        // Executors are looked up by keys held on the registrar, so the registrar must be the
        // delegate for this type.
        val backgroundExecutorService =
            container.e(self.a) as ExecutorService
        val blockingExecutorService =
            container.e(self.b) as ExecutorService
        val lightWeightExecutorService =
            container.e(self.c) as ExecutorService

        firebaseApp.a()
        val context = firebaseApp.a
        val appId = context.packageName
        val logger = Logger.a
        logger.d("Initializing Firebase Crashlytics 20.0.6 for $appId")
        val workers = CrashlyticsWorkers(
            backgroundExecutorService,
            blockingExecutorService
        )
        val fileStore = FileStore(context)
        val dataCollectionArbiter: DataCollectionArbiter =
            DataCollectionArbiter(firebaseApp)
        val idManager: IdManager =
            IdManager(context, appId, firebaseInstallations, dataCollectionArbiter)
        val nativeComponentDeferredProxy =
            CrashlyticsNativeComponentDeferredProxy(crashlyticsNativeComponent)
        val analyticsDeferredProxy = AnalyticsDeferredProxy(analyticsConnector)
        val qualitySessionsSubscriber =
            CrashlyticsAppQualitySessionsSubscriber(dataCollectionArbiter, fileStore)
        // The sessions subscriber is registered before the core is built; the same instance is
        // then handed to the core.
        FirebaseSessionsDependencies.d(qualitySessionsSubscriber)
        val remoteConfigDeferredProxy =
            RemoteConfigDeferredProxy(remoteConfigInterop)
        // The same analytics proxy is passed twice, each time in its own wrapper.
        val core = CrashlyticsCore(
            firebaseApp,
            idManager,
            nativeComponentDeferredProxy,
            dataCollectionArbiter,
            DeferredProxyWrapper(analyticsDeferredProxy),
            DeferredProxyWrapper(analyticsDeferredProxy),
            fileStore,
            qualitySessionsSubscriber,
            remoteConfigDeferredProxy,
            workers
        )
        firebaseApp.a()
        // The mapping file id from the app options is kept apart from the resource value below;
        // both go to AppData.
        val mappingFileId: String? = firebaseApp.c.b
        var mappingFileIdRes: String? = null
        val resourceId = CommonUtils.d(
            context, "com.google.firebase.crashlytics.mapping_file_id", "string"
        )
        // Zero is treated as "resource not found"; only then is the legacy build id resource
        // tried. If neither exists, mappingFileIdRes stays null.
        if (resourceId == 0) {
            // Fall back to the legacy build id resource.
            val resName = "com.crashlytics.android.build_id"
            val legacyResourceId =
                CommonUtils.d(context, resName, "string")
            if (legacyResourceId != 0) {
                mappingFileIdRes = context.resources.getString(legacyResourceId)
            }
        } else {
            mappingFileIdRes = context.resources.getString(resourceId)
        }
        val nativeBuildIds = mutableListOf<BuildIdInfo>()
        // Get native library build IDs from the resources.
        val buildIdLibId =
            CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
        val buildIdArchId =
            CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
        val buildIdBuildIdId =
            CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
        // All three arrays must exist. The log below prints the three ids, so a zero shows which
        // one is missing.
        if (buildIdLibId != 0 && buildIdArchId != 0 && buildIdBuildIdId != 0) {
            val buildIdLib =
                context.resources.getStringArray(buildIdLibId)
            val buildIdArch =
                context.resources.getStringArray(buildIdArchId)
            val buildIdBuildId =
                context.resources.getStringArray(buildIdBuildIdId)

            // Entries are joined by index, so lengths must match. On any mismatch no build ids are
            // recorded at all, not a partial list.
            if (buildIdLib.size == buildIdBuildId.size && buildIdArch.size == buildIdBuildId.size) {
                var i = 0
                while (i < buildIdBuildId.size) {
                    nativeBuildIds.add(
                        BuildIdInfo(
                            buildIdLib[i],
                            buildIdArch[i],
                            buildIdBuildId[i]
                        )
                    )
                    i++
                }
            } else {
                logger.b(
                    String.format(
                        "Lengths did not match: %d %d %d",
                        buildIdLib.size,
                        buildIdArch.size,
                        buildIdBuildId.size
                    ),
                    null
                )
            }
        } else {
            logger.b(
                String.format(
                    "Could not find resources: %d %d %d",
                    buildIdLibId,
                    buildIdArchId,
                    buildIdBuildIdId
                ),
                null
            )
        }
        // Logs "null" when no mapping file id resource was found.
        logger.b("Mapping file ID is: $mappingFileIdRes", null)
        for (buildIdInfo in nativeBuildIds) {
            val libraryName: String = buildIdInfo.a
            val arch: String = buildIdInfo.b
            val buildId: String = buildIdInfo.c
            logger.b(
                com.google.android.gms.internal.ads.a_2.j(
                    "Build id for ", libraryName, " on ", arch, ": "
                ).append(buildId).toString(),
                null
            )
        }
        val unityDevProvider = DevelopmentPlatformProvider(context)
        var crashlytics: FirebaseCrashlytics? = null
        try {
            val appData = AppData.a(
                context,
                idManager,
                mappingFileId,
                mappingFileIdRes,
                nativeBuildIds,
                unityDevProvider
            )
            logger.e("Installer package name is: " + appData.d)
            val controller =
                SettingsController.a(
                    context,
                    mappingFileId,
                    idManager,
                    HttpRequestFactory(),
                    appData.f,
                    appData.g,
                    fileStore,
                    dataCollectionArbiter
                )
            val settingsTask =
                controller.d(workers)
            val failureLogger = FailureLogger(5)
            settingsTask.addOnFailureListener(lightWeightExecutorService, failureLogger)
            // The settings task is only queued when core.d accepts the app data and controller.
            // The instance is created either way.
            if (core.d(appData, controller)) {
                core.o.a.a(CrashlyticsSettingsTask(core, controller, 0))
            }
            crashlytics = FirebaseCrashlytics(core)
        } catch (e: PackageManager.NameNotFoundException) {
            logger.c("Error retrieving app package info.", e)
            crashlytics = null
        }
        val msBlockedMain = System.currentTimeMillis() - timeRegistrationStartMs
        // Only registrations longer than 16 ms are logged; shorter ones are silent.
        if (msBlockedMain > 16) {
            logger.b("Initializing Crashlytics blocked main for $msBlockedMain ms", null)
        }
        return crashlytics
    }
}
