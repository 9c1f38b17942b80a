// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support / com.zendesk.service), which no
// registry here serves. It keeps the identity the app sets; there is no Zendesk server here.
// Builds the intent that opens one request (the app sends it as a broadcast or a PendingIntent).
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        private String requestId;

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Intent deepLinkIntent(Context context) {
            return new Intent("zendesk.support.request.DEEP_LINK")
                    .setPackage(context.getPackageName())
                    .putExtra(RequestActivity.EXTRA_REQUEST_ID, requestId);
        }
    }
}
