/*
 * One class fills many single-method callback roles, and the int type chosen at construction
 * decides which behaviour apply_2, e and test pick. The other interface methods ignore the type.
 * The static helpers each read or set a single platform field for insets, font weight, signing
 * info or display-cutout layout. Instances share nothing beyond their own type.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.arch.core.util.Function;
import androidx.compose.runtime.CancellationHandle;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;

import com.airbnb.epoxy.EpoxyModel;
import com.applovin.impl.c3;
import com.applovin.impl.m5_2;
import com.applovin.impl.o3_2;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.sdk.m.d_2;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.dalnorix.icook.editor.EditorRecipesController;
import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.core.util.fi.Predicate;

import java.nio.charset.Charset;

public final class MediaCallbackAdapter implements ExtractorsFactory, EpoxyModel.SpanSizeOverrideCallback, CancellationHandle, Predicate, TransportScheduleCallback, Transformer, Function, d_2 {
    public final int type;

    public MediaCallbackAdapter(int type) {
        this.type = type;
    }

    public static int getBottomInset(Insets insets) {
        return insets.bottom;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static int getLeftInset(Insets insets) {
        return insets.left;
    }

    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }

    public static int getTopInset(Insets insets) {
        return insets.top;
    }

    public static int getRightInset(Insets insets) {
        return insets.right;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    /**
     * Returns the raw system setting stored under name, or null when it is not set.
     */
    @Override
    public String a(ContentResolver contentResolver, String name) {
        return Settings.System.getString(contentResolver, name);
    }

    /**
     * Any failure passed here is dropped without logging.
     */
    @Override
    public void a(Exception exception) {
    }

    @Override
    public Object apply_2(Object input) {
        // Type 14 turns a Crashlytics report into JSON text and returns its UTF-8 bytes. Types 15
        // to 19 and 22 to 24 each pick a helper for the cast input. Any other type, including 20
        // and 21, falls through to b_2.r.
        switch (this.type) {
            case 14:
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) input;
                DataTransportCrashlyticsReportSender.b.getClass();
                return CrashlyticsReportJsonTransform.a.b(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
            case 15:
                return c3.y((m5_2) input);
            case 16:
                return c3.v((m5_2) input);
            case 17:
                return c3.u((m5_2) input);
            case 18:
                return c3.w((m5_2) input);
            case 19:
                return c3.x((m5_2) input);
            case 22:
                return o3_2.h((m5_2) input);
            case 23:
                return b_2.p((m5_2) input);
            case 24:
                return b_2.C((m5_2) input);
            default:
                return b_2.r((m5_2) input);
        }
    }

    /**
     * Cancelling does nothing.
     */
    @Override
    public void cancel() {
    }

    @Override
    public int d(int first, int second, int third) {
        // The span size comes from spanSizeOfFirst, with the three ints passed through in order.
        return EditorRecipesController.spanSizeOfFirst(first, second, third);
    }

    @Override
    public Extractor[] e() {
        // Each call builds a new extractor in a new array, so no parsing state is shared between
        // streams. Type 2 gives AMR, 9 gives FLAC, and any other type gives FLV.
        switch (this.type) {
            case 2:
                return new Extractor[]{new AmrExtractor()};
            case 9:
                return new Extractor[]{new FlacExtractor()};
            default:
                return new Extractor[]{new FlvExtractor()};
        }
    }

    @Override
    public boolean test(Object value) {
        // Type 10 delegates to BannerModuleInterface.e. Other types return the Boolean itself, and
        // a null value throws NullPointerException when it is unboxed.
        switch (this.type) {
            case 10:
                Boolean bool = (Boolean) value;
                return BannerModuleInterface.e(bool);
            default:
                return (Boolean) value;
        }
    }
}
