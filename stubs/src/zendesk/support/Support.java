// Stand-in for the Zendesk Support SDK (zendesk.support.Support), which no registry here serves. It keeps
// the Zendesk instance it is initialised with; there is no Zendesk server here.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public boolean isInitialized() {
        return zendesk != null;
    }
}
