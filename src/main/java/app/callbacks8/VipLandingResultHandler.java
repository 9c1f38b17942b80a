/*
 * A Kotlin Function1 callback for VIPLandingVM results that always returns Unit. Id 0 takes a
 * LoginResult, does not use its content, and passes UploadPendingSubscriptionSuccess to
 * toastEvent.k. Id 1 saves the LoginResult through PrefDaemon and then posts an empty promoEvent.
 * Any other id logs the Throwable with Timber and posts an empty errorEvent.
 */
package app.callbacks8;

import app.livedata.ObjectUtils;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.LoginResult;
import com.dalnorix.icook.vip.VIPLandingVM;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class VipLandingResultHandler implements Function1 {
    public final int id;
    public final VIPLandingVM viewModel;

    public VipLandingResultHandler(VIPLandingVM viewModel, int i) {
        this.id = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // The cast only checks the type; the login result itself is not read on this path.
                LoginResult loginResult = (LoginResult) obj;
                this.viewModel.toastEvent.k(VIPLandingVM.UpgradePageEvent.UploadPendingSubscriptionSuccess.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                LoginResult loginResult2 = (LoginResult) obj;
                VIPLandingVM viewModel = this.viewModel;
                ((PrefDaemon) ((Lazy) viewModel.prefDaemon).getValue()).updateLoginResult(loginResult2);
                // Runs only after updateLoginResult has returned.
                ObjectUtils.postEmptyEvent(viewModel.promoEvent);
                return Unit.INSTANCE;
            default:
                // Any object other than a Throwable that reaches the default branch makes this
                // cast throw ClassCastException.
                Throwable th = (Throwable) obj;
                Timber.Forest.d(th);
                ObjectUtils.postEmptyEvent(this.viewModel.errorEvent);
                return Unit.INSTANCE;
        }
    }
}
