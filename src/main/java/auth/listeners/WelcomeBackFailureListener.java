/*
 * Hands a failed task's exception, wrapped by Resource.a, to the WelcomeBackPasswordHandler's d.
 */
package auth.listeners;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.email.WelcomeBackPasswordHandler;
import com.google.android.gms.tasks.OnFailureListener;

public final class WelcomeBackFailureListener implements OnFailureListener {
    /**
     * kind only chooses the switch branch in onFailure.
     */
    public final int kind;
    public final WelcomeBackPasswordHandler handler;

    public WelcomeBackFailureListener(WelcomeBackPasswordHandler welcomeBackPasswordHandler, int i) {
        this.kind = i;
        this.handler = welcomeBackPasswordHandler;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Both branches make the same call, so every kind value, 0 or otherwise, gives the same
        // result.
        switch (this.kind) {
            case 0:
                this.handler.d(Resource.a(exc));
                return;
            default:
                this.handler.d(Resource.a(exc));
                return;
        }
    }
}
