/*
 * Filters file names in report directories, with the rule picked by kind at construction. Kinds 0
 * and 1 match names starting with "event", and kind 1 also rejects names ending in an underscore.
 * Kinds 2 to 5 delegate to static helpers, and every other kind matches names starting with
 * "aqs.".
 */
package app.files;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean accept(File file, String name) {
        int i = this.kind;
        Charset charset;
        switch (i) {
            case 0:
                charset = CrashlyticsReportPersistence.e;
                return name.startsWith("event");
            case 1:
                charset = CrashlyticsReportPersistence.e;
                // For example, event1 passes here but event1_ is rejected, while kind 0 would
                // accept both.
                return name.startsWith("event") && !name.endsWith("_");
            case 2:
                return InstrumentUtility.b(file, name);
            case 3:
                return InstrumentUtility.c(file, name);
            case 4:
                return InstrumentUtility.a(file, name);
            case 5:
                return ErrorReportHandler.b(file, name);
            default:
                return name.startsWith("aqs.");
        }
    }
}
