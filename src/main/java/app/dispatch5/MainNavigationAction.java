/*
 * Holds a navigation request as a Kotlin Function0 that runs only when invoked. Invoking it calls
 * MainVM.dispatchTab with the stored value and a new Target, passes false for both boolean flags
 * and returns Unit.
 */
package app.dispatch5;

import com.dalnorix.icook.main.MainVM;
import com.dalnorix.icook.main.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Navigates to the "meal" target (kind 0) or the "login" target (any other kind). */
public final class MainNavigationAction implements Function0 {
    public final int kind;
    public final MainVM vm;
    public final String value;

    public MainNavigationAction(MainVM vm, String value, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        String navValue = this.value;
        switch (this.kind) {
            case 0:
                this.vm.dispatchTab(navValue, false, new Target("meal", null), false);
                return Unit.INSTANCE;
            // Every kind other than 0, for example 1 or -1, goes to the login target.
            default:
                this.vm.dispatchTab(navValue, false, new Target("login", null), false);
                return Unit.INSTANCE;
        }
    }
}
