/*
 * Supplies a Throwable whose stack trace is trimmed so the trace reported from a log call starts
 * at the code that called Timber rather than inside the logging machinery. Because Throwable's
 * constructor calls fillInStackTrace, the trimming happens as soon as the message constructor
 * runs.
 */
package net.mivivex.timbertreeutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import timber.log.Timber;

class StackTraceRecorder extends Throwable {
    // Keeps only the frames that follow the Timber logging calls.
    @Override
    public final Throwable fillInStackTrace() {
        // The full trace must be captured first, or getStackTrace would have nothing to filter.
        super.fillInStackTrace();
        Iterator iterator = Arrays.asList(getStackTrace()).iterator();
        ArrayList list = new ArrayList<>();
        // This loop also consumes the first Timber frame itself; if no frame belongs to
        // timber.log.Timber, the iterator is exhausted and the trace ends up empty.
        while (iterator.hasNext()
                && !((StackTraceElement) iterator.next()).getClassName().equals(Timber.class.getName())) {}
        int i = 0;
        while (iterator.hasNext()) {
            StackTraceElement element = (StackTraceElement) iterator.next();
            // Until one frame has been kept, further consecutive Timber frames are skipped, so
            // Recorder, log, Timber, Timber, App.run leaves only App.run and what follows.
            if (i == 0 && element.getClassName().equals(Timber.class.getName())) {
                continue;
            }
            list.add(element);
            i = 1;
        }
        setStackTrace((StackTraceElement[]) list.toArray(new StackTraceElement[list.size()]));
        return this;
    }

    public StackTraceRecorder(String message) {
        super(message);
    }
}
