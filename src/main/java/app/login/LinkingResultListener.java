/*
 * Delivers the outcome of an auth task to a LinkingSocialProviderResponseHandler, together with
 * the IdpResponse captured at construction. One instance can be attached as a success listener or
 * a completion listener. Both paths pass the AuthResult and the response to handler.f, and only
 * the completion path also reports failures.
 */
package app.login;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class LinkingResultListener implements OnSuccessListener, OnCompleteListener {
  public final LinkingSocialProviderResponseHandler handler;
  public final IdpResponse response;

  public LinkingResultListener(
      final LinkingSocialProviderResponseHandler handler, final IdpResponse response) {
    this.handler = handler;
    this.response = response;
  }

  @Override public void onComplete(final Task task) {
    final LinkingSocialProviderResponseHandler handler = this.handler;
    // A failed task's exception is wrapped in a failed Resource and sent to handler.d, so when
    // this is registered for completion the failures need no separate listener.
    if (task.isSuccessful()) {
      final AuthResult result = (AuthResult) task.getResult();
      handler.f(response, result);
    } else {
      handler.d(Resource.a(task.getException()));
    }
  }

  /**
   * This runs only for successful tasks, so the object is cast straight to AuthResult without a
   * check.
   */
  @Override public void onSuccess(final Object o) {
    final IdpResponse response = this.response;
    final AuthResult result = (AuthResult) o;
    this.handler.f(response, result);
  }
}
