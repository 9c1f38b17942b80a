package cyvevia

import android.adservices.measurement.MeasurementManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.contentcapture.ContentCaptureSession

import androidx.arch.core.util.Function
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

import com.google.android.datatransport.Transformer
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.primitives.Ints
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.klinker.android.link_builder.Link
import com.dalnorix.icook.util.DevToolController
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.DiUnifiedBidding
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils

import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService

import timber.log.Timber

import tv.melsadex.android.exoplayer2.Bundleable
import tv.melsadex.android.exoplayer2.Format
import tv.melsadex.android.exoplayer2.source.TrackGroup
import tv.melsadex.android.exoplayer2.trackselection.TrackSelectionOverrides
import tv.melsadex.android.exoplayer2.util.BundleableUtil

/*
 * Shared implementation of several SDK callbacks; [kind] selects the behaviour.
 */
class SdkServiceAdapter(val kind: Int)
    : ComponentFactory<Any>, ComponentRegistrarProcessor, Function<Any?, Any?>, Bundleable.Creator<Bundleable>,
    Predicate<AdMarkup>, Transformer<Any?, Any?>, Deferred.DeferredHandler<Any>, CheckedFunction<Any?, Any?>,
    LibraryVersionComponent.VersionExtractor<Context>, OnAdInspectorClosedListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener, Link.OnLongClickListener, OnApplyWindowInsetsListener,
    BundledChunkExtractor.ManifestFormatMerger, OnFailureListener {
  /**
   * Only kinds 11 and 26 to 28 are matched. Every other kind returns UiExecutor.INSTANCE.
   */
  override fun create(container: ComponentContainer): Any {
    return when (kind) {
      11 -> AbtRegistrar.a(container)
      26 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
      27 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
      28 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
      else -> UiExecutor.INSTANCE
    }
  }

  /**
   * The registrar's component list is returned without filtering or changes.
   */
  override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
    return registrar.getComponents()
  }

  /**
   * Every kind except 7 and 10 falls through to the PerfMetric cast, so any other argument type
   * throws ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(arg: Any?): Any? {
    if (kind == 7) {
      return CheckedFunctionUtils.c(arg)
    }

    if (kind == 10) {
      // A null list maps to null, not to an empty list.
      val platformList = arg as List<WorkSpec.WorkInfoPojo>?

      return platformList?.map { pojo ->
        val wi = pojo.progress
        // Only the first progress entry is used. Empty progress gives Data.EMPTY.
        val workerOutput = if (wi.isNotEmpty()) wi[0] else Data.EMPTY

        WorkInfo(
            UUID.fromString(pojo.id),
            pojo.state,
            HashSet(pojo.tags),
            pojo.output,
            workerOutput,
            pojo.runAttemptCount,
            pojo.generation,
            pojo.constraints,
            pojo.initialDelay,
            if (pojo.intervalDuration != 0L) WorkInfo.PeriodicityInfo(pojo.intervalDuration, pojo.flexDuration) else null,
            if (pojo.state === WorkInfo.State.ENQUEUED) {
              // State is already ENQUEUED in this branch, so this is true exactly when
              // runAttemptCount is above zero.
              val scheduleRequested = if (pojo.state === WorkInfo.State.ENQUEUED) pojo.runAttemptCount > 0 else false

              WorkSpec.calculateNextRunTime(
                  scheduleRequested,
                  pojo.runAttemptCount,
                  pojo.backoffPolicy,
                  pojo.backoffDelayDuration,
                  pojo.lastEnqueueTime,
                  pojo.periodCount,
                  pojo.intervalDuration != 0L,
                  pojo.initialDelay,
                  pojo.flexDuration,
                  pojo.intervalDuration,
                  pojo.nextScheduleTimeOverride)
            } else {
              // Work that is not enqueued has no next run time, so it reports Long.MAX_VALUE.
              Long.MAX_VALUE
            },
            pojo.stopReason)
      }
    }

    return (arg as PerfMetric).toByteArray()
  }

  override fun handle(provider: Provider<Any>) { }

  override fun test(adMarkup: AdMarkup?): Boolean {
    return when (kind) {
      // Kind 5 uses DiUnifiedBidding. Every other kind uses UbCache.
      5 -> DiUnifiedBidding.d(adMarkup)
      else -> UbCache.a(adMarkup)
    }
  }

  override fun fromBundle(bundle: Bundle): Bundleable {
    return when (kind) {
      8 -> {
        // A missing list under key "0" leaves overrides empty and yields an empty map.
        val overrideBundles = bundle.getParcelableArrayList<Bundle>("0")
        var overrides: List<TrackSelectionOverrides.TrackSelectionOverride> = ImmutableList.of()
        if (overrideBundles != null) {
          overrides = BundleableUtil.fromBundleList(TrackSelectionOverrides.TrackSelectionOverride.CREATOR, overrideBundles)
        }
        val builder = ImmutableMap.Builder<TrackGroup, TrackSelectionOverrides.TrackSelectionOverride>()
        for (trackOverride in overrides) {
          builder.put(trackOverride.trackGroup, trackOverride)
        }
        // buildOrThrow throws IllegalArgumentException if two overrides share a track group.
        TrackSelectionOverrides(builder.buildOrThrow())
      }
      else -> {
        // The nested bundle under "0" is required. If it is absent, this throws
        // NullPointerException.
        val trackGroupBundle = bundle.getBundle("0")!!
        val formatBundles = trackGroupBundle.getParcelableArrayList<Bundle>("0")
        val formats: List<Format> =
            if (formatBundles != null) BundleableUtil.fromBundleList(Format.CREATOR, formatBundles) else ImmutableList.of()
        val group = TrackGroup(*formats.toTypedArray())
        val trackIndices = bundle.getIntArray("1")
        // Without indices under "1", the single-argument constructor is used.
        if (trackIndices == null) {
          TrackSelectionOverrides.TrackSelectionOverride(group)
        } else {
          TrackSelectionOverrides.TrackSelectionOverride(group, Ints.asList(*trackIndices))
        }
      }
    }
  }

  override fun onAdInspectorClosed(error: AdInspectorError?) {
    DevToolController.logAdInspectorError(error)
  }

  override fun onConsentFormLoadFailure(formError: FormError) {
    Timber.c(formError.toString())
  }

  override fun onFailure(e: Exception) {
    Log.e("AuthMethodPickerActivity", "Failed to sign in with Google ID token", e)
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // type mask of the system bars
    var type = 519
    val navigationBarInsets: Insets = insets.getInsets(type)
    type = WindowInsetsCompat.Type.ime()
    val imeInsets: Insets = insets.getInsets(type)
    // The larger bottom inset wins. For example, IME 800 and bars 48 give 800, and a hidden
    // keyboard (IME 0) gives 48.
    val bottomPadding = Math.max(imeInsets.bottom, navigationBarInsets.bottom)

    // Left, top and right padding are kept, so only the bottom padding follows the insets.
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding)
    // The insets are returned unconsumed, so child views still receive them.
    return insets
  }

  override fun extract(context: Context): String {
    return when (kind) {
      // If application info is null, the result is an empty string.
      0 -> context.getApplicationInfo()?.minSdkVersion?.toString().orEmpty()
      // Checks run in order (tv, watch, auto), so a device reporting several features gets the
      // first match. Embedded is queried only from API 26. With no match the result is an empty
      // string.
      1 -> if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
        "tv"
      } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
        "watch"
      } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
        "auto"
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
          && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
        "embedded"
      } else {
        ""
      }

      else -> context.packageManager.getInstallerPackageName(context.packageName)?.let {
        // A null installer name skips the mapping and gives an empty string.
        FirebaseCommonRegistrar.a(it)
      }.orEmpty()
    }
  }
  /**
   * Each cast passes null through as null. A non-null instance of another type throws
   * ClassCastException.
   */
  companion object {
    @JvmStatic
    fun autofillManagerClass(): Class<*> {
      return AutofillManager::class.java
    }

    @JvmStatic
    fun measurementManagerClass(): Class<*> {
      return MeasurementManager::class.java
    }

    @JvmStatic
    fun toApplicationExitInfo(instance: Any?): ApplicationExitInfo? {
      return instance as ApplicationExitInfo?
    }

    @JvmStatic
    fun toAutofillId(instance: Any?): AutofillId? {
      return instance as AutofillId?
    }

    @JvmStatic
    fun toAutofillManager(instance: Any?): AutofillManager? {
      return instance as AutofillManager?
    }

    @JvmStatic
    fun toContentCaptureSession(instance: Any?): ContentCaptureSession? {
      return instance as ContentCaptureSession?
    }

    @JvmStatic
    fun toMeasurementManager(instance: Any?): MeasurementManager? {
      return instance as MeasurementManager?
    }
  }
}
