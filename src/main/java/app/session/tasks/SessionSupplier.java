/*
 * Wraps a deferred call. It captures a semaphore, a session handle, session metadata, a repository
 * asset and an a0_2 instance, and each get() passes all five to a static a0_2 routine and returns
 * its result.
 */
package app.session.tasks;

import com.microsoft.clarity.g.a0_2;
import com.microsoft.clarity.models.SessionMetadata;
import com.microsoft.clarity.models.repositories.RepositoryAsset;
import com.microsoft.clarity.n.c_2;
import com.microsoft.clarity.n.g_2;

import java.util.concurrent.Semaphore;
import java.util.function.Supplier;

public final class SessionSupplier implements Supplier {
    public final Semaphore semaphore;
    public final c_2 sessionHandle;
    public final SessionMetadata metadata;
    public final RepositoryAsset asset;
    public final a0_2 launcher;

    /**
     * The handle comes in as g_2 but is kept in a c_2 field, so g_2 must be assignable to c_2.
     */
    public SessionSupplier(Semaphore semaphore, g_2 sessionHandle, SessionMetadata metadata, RepositoryAsset asset, a0_2 launcher) {
        this.semaphore = semaphore;
        this.sessionHandle = sessionHandle;
        this.metadata = metadata;
        this.asset = asset;
        this.launcher = launcher;
    }

    @Override
    public final Object get() {
        return a0_2.a(this.semaphore, this.sessionHandle, this.metadata, this.asset, this.launcher);
    }
}
