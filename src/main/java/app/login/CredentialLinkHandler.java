/*
 * Handles a failed auth task for a SocialProviderResponseHandler, and then the list result of a
 * follow-up ProviderUtils task for the response's email. onFailure sorts the error: a disabled
 * user is reported with error code 12. An account collision with a known email starts the
 * ProviderUtils task. That task's success comes back to a new instance of this class, and its
 * failure goes to ProviderErrorListener. onSuccess then sends the stored credential to handler.e,
 * reports that no providers are supported, or hands the first list entry to handler.i.
 */
package app.login;

import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.util.FirebaseAuthError;
import com.firebase.ui.auth.util.data.ProviderUtils;
import com.firebase.ui.auth.viewmodel.idp.SocialProviderResponseHandler;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

import java.util.List;

public final class CredentialLinkHandler implements OnFailureListener, OnSuccessListener {
  public final SocialProviderResponseHandler handler;
  public final IdpResponse response;
  public final AuthCredential credential;


  public CredentialLinkHandler(SocialProviderResponseHandler handler,
      final IdpResponse response, final AuthCredential credential) {
    this.handler = handler;
    this.response = response;
    this.credential = credential;
  }

  @Override public void onFailure(Exception it) {

    // Invalid-user exceptions count as disabled from the start; the code check below can also set
    // the flag for other auth exceptions whose code names ERROR_USER_DISABLED.
    boolean userDisabled = it instanceof FirebaseAuthInvalidUserException;
    if (it instanceof FirebaseAuthException) {
      FirebaseAuthException ex = (FirebaseAuthException) it;
      FirebaseAuthError error;
      try {
        // valueOf throws IllegalArgumentException for a value with no matching constant, so
        // unknown codes map to ERROR_UNKNOWN instead of escaping the listener.
        error = FirebaseAuthError.valueOf(ex.a);
      } catch (IllegalArgumentException e) {
        error = FirebaseAuthError.ERROR_UNKNOWN;
      }
      if (error == FirebaseAuthError.ERROR_USER_DISABLED) {
        userDisabled = true;
      }
    }

    if (userDisabled) {
      this.handler.d(Resource.a(new FirebaseUiException(12)));
    } else if (it instanceof FirebaseAuthUserCollisionException) {
      final IdpResponse response = this.response;
      final String email = response.d();
      // Without an email there is nothing to pass to the lookup, so the collision exception itself
      // is reported as the failure.
      if (email == null) {
        this.handler.d(Resource.a(it));
      } else {
        // The new instance copies this one's fields, and only its onSuccess is registered here, so
        // the task's list result arrives in the onSuccess method below.
        ProviderUtils.a(handler.e, (FlowParameters) handler.b,
            email)
            .addOnSuccessListener(new CredentialLinkHandler(handler, response, credential))
            .addOnFailureListener(new ProviderErrorListener(handler, 0));
      }
    }

  }

  @Override public void onSuccess(final Object o) {
    // Elements are compared against response.f() and the first one is cast to String, so the list
    // is expected to hold strings.
    final List providers = (List) o;

    // When the list already contains response.f(), the stored credential goes to handler.e and no
    // other entry is tried.
    final boolean contains = providers.contains(response.f());
    if (contains) {
      this.handler.e(credential);
    } else {
      // An empty list reports error code 3. Otherwise only the first entry is used, so with a list
      // of two entries the second is ignored.
      final boolean empty = providers.isEmpty();
      if (empty) {
        this.handler.d(
            Resource.a(new FirebaseUiException(3, "No supported providers.")));
      } else {
        this.handler.i((String) providers.get(0), response);
      }
    }
  }
}
