/*
 * Serves as both the failure listener and the success continuation of an auth task for a
 * LinkingSocialProviderResponseHandler. Failures reach the handler as failed Resources. On
 * success, then either passes the AuthResult through unchanged or, when the handler holds a
 * credential in f, chains a further task on the user. That task's outcome is wrapped by
 * AuthResultContinuation.
 */
package app.login;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzx;

import app.auth.handlers.AuthResultContinuation;

public final class LinkingFailureListener implements OnFailureListener, Continuation {
  public final LinkingSocialProviderResponseHandler handler;

  public LinkingFailureListener(final LinkingSocialProviderResponseHandler handler) {
    this.handler = handler;
  }

  @Override public void onFailure(final Exception it) {
    this.handler.d(Resource.a(it));
  }

  @Override public Object then(final Task task) {
    final LinkingSocialProviderResponseHandler handler = this.handler;
    // getResult rethrows the task's failure, so a failed task ends this continuation with an
    // exception instead of reaching the branches below.
    final AuthResult result = (AuthResult) task.getResult();

    final AuthCredential credential = handler.f;
    // With no credential stored, the result is wrapped in an already-completed task so the chain
    // still receives a Task.
    if (credential == null) {
      return Tasks.forResult(result);
    }
    // Link the pending credential to the signed-in user.
    zzx user = (zzx) result;
    return user.a.Y0(credential)
        .continueWith(new AuthResultContinuation(result, 1));
  }
}
