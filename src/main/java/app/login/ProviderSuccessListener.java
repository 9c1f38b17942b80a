/*
 * Handles success results for a SocialProviderResponseHandler, with the mode set at construction
 * deciding how the result object is read.
 */
package app.login;

import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.idp.SocialProviderResponseHandler;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

import java.util.List;

public final class ProviderSuccessListener implements OnSuccessListener {
  public final int mode;
  public final SocialProviderResponseHandler handler;
  public final IdpResponse response;

  public ProviderSuccessListener(
      final SocialProviderResponseHandler handler, final IdpResponse response, final int mode) {
    this.mode = mode;
    this.handler = handler;
    this.response = response;
  }

  @Override public final void onSuccess(final Object o) {
    switch (mode){
      // Mode 0 treats the result as an AuthResult and hands it, with the stored IdpResponse, to
      // handler.f.
      case 0:
        final AuthResult result = (AuthResult) o;
        this.handler.f(this.response, result);
        break;

      // Any other mode treats the result as a list of strings. An empty list reports error code 3
      // with a fixed message, and otherwise only the first entry goes to handler.i. Unlike
      // CredentialLinkHandler.onSuccess, there is no check for response.f() in the list first.
      default:
        final List providers = (List) o;
        final boolean empty = providers.isEmpty();
        if (empty) {
          this.handler.d(
              Resource.a(new FirebaseUiException(3, "No supported providers.")));
        } else {
          this.handler.i((String) providers.get(0), response);
        }
        break;
    }

  }
}
