/*
 * Forwards the outcome of a beginSignIn task to the CheckEmailHandler. A failure is logged under
 * the CheckEmailHandler tag. Both outcomes are passed through Resource.a into the handler's d
 * method, a success as a PendingIntentRequiredException holding the result's pending intent.
 */
package auth.email;

import android.util.Log;

import com.firebase.ui.auth.data.model.PendingIntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.ui.email.CheckEmailHandler;
import com.firebase.ui.auth.viewmodel.OperableViewModel;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CheckEmailSignInCallback implements OnSuccessListener, OnFailureListener {

  public final CheckEmailHandler handler;

  public CheckEmailSignInCallback(CheckEmailHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onFailure(Exception e) {
    OperableViewModel viewModel = handler;
    Log.e("CheckEmailHandler", "beginSignIn failed", e);
    viewModel.d(Resource.a(e));
  }

  @Override
  public void onSuccess(Object obj) {
    // The cast throws ClassCastException if the task yields anything other than a
    // BeginSignInResult.
    var result = (BeginSignInResult) obj;
    OperableViewModel viewModel = handler;
    viewModel.d(Resource.a(
        new PendingIntentRequiredException(result.getPendingIntent())));
  }
}
