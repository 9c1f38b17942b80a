/*
 * Implements many single-method library callbacks in one class, where actionId selects the
 * behaviour inside each method. It also offers static helpers that read or set
 * BitmapFactory.Options colour fields, return named colour spaces, and cast objects to
 * ImageDecoder.Source or AudioFocusRequest. get ignores actionId, and g reads it nowhere. The
 * span-size, component-factory and flow methods branch on different id ranges, so one id is
 * meaningful only for the interface it was built for.
 */
package com.smaato.sdk.banner.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.media.AudioFocusRequest;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapFactory;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.dalnorix.icook.feed.FeedController;
import com.dalnorix.icook.recipelist.HomepageController;
import com.dalnorix.icook.recipelist.RecipeGridController;
import com.dalnorix.icook.search.SearchHomeController;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Function1;
import com.yalantis.ucrop.UCropActivity;

public final class MultiFunctionCallbacks
        implements Function1, Action0, Action1, DebugViewProvider, Id3Decoder.FramePredicate, EpoxyModel.SpanSizeOverrideCallback, ComponentFactory, OnApplyWindowInsetsListener, GlideSuppliers.GlideSupplier {
    /**
     * actionId is shared by every interface method. Which values matter depends on the method: for
     * example, 6 matters to the frame predicate, and 7 to 18 matter to span sizes.
     */
    public final int actionId;

    public MultiFunctionCallbacks(int n) {
        this.actionId = n;
    }

    /**
     * outConfig and outColorSpace are Options fields added in API 26, so these readers need that
     * level or higher.
     */
    public static Bitmap.Config getOutConfig(BitmapFactory.Options options) {
        return options.outConfig;
    }

    public static ColorSpace.Named displayP3ColorSpace() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static ColorSpace getOutColorSpace(BitmapFactory.Options options) {
        return options.outColorSpace;
    }

    /**
     * These casts throw ClassCastException when the object has a different type.
     */
    public static ImageDecoder.Source toImageDecoderSource(Object object) {
        return (ImageDecoder.Source)object;
    }

    public static AudioFocusRequest toAudioFocusRequest(Object object) {
        return (AudioFocusRequest)object;
    }

    /**
     * inPreferredColorSpace also requires API 26. The value set here guides the colour space of
     * the next decode that uses these options.
     */
    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static ColorSpace.Named srgbColorSpace() {
        return ColorSpace.Named.SRGB;
    }

    @Override
    public boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        // Id 6 rejects every frame. Any other id applies the ID3 id check, where version 2 ignores
        // the fourth id. For example, majorVersion 2 with ids 67, 79, 77 matches whatever id3 is.
        switch (this.actionId) {
            default: {
                // Accepts COMM and MLLT frames; version 2 ids have only three characters
                majorVersion = id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2) ? 1 : 0;
                return majorVersion != 0;
            }
            case 6: 
        }
        return false;
    }

    /**
     * Id 0 passes a Throwable to BannerViewLoader.w, and 1 wraps a Runnable in a Flow. Any other
     * id returns the argument unchanged.
     */
    @Override
    public Object apply(Object object) {
        switch (this.actionId) {
            default: {
                return object;
            }
            case 1: {
                return Flow.fromRunnable((Runnable)object);
            }
            case 0: 
        }
        return BannerViewLoader.w((Throwable)object);
    }

    /**
     * Id 14 calls TransportRegistrar.c and 15 calls b. Any other id calls a, each with the same
     * container.
     */
    @Override
    public Object c(ComponentContainer componentContainer) {
        switch (this.actionId) {
            default: {
                return TransportRegistrar.a(componentContainer);
            }
            case 15: {
                return TransportRegistrar.b(componentContainer);
            }
            case 14: 
        }
        return TransportRegistrar.c(componentContainer);
    }

    /**
     * Ids 7, 9 and 17 and the default branch delegate to controller span helpers. Ids 8, 10 and 18
     * compute half the span count, except that 2 stays 2.
     */
    @Override
    public int d(int spanCount, int position, int itemCount) {
        switch (this.actionId) {
            default: {
                return SearchHomeController.singleSpanSize(spanCount, position, itemCount);
            }
            case 18: {
                // Worked values: span count 6 gives 3, 4 gives 2, 2 gives 2, 3 gives 1, and 1
                // gives 0.
                spanCount = spanCount != 2 ? spanCount / 2 : 2;
                return spanCount;
            }
            case 17: {
                return FeedController.identitySpan(spanCount, position, itemCount);
            }
            case 10: {
                spanCount = spanCount != 2 ? spanCount / 2 : 2;
                return spanCount;
            }
            case 9: {
                return RecipeGridController.spanSizeIdentity(spanCount, position, itemCount);
            }
            case 8: {
                spanCount = spanCount != 2 ? spanCount / 2 : 2;
                return spanCount;
            }
            case 7: 
        }
        return HomepageController.identitySpanSize(spanCount, position, itemCount);
    }

    /**
     * Returns the same insets object unchanged, so it passes them on to children.
     */
    @Override
    public WindowInsetsCompat g(View view, WindowInsetsCompat windowInsetsCompat) {
        Bitmap.CompressFormat format = UCropActivity.L;
        // The insets become start, top and end padding; the bottom padding stays zero
        Insets insets = windowInsetsCompat.e(519);
        view.setPaddingRelative(insets.a_4, insets.b, insets.c, 0);
        return windowInsetsCompat;
    }

    /**
     * get ignores actionId and always returns the state computed by the Glide gainmap workaround
     * calculator.
     */
    @Override
    public Object get() {
        return GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.a();
    }

    /**
     * Both invoke overloads return without any effect for every action id.
     */
    @Override
    public void invoke() {
        switch (this.actionId) {
            default: {
            }
        }
    }

    @Override
    public void invoke(Object object) {
        switch (this.actionId) {
            default: {
            }
        }
    }
}
