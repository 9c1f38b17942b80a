/*
 * Routes both outcomes of a Play services task to the same RemoteConfigManager. Failures go to its
 * static a with the exception, and successes go to its static b.
 */
package remoteconfig.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigFetchCallback implements OnSuccessListener, OnFailureListener {
    public final RemoteConfigManager manager;

    public RemoteConfigFetchCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        RemoteConfigManager.a(this.manager, exc);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // The task result is cast to Boolean, so a non-Boolean result throws ClassCastException
        // here.
        RemoteConfigManager.b(this.manager, (Boolean) result);
    }
}
