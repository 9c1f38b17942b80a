/*
 * Provides a Timber tree that forwards error-level logging to Firebase Crashlytics. Logs carrying
 * a throwable record that throwable as it is. Otherwise the message gets a tag and a level prefix,
 * and is recorded as a StackTraceRecorder so Crashlytics still receives a stack trace.
 */
package net.mivivex.timbertreeutils;

import app.callbacks.CommonUtils2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsLogExceptionTree extends Timber.Tree {
    public final int minPriority;
    public final LogExclusionStrategy exclusionStrategy;

    public CrashlyticsLogExceptionTree() {
        // Priority 6 is the Android ERROR level, so with isLoggable only ERROR (6) and ASSERT (7)
        // pass; Timber consults isLoggable before calling log.
        minPriority = 6;
        exclusionStrategy = NullLogExclusionStrategy.INSTANCE;
    }

    @Override
    public final boolean isLoggable(int priority) {
        return priority >= minPriority;
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable throwable) {
        this.exclusionStrategy.getClass();
        // A present throwable is recorded alone; the tag and message are dropped in that case.
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
            return;
        }
        if (tag != null) {
            // A tag of Net and message down become [Net] down; a null tag leaves the message
            // unchanged.
            message = CommonUtils2.concatFourStrings("[", tag, "] ", message);
        }
        StringBuilder builder = new StringBuilder();
        String prefix;
        switch (priority) {
            case 2:
                prefix = "[VERBOSE] ";
                break;
            case 3:
                prefix = "[DEBUG] ";
                break;
            case 4:
                prefix = "[INFO] ";
                break;
            case 5:
                prefix = "[WARN] ";
                break;
            case 6:
                prefix = "[ERROR] ";
                break;
            case 7:
                prefix = "[ASSERT] ";
                break;
            default:
                // Priorities outside 2 to 7 are labelled with their number, so 9 gives
                // [UNKNOWN(9)] .
                prefix = CommonUtils2.concatIntStrings(priority, "[UNKNOWN(", ")] ");
                break;
        }
        String fullMessage = CommonUtils2.appendTwoStrings(builder, prefix, message);
        // Continuing the example at priority 6, the recorded message is [ERROR] [Net] down.
        FirebaseCrashlytics.getInstance().recordException(new StackTraceRecorder(fullMessage));
    }
}
