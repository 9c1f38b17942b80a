package app.errorpage;

import com.dalnorix.icook.error.errorpage.ErrorFragment;
import com.dalnorix.icook.error.errorpage.ErrorViewModel;
import com.dalnorix.icook.error.errorpage.ErrorWrap;
import com.dalnorix.icook.utils.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorFragmentCallback implements Function1 {

    @Override
    public final Object invoke(Object unitArg) {
        switch (kind) {
            case 0:
                final Unit u = (Unit) unitArg;
                // The view model is looked up on every call.
                final ErrorViewModel viewModel = fragment.getViewModel();
                final ErrorWrap errorWrap = viewModel.getErrorWrap();
                // isHandled is set only when a wrap exists. post and postValue still run when errorWrap is
                // null, so they receive null.
                if (errorWrap != null) {
                    errorWrap.setHandled(true);
                }
                EventBus.Companion.post(errorWrap);
                viewModel.getErrorHandled().postValue(viewModel.getErrorWrap());
                return Unit.INSTANCE;
            default:
                final Unit u1 = (Unit) unitArg;
                final ErrorViewModel viewModel1 = fragment.getViewModel();
                // Any kind other than 0 takes this dismissal path, which leaves isHandled
                // untouched.
                viewModel1.getErrorDismissed().setValue(viewModel1.getErrorWrap());
                return Unit.INSTANCE;
        }
    }
    
    public final int kind;
    public final ErrorFragment fragment;

    public ErrorFragmentCallback(ErrorFragment fragment_, int kind_) {
        fragment = fragment_;
        kind = kind_;
    }

}
