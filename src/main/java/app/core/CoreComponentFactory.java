/*
 * Builds core SDK components for the dependency-injection container, with the kind fixed at
 * construction selecting one of thirty recipes in get. Kinds 0 through 8 delegate to static
 * helpers on ImageModuleInterface, 16 through 20 to DiApiLayer, and 21 onward to
 * DiDataCollectorLayer. Each of these helpers receives the DiConstructor so it can resolve its own
 * dependencies. Kinds 9 through 15 construct objects or return a value directly.
 */
package app.core;

import android.app.Application;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.api.DiApiLayer;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.flow.SdkSchedulers;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core_light.BuildConfig;
import com.smaato.sdk.image.framework.ImageModuleInterface;

public final class CoreComponentFactory implements ClassFactory {
    /**
     * Any value outside 0 to 28, including negatives, falls to the default branch, so an
     * unexpected kind yields a DiDataCollectorLayer result rather than failing.
     */
    public final int kind;

    public CoreComponentFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                return ImageModuleInterface.f(diConstructor);
            case 1:
                return ImageModuleInterface.j(diConstructor);
            case 2:
                return ImageModuleInterface.i(diConstructor);
            case 3:
                return ImageModuleInterface.k(diConstructor);
            case 4:
                return ImageModuleInterface.d(diConstructor);
            case 5:
                return ImageModuleInterface.l(diConstructor);
            case 6:
                return ImageModuleInterface.h(diConstructor);
            case 7:
                return ImageModuleInterface.e(diConstructor);
            case 8:
                return ImageModuleInterface.c(diConstructor);
            case 9:
                // Kinds 9, 10, 11 and 14 need nothing from the container and create a new instance
                // each time get is called.
                return new HeaderUtils();
            case 10:
                return new SdkSchedulers();
            case 11:
                return new SdkConfiguration();
            case 12:
                // Returns a constant string from the core_light BuildConfig rather than a built
                // object, so a caller resolving this entry receives a String.
                return BuildConfig.SOMA_API_URL;
            case 13:
                // Application must be registered in the same container, because it is fetched
                // through diConstructor here.
                return new AppMetaData(diConstructor.get(Application.class), DiLogLayer.getLoggerFrom(diConstructor));
            case 14:
                return new SdkConfigHintBuilder();
            case 15:
                // Like kind 13, this branch takes its logger from the container through
                // DiLogLayer.
                return new AppBackgroundDetector(DiLogLayer.getLoggerFrom(diConstructor));
            case 16:
                return DiApiLayer.e(diConstructor);
            case 17:
                return DiApiLayer.c(diConstructor);
            case 18:
                return DiApiLayer.b(diConstructor);
            case 19:
                return DiApiLayer.a(diConstructor);
            case 20:
                return DiApiLayer.f(diConstructor);
            case 21:
                return DiDataCollectorLayer.i(diConstructor);
            case 22:
                return DiDataCollectorLayer.e(diConstructor);
            case 23:
                return DiDataCollectorLayer.g(diConstructor);
            case 24:
                return DiDataCollectorLayer.k(diConstructor);
            case 25:
                return DiDataCollectorLayer.b(diConstructor);
            case 26:
                return DiDataCollectorLayer.h(diConstructor);
            case 27:
                return DiDataCollectorLayer.d(diConstructor);
            case 28:
                return DiDataCollectorLayer.f(diConstructor);
            default:
                return DiDataCollectorLayer.c(diConstructor);
        }
    }
}
