// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support / com.zendesk.service), which no
// registry here serves. It keeps the identity the app sets; there is no Zendesk server here.
// With no Zendesk server, registering and unregistering a device report an error to the callback.
package zendesk.core;

import android.os.Handler;
import android.os.Looper;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    private static final ErrorResponse UNAVAILABLE = new ErrorResponse() {
        @Override
        public String getReason() {
            return "Zendesk is not available";
        }

        @Override
        public int getStatus() {
            return -1;
        }

        @Override
        public boolean isNetworkError() {
            return true;
        }
    };

    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        fail(callback);
    }

    public void unregisterDevice(ZendeskCallback<Void> callback) {
        fail(callback);
    }

    private static void fail(ZendeskCallback<?> callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onError(UNAVAILABLE));
    }
}
