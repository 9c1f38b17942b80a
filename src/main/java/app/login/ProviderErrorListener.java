/*
 * Forwards a failed task's exception to a SocialProviderResponseHandler by wrapping it in a failed
 * Resource and passing it to handler.d.
 */
package app.login;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.idp.SocialProviderResponseHandler;
import com.google.android.gms.tasks.OnFailureListener;

public final class ProviderErrorListener implements OnFailureListener {
  public final int mode;
  public final SocialProviderResponseHandler handler;

  public ProviderErrorListener(final SocialProviderResponseHandler handler, final int mode) {
    this.mode = mode;
    this.handler = handler;
  }

  @Override public final void onFailure(final Exception it) {
    // Both branches make the same call, so the mode passed in does not change the outcome.
    switch (mode){
      case 0:
        this.handler.d(Resource.a(it));
        break;
      default:
        this.handler.d(Resource.a(it));
        break;
    }
  }
}
