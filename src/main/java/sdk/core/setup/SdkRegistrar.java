/*
 * Given a DiRegistry, binds the SDK's core dependencies. It registers two named Boolean flags from
 * the constructor, the Application, a named API URL String, and singleton providers for app
 * metadata, config hints, manifest checking, background detection, headers, schedulers and
 * configuration. Each binding is a small factory object, and an integer code tells it which
 * product to supply. Instance state is only read, so accepting more than one registry binds the
 * same values into each.
 */
package sdk.core.setup;

import android.app.Application;

import app.ads.ModuleFactory;
import app.core.CoreComponentFactory;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.configcheck.AppConfigChecker;
import com.smaato.sdk.core.configcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.flow.Schedulers;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core.util.fi.Consumer;

public final class SdkRegistrar implements Consumer {
    public final boolean httpsOnly;
    public final boolean loggingEnabled;
    public final Application application;
    public final ExpectedManifestEntries expectedEntries;

    public SdkRegistrar(boolean httpsOnly, boolean loggingEnabled, Application application, ExpectedManifestEntries expectedEntries) {
        this.httpsOnly = httpsOnly;
        this.loggingEnabled = loggingEnabled;
        this.application = application;
        this.expectedEntries = expectedEntries;
    }

    @Override
    public final void accept(Object object) {
        // Anything that is not a DiRegistry throws ClassCastException before any binding is made.
        final DiRegistry registry = (DiRegistry)object;
        // ConstantClassFactory ignores its kind, so only the name strings tell these two Boolean
        // bindings apart.
        ConstantClassFactory constantFactory =  new ConstantClassFactory(this.httpsOnly, 0);
        registry.registerFactory("https_only", Boolean.class, constantFactory);
        constantFactory = new ConstantClassFactory(this.loggingEnabled, 1);
        registry.registerFactory("name_is_logging_enabled", Boolean.class, constantFactory);
        // The codes given to ModuleFactory and CoreComponentFactory choose what each one builds.
        // Keep every code paired with the key it is registered under when reordering or adding
        // entries.
        ModuleFactory moduleFactory = new ModuleFactory( this.application, 2);
        registry.registerFactory(Application.class, moduleFactory);
        CoreComponentFactory coreFactory = new CoreComponentFactory(12);
        registry.registerFactory("SOMA_API_URL", String.class, coreFactory);
        coreFactory = new CoreComponentFactory(13);
        registry.registerSingletonFactory(AppMetaData.class, coreFactory);
        coreFactory = new CoreComponentFactory(14);
        registry.registerSingletonFactory(SdkConfigHintBuilder.class, coreFactory);
        // The expected manifest entries from the constructor feed only the AppConfigChecker
        // binding.
        moduleFactory = new ModuleFactory( this.expectedEntries, 3);
        registry.registerSingletonFactory(AppConfigChecker.class, moduleFactory);
        CoreComponentFactory componentFactory = new CoreComponentFactory(15);
        registry.registerSingletonFactory(AppBackgroundDetector.class, componentFactory);
        componentFactory = new CoreComponentFactory(9);
        registry.registerSingletonFactory(HeaderUtils.class, componentFactory);
        componentFactory = new CoreComponentFactory(10);
        registry.registerSingletonFactory(Schedulers.class, componentFactory);
        componentFactory = new CoreComponentFactory(11);
        registry.registerSingletonFactory(SdkConfiguration.class, componentFactory);
    }
}
