/*
 * Adapts two static checks on an AppConfigChecker to a single predicate, with the check fixed by
 * the position given at construction.
 */
package app.config;

import com.smaato.sdk.core.configcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;

/**
 * Predicate over AppConfigChecker: position 0 tests a Class, any other tests a String.
 */
public final class AppConfigFilter implements Predicate {

    public final AppConfigChecker checker;
    public final int position;

    public AppConfigFilter(
            AppConfigChecker checker,
            int position
    ) {
        this.checker = checker;
        this.position = position;
    }

    @Override
    public boolean test(Object arg) {
        // Position 0 casts the argument to a Class and every other position casts it to a String,
        // so an argument of the wrong type throws ClassCastException.
        switch (position) {
            case 0:
                return AppConfigChecker.b(checker, (Class) arg);
            default:
                return AppConfigChecker.a(checker, (String) arg);
        }
    }
}
