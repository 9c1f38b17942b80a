/*
 * Runnable that makes one deferred call on a NativeAdViewModel: kind 0 launches its privacy URL,
 * and any other kind passes the view model to the static a.
 */
package ads.nativead;

import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;

@SuppressWarnings("unchecked")
public final class NativeAdViewModelRunnable implements Runnable {

  public final int kind;
  public final NativeAdViewModel viewModel;

  public NativeAdViewModelRunnable(NativeAdViewModel viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        viewModel.launchPrivacyUrl();
        return;
      default:
        NativeAdViewModel.a(viewModel);
        return;
    }
  }
}
