/*
 * Runnable that replays a deferred callback on a stored target, with the type choosing the
 * target's class and how the payload is cast. The request code and payload pass through unchanged.
 * A target or payload of the wrong class for its type fails with ClassCastException when the task
 * runs.
 */
package app.callbacks;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;

import java.util.Collection;

public final class DeferredCallTask implements Runnable {
    public final int type;
    public final Object target;
    public final int requestCode;
    public final Object payload;

    /**
     * The arguments come in the order target, requestCode, type, payload, which differs from the
     * field order.
     */
    public DeferredCallTask(Object target, int requestCode, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ComponentActivity$activityResultRegistry$1) this.target).a(this.requestCode, ((ActivityResultContract.SynchronousResult) this.payload).a);
                return;
            case 1:
                ((ComponentActivity$activityResultRegistry$1) this.target).b(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
            case 2:
                MaxAdPlacer.b((MaxAdPlacer) this.target, this.requestCode, (Collection) this.payload);
                return;
            // Any type above 2 is treated as a DeviceProfileWriter target.
            default:
                ((DeviceProfileWriter) this.target).b.b(this.requestCode, this.payload);
                return;
        }
    }
}
