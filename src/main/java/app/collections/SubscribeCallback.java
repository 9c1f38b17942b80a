/*
 * Handles the two outcomes of a subscription request for SubscribeVM. Kind 0 takes a
 * SubscriptionResult, stores it on the view model's lazily created account preferences and then
 * posts SubscriptionDataChanged. Any other kind treats the argument as a Throwable, logs it
 * through Timber and posts a new OnError event.
 */
package app.collections;

import com.dalnorix.icook.account.AccountPreferences;
import com.dalnorix.icook.network.SubscriptionResult;
import com.dalnorix.icook.subscription.SubscribeVM;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class SubscribeCallback implements Function1 {
    /**
     * Chosen once at construction and fixed for the object's life; it decides how invoke casts and
     * handles its argument.
     */
    public final int kind;
    public final SubscribeVM viewModel;

    public SubscribeCallback(SubscribeVM viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0 -> {
                SubscriptionResult result = (SubscriptionResult) p1;
                SubscribeVM vm = this.viewModel;
                ((AccountPreferences) ((Lazy) vm.accountPreferences).getValue()).c = result;
                vm.events.k(SubscribeVM.SubscribeEvent.SubscriptionDataChanged.INSTANCE);
                return Unit.a;
            }
            // Every kind other than 0 lands here, and p1 must then be a Throwable or the cast
            // throws ClassCastException.
            default ->  {
                Throwable throwable = (Throwable) p1;
                Timber.a.d(throwable);
                this.viewModel.events.k(new SubscribeVM.SubscribeEvent.OnError());
                return Unit.a;
            }
        }
    }
}
