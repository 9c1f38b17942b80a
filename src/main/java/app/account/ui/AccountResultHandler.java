/*
 * Handles the two outcomes of an account request for AccountVM, with type choosing the branch.
 * Type 0 takes a LoginResult, stores it through the lazily created PrefDaemon and posts it on the
 * meal-plan event bus. Any other type takes a Throwable and logs it; on an HTTP 403 it also clears
 * the stored login and the VIP check flag and reports an invalid token to the UI. Both paths
 * return Unit.INSTANCE, as Function1 requires.
 */
package app.account.ui;

import com.dalnorix.icook.AuthResult;
import com.dalnorix.icook.EventWraper;
import com.dalnorix.icook.account.AccountVM;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.LoginResult;
import com.dalnorix.icook.utils.EventBus;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

import timber.log.Timber;

public final class AccountResultHandler
        implements Function1 {
    /**
     * Supplies the PrefDaemon, resolved through its Lazy on each use, and the response holder that
     * receives AuthResult events.
     */
    public final AccountVM viewModel;
    /**
     * 0 means the argument is a success payload and any other value means an error payload, so the
     * argument's runtime type must match or the cast throws ClassCastException.
     */
    public final int type;

    public AccountResultHandler(AccountVM accountVM, int type) {
        this.type = type;
        this.viewModel = accountVM;
    }

    @Override
    public final Object invoke(Object object) {
        switch(this.type){
            case 0:{
                LoginResult loginResult = (LoginResult)object;
                ((PrefDaemon)((Lazy)this.viewModel.getPrefDaemonLazy()).getValue()).updateLoginResult(loginResult);
                // The store comes before the post, so anything reacting to the bus event runs
                // after PrefDaemon has received the new login.
                EventBus.Companion.getMealPlanBus().post(loginResult);
                return Unit.INSTANCE;
            }

            default:{
                Throwable throwable = (Throwable)object;
                // Every error is logged, including non-HTTP failures; only a 403 goes on to change
                // state.
                Timber.Forest.e(throwable);
                // 403: the stored token was rejected, so drop the login state (the answer comes on
                // an io thread, hence postValue)
                if (throwable instanceof HttpException && ((HttpException)throwable).code() == 403) {
                    ((PrefDaemon)((Lazy)this.viewModel.getPrefDaemonLazy()).getValue()).updateLoginResult(null);
                    ((PrefDaemon)((Lazy)this.viewModel.getPrefDaemonLazy()).getValue()).setCheckVipFlag(false);
                    this.viewModel.getResponse().postValue(new EventWraper<>(AuthResult.InvalidToken.INSTANCE));
                }
                return Unit.INSTANCE;
            }


        }

    }
}
