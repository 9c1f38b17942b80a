/*
 * Handles the Graph API response for a reporting request by passing it, together with the payload
 * held in data, to a static handler chosen by kind.
 */
package app.instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

/**
 * GraphRequest.Callback that forwards the response to the exception analyzer (kind 0)
 * or to the error report handler (any other kind).
 */
public final class ReportCompletionCallback implements GraphRequest.Callback {
    public final int kind;
    /**
     * Held as Object and cast only when the response arrives: an InstrumentData for kind 0 and an
     * ArrayList for any other kind. A mismatched pair fails with ClassCastException inside
     * onCompleted rather than at construction.
     */
    public final Object data;

    public ReportCompletionCallback(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (this.kind) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) this.data, response);
                return;
            default:
                ErrorReportHandler.a((ArrayList) this.data, response);
                return;
        }
    }
}
