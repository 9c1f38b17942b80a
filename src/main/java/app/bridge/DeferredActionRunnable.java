/*
 * Packs a target and up to three arguments into one Runnable, so a single class can stand in for
 * many posted callbacks. run() unpacks the fields and forwards them to one static helper chosen by
 * the action code. The helpers sit in ad, attribution, purchase, image-cache, transport and
 * work-scheduling libraries. What each field holds depends on the action, so callers must use the
 * slot order that the matching case casts to. A mismatch fails with ClassCastException only when
 * the task runs, not when it is built. Each case returns right after its call, so exactly one
 * helper runs per run().
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.g1;
import com.applovin.impl.h2_2;
import com.applovin.impl.i2_2;
import com.applovin.impl.m0;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r2;
import com.applovin.impl.s1;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.x2_2;
import com.applovin.sdk.AppLovinAd;
import com.appsflyer.internal.AFc1aSDK;
import com.appsflyer.internal.AFi1lSDK;
import com.appsflyer.sdk_base.referrer.ReferrerProp;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.image.EncodedImage;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.ump.FormError;
import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.api.SomaApiContext;
import com.smaato.sdk.core.resourceloader.ResourceLoader;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.nativead.repository.NativeAdRepository;

import app.callback.MultiCallbackAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

import pelvarix.c1;
import pelvarix.d0;
import pelvarix.z_2;

/**
 * Runs one of several deferred calls, chosen by {@code action}, with the stored target and arguments.
 */
public final class DeferredActionRunnable implements Runnable {

    /**
     * This is the receiver for most cases but not all. It is a String for action 14, a JSONObject
     * for action 23, an AppLovinAdViewEventListener for action 15 and a list of schedulers for
     * action 25.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Selects the case in run(), and any value outside 0 to 25, including negative ones, falls to
     * the default branch.
     */
    public final int action;

    /**
     * Always sets action 7. The activity goes into arg2 and the context into arg1, which is
     * exactly where case 7 reads them.
     */
    public DeferredActionRunnable(MaxFullscreenAdImpl target, Activity activity, Context context, com.applovin.impl.i arg3) {
        this.action = 7;
        this.target = target;
        this.arg2 = activity;
        this.arg1 = context;
        this.arg3 = arg3;
    }

