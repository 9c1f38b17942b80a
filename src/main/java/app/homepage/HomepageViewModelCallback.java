/*
 * Feeds results into a HomepageVM through three callbacks chosen by kind. Kind 0 reacts to an
 * account status. Kind 1 appends a page of stories and reports whether the list is empty. Any
 * other kind logs a Throwable and publishes it as an Error response. Kind 1 changes view model
 * state: the cursor is overwritten on every call, and items grows without being cleared here.
 */
package app.homepage;

import com.dalnorix.icook.account.AccountPreferences;
import com.dalnorix.icook.network.StoriesResult;
import com.dalnorix.icook.recipelist.HomepageVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class HomepageViewModelCallback implements Function1 {

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                final AccountPreferences.AccountStatus status = (AccountPreferences.AccountStatus) arg;
                // Only a LoginStatus sets end to true. Other statuses leave it as it was, so
                // nothing here sets it back to false.
                if (status instanceof AccountPreferences.AccountStatus.LoginStatus) {
                    viewModel.setEnd(true);
                }
                return Unit.INSTANCE;
            case 1:
                final StoriesResult result = (StoriesResult) arg;
                // The latest result's cursor replaces the previous one even when its story list is
                // empty.
                viewModel.setPageCursor(result.getCursor());
                viewModel.getItems().addAll(result.getStories());
                // Posts true only when items is still empty after the append. The post below
                // repeats the same value, so it is the last value observers see.
                if (viewModel.getItems().isEmpty()) {
                    viewModel.getLiveData().setValue(new HomepageVM.HomepageResponse.NotifyRecipesChanged(true));
                } else {
                    viewModel.getLiveData().setValue(new HomepageVM.HomepageResponse.NotifyRecipesChanged(false));
                }
                viewModel.getLiveData().setValue(new HomepageVM.HomepageResponse.NotifyRecipesChanged(viewModel.getItems().isEmpty()));
                return Unit.INSTANCE;
            default:
                final Throwable exception = (Throwable) arg;
                // Logged at debug level through Timber before observers receive the Error.
                Timber.Forest.d(exception);
                viewModel.getLiveData().setValue(new HomepageVM.HomepageResponse.Error(exception));
                return Unit.INSTANCE;
        }
    }
    
    public final int kind;
    public final HomepageVM viewModel;

    public HomepageViewModelCallback(HomepageVM viewModel_, int kind_) {
        viewModel = viewModel_;
        kind = kind_;
    }

}
