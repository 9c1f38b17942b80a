/*
 * Casts its argument to Configuration and returns what DiConfiguration.c builds from it; any other
 * argument type throws ClassCastException.
 */
package config;

import com.smaato.sdk.core.config.Configuration;
import com.smaato.sdk.core.config.DiConfiguration;

public final class ConfigurationProvider implements DiConfiguration.Provider {

    @Override
    public final Object apply(Object obj) {
        return DiConfiguration.c((Configuration) obj);
    }
}
