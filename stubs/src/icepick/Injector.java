// Stand-in for frankiesardo:icepick (Icepick 3.x runtime), which no registry here serves. Icepick finds the
// generated <Class>$$Icepick injector of a target (or of its nearest superclass that has one) by name.
// Injector.Object is the base of generated injectors; Injector.Helper stores values under "<baseKey><field>".
package icepick;

import android.os.Bundle;
import java.util.Map;

public class Injector {

    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        @SuppressWarnings("unchecked")
        public <T> T getWithBundler(Bundle state, String key) {
            Bundler<T> bundler = (Bundler<T>) bundlers.get(key);
            if (bundler == null) throw new IllegalStateException("No Bundler for " + key);
            return bundler.get(baseKey + key, state);
        }

        @SuppressWarnings("unchecked")
        public <T> void putWithBundler(Bundle state, String key, T value) {
            Bundler<T> bundler = (Bundler<T>) bundlers.get(key);
            if (bundler == null) throw new IllegalStateException("No Bundler for " + key);
            bundler.put(baseKey + key, value, state);
        }
    }
}
