// Stand-in for frankiesardo:icepick (Icepick 3.x runtime), which no registry here serves. Icepick finds the
// generated <Class>$$Icepick injector of a target (or of its nearest superclass that has one) by name.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
