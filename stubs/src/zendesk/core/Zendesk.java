// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support / com.zendesk.service), which no
// registry here serves. It keeps the identity the app sets; there is no Zendesk server here.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Identity identity;
    private ProviderStore providerStore;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        providerStore = new ProviderStore();
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** Null until init, as in the real SDK. */
    public ProviderStore provider() {
        return providerStore;
    }
}
