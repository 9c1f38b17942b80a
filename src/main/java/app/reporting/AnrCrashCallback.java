/*
 * Receives the Graph API response for an upload of report entries. It passes the same entry list
 * and response to the ANR handler for kind 0, or to the crash handler's companion for any other
 * kind.
 */
package app.reporting;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class AnrCrashCallback implements GraphRequest.Callback {
    public final int kind;
    /**
     * Passed unchanged to whichever handler runs; the callback itself neither reads nor modifies
     * the list.
     */
    public final List entries;

    public AnrCrashCallback(List entries, int kind) {
        this.kind = kind;
        this.entries = entries;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (this.kind){
            case 0:
                ANRHandler.b(entries, response);
                return;
            default:
                ((CrashHandler.Companion) null).a(entries, response);
        }
    }
}
