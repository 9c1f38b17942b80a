/*
 * Routes a native ad outcome to a NativeAdViewModel. Mode 0 passes a NativeAdResponse to its
 * static c handler, and any other mode passes a Throwable to b. One class can thus back both the
 * success and the failure callbacks.
 */
package app.nativead;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.NativeAdResponse;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;

public final class NativeAdConsumer implements Consumer
{
    public final int mode;
    public final NativeAdViewModel viewModel;
    
    public NativeAdConsumer(final NativeAdViewModel viewModel, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }
    
    @Override
    public final void accept(final Object o) {
        switch (this.mode) {
            default: {
                NativeAdViewModel.b(this.viewModel, (Throwable)o);
                break;
            }
            case 0: {
                NativeAdViewModel.c(this.viewModel, (NativeAdResponse)o);
                break;
            }
        }
    }
}
