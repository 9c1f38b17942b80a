/*
 * Continuation on a Firebase task whose kind decides how the AuthResult given at construction is
 * used.
 */
package app.auth.handlers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;

public final class AuthResultContinuation implements Continuation {
    public final int kind;
    public final AuthResult result;

    public AuthResultContinuation(AuthResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 ignores the incoming task and wraps the stored result in an already-completed
        // task. Any other kind returns the task's own AuthResult when the task succeeded and the
        // stored one otherwise, so a failed task still yields the stored result.
        switch (kind) {
            case 0:
                return Tasks.forResult(result);
            default:
                return task.isSuccessful() ? (AuthResult) task.getResult() : result;
        }
    }
}
