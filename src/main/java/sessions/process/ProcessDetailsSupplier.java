/*
 * Supplies process data from a ProcessDataManagerImpl, chosen by kind. Kind 0 returns field a of
 * the ProcessDetails from the manager's e.getValue(), and any other kind returns
 * ProcessDetailsProvider.b applied to the manager's a.
 */
package sessions.process;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.ProcessDetailsProvider;

import kotlin.jvm.functions.Function0;

public final class ProcessDetailsSupplier implements Function0 {
    public final ProcessDataManagerImpl manager;
    public final int kind;

    public ProcessDetailsSupplier(ProcessDataManagerImpl processDataManagerImpl, int i) {
        this.kind = i;
        this.manager = processDataManagerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException unless e.getValue() returns a ProcessDetails.
                return ((ProcessDetails) this.manager.e.getValue()).a;
            default:
                return ProcessDetailsProvider.b(this.manager.a);
        }
    }
}