    /**
     * General form: the caller picks the action and must place each argument in the slot that its
     * case reads.
     */
    public DeferredActionRunnable(Object target, Object arg1, Object arg2, Object arg3, int action) {
        this.action = action;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Copies the fields to locals: obj holds arg3, obj2 holds arg2, obj3 holds arg1 and obj4
        // holds target, and every case below uses this mapping.
        int i = this.action;
        Object obj = this.arg3;
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        Object obj4 = this.target;

        switch (i) {
            case 0:
                // Cases 0 and 22 share a layout. Target is the presenter, arg1 the Context, and
                // arg2 and arg3 two maps, handed to the banner or interstitial CSM helper.
                BannerCsmAdPresenterImpl.c((BannerCsmAdPresenterImpl) obj4, (Context) obj3, (Map) obj2, (Map) obj);
                return;
            case 1:
                com.minevel.internal.ads.video.b_2.a((com.minevel.internal.ads.video.b_2.b_3) obj4, (com.minevel.internal.ads.video.l.a_2) obj3, (IOException) obj2, (com.minevel.internal.ads.video.e_2) obj);
                return;
            case 2:
                com.minevel.internal.ads.video.b_2.a((com.minevel.internal.ads.video.b_2) obj4, (String) obj3, (com.minevel.internal.ads.video.b_2.b_3) obj2, (com.minevel.internal.ads.video.l.a_2) obj);
                return;
            case 3:
                g1.c((g1) obj4, (AppLovinNativeAdImpl) obj3, (Activity) obj2, (Uri) obj);
                return;
            case 4:
                g1.d((g1) obj4, (com.applovin.impl.adview.a_2) obj3, (Activity) obj2, (Uri) obj);
                return;
            case 5:
                i2_2.a((i2_2) obj4, (String) obj3, (h2_2) obj2, (JSONObject) obj);
                return;
            case 6:
                com.applovin.impl.j.a((com.applovin.impl.j) obj4, (com.applovin.impl.j.b_2) obj3, (String) obj2, (String) obj);
                return;
            case 7:
                // The Activity from arg2 is passed before the Context from arg1, reversing the
                // slot order.
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) obj4, (Activity) obj2, (Context) obj3, (com.applovin.impl.i) obj);
                return;
            case 8:
                // Unlike case 7, the Activity sits in arg3 here, with two Strings in arg1 and
                // arg2.
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) obj4, (String) obj3, (String) obj2, (Activity) obj);
                return;
            case 9:
                // The order differs from the neighbouring cases: arg2 goes first, then arg3, then
                // target, with the FormError from arg1 last.
                com.applovin.impl.privacy.cmp.a_2.f((m0) obj2, (com.applovin.impl.privacy.cmp.a_2.a_3) obj, (com.applovin.impl.privacy.cmp.a_2) obj4, (FormError) obj3);
                return;
            case 10:
                // Target and arg2 keep their positions, but arg3 comes before the ViewGroup taken
                // from arg1.
                r2.c((r2) obj4, (Activity) obj2, (AppLovinFullscreenAdViewObserver) obj, (ViewGroup) obj3);
                return;
            case 11:
                s1.e((s1) obj4, (String) obj3, (String) obj2, (Throwable) obj);
                return;
            case 12:
                EventServiceImpl.b((EventServiceImpl) obj4, (String) obj3, (Map) obj2, (Map) obj);
                return;
            case 13:
                com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) obj4, (File) obj3, (com.applovin.impl.sdk.d_2.c_2) obj2, (com.applovin.impl.sdk.d_2.a_2) obj);
                return;
            case 14:
                // Target here is a String argument, not the receiver of the helper.
                ImageViewUtils.c((String) obj4, (com.applovin.impl.sdk.l) obj3, (ImageView) obj2, (Uri) obj);
                return;
            case 15:
                x2_2.q((AppLovinAdViewEventListener) obj4, (AppLovinAd) obj3, (AppLovinAdView) obj2, (AppLovinAdViewDisplayErrorCode) obj);
                return;
            case 16:
                AFi1lSDK.e((AFi1lSDK) obj4, (Context) obj3, (ReferrerProp) obj2, (AFc1aSDK) obj);
                return;
            case 17:
                // Cases 17 and 18 use one layout for both billing wrapper classes: the wrapper, a
                // Runnable, the product type and a List.
                InAppPurchaseBillingClientWrapperV2V4.c((InAppPurchaseBillingClientWrapperV2V4) obj4, (Runnable) obj3, (InAppPurchaseUtils.IAPProductType) obj2, (List) obj);
                return;
            case 18:
                InAppPurchaseBillingClientWrapperV5V7.b((InAppPurchaseBillingClientWrapperV5V7) obj4, (Runnable) obj3, (InAppPurchaseUtils.IAPProductType) obj2, (List) obj);
                return;
            case 19:
                // Target is passed as a plain Object ahead of the cache itself, which sits in
                // arg1.
                BufferedDiskCache.c(obj4, (BufferedDiskCache) obj3, (CacheKey) obj2, (EncodedImage) obj);
                return;
            case 20:
                // The helper receives arg3, arg2, target and arg1, in that order.
                ResourceLoader.a((SomaApiContext) obj, (ResourceLoader.Listener) obj2, (ResourceLoader) obj4, (String) obj3);
                return;
            case 21:
                // Handles scheduling inline. It looks up the transport backend under
                // transportContext.b() and, if one is found, converts the event from arg3 and
                // stores it through the event store. On every path the callback receives one
                // result: null on success, or the exception.
                DefaultScheduler defaultScheduler = (DefaultScheduler) obj4;
                TransportContext transportContext = (TransportContext) obj3;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) obj2;
                Logger logger = DefaultScheduler.f;
                defaultScheduler.getClass();
                Logger logger2 = DefaultScheduler.f;
                try {
                    // A key with no registered backend gives null, which the next branch handles.
                    TransportBackend transportBackend = (TransportBackend) defaultScheduler.c.get(transportContext.b());
                    // An unregistered backend is logged and reported to the callback as an
                    // IllegalArgumentException, and nothing is stored.
                    if (transportBackend == null) {
                        String format = String.format("Transport backend '%s' is not registered", new Object[]{transportContext.b()});
                        logger2.warning(format);
                        transportScheduleCallback.a(new IllegalArgumentException(format));
                        return;
                    }
                    ((SQLiteEventStore) defaultScheduler.e).s(new MultiCallbackAdapter(defaultScheduler, transportContext, transportBackend.a((EventInternal) obj), 7));
                    // Passing null tells the callback that scheduling succeeded. This line is
                    // reached only if the lookup, the conversion and the store call did not throw.
                    transportScheduleCallback.a((Exception) null);
                    return;
                } catch (Exception e) {
                    // Any exception inside the try is logged with its message and passed to the
                    // same callback.
                    logger2.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.a(e);
                    return;
                }
            case 22:
                InterstitialCsmAdPresenterImpl.e((InterstitialCsmAdPresenterImpl) obj4, (Context) obj3, (Map) obj2, (Map) obj);
                return;
            case 23:
                ViewOnClickListener.a((JSONObject) obj4, (String) obj3, (ViewOnClickListener) obj2, (String) obj);
                return;
            case 24:
                NativeAdRepository.i((NativeAdRepository) obj4, (NativeAdRequest) obj3, (Consumer) obj2, (Consumer) obj);
                return;
            case 25:
                // Work-scheduling case. Target is the scheduler list, arg1 a WorkGenerationalId,
                // arg2 the Configuration and arg3 the WorkDatabase.
                Configuration configuration = (Configuration) obj2;
                WorkDatabase workDatabase = (WorkDatabase) obj;
                String str = Schedulers.a;
                List<Scheduler> list = (List) obj4;
                // Calls a on every scheduler with the id's a field first, then calls Schedulers.b
                // once with the same list. An empty list skips the loop but still reaches
                // Schedulers.b.
                for (Scheduler scheduler : list) {
                    scheduler.a(((WorkGenerationalId) obj3).a);
                }
                Schedulers.b(configuration, workDatabase, list);
                return;
            default:
                // Every code not listed above lands here, so an unexpected code still calls this
                // helper rather than doing nothing.
                pelvarix.b_2.a((pelvarix.b_2) obj4, (c1) obj3, (z_2) obj2, (d0.a_2) obj);
                return;
        }
    }
}
