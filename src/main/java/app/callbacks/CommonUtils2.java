/*
 * Static helpers that build log and error strings, do small int arithmetic, read the current
 * process's memory state, write a JSON int, and release resources. Each string helper either
 * starts a new StringBuilder from a prefix or appends to a builder the caller passes in. Helpers
 * of the second kind change that builder and return all of its text, not just the part they
 * appended. The methods share no state, so they can be called in any order.
 */
package app.callbacks;

import android.app.ActivityManager;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import okio.Path;

public abstract class CommonUtils2 {
    public static void appendClassName(Class<?> cls, StringBuilder builder, String suffix) {
        builder.append(cls.getName()).append(suffix);
    }

    /**
     * The message and detail are joined with no separator, then logged at warning level under the
     * given tag.
     */
    public static void logWarning(String message, String detail, String tag) {
        Log.w(tag, new StringBuilder(message).append(detail).toString());
    }

    /**
     * This is plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative number
     * instead of failing.
     */
    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Multiplies before dividing, and int division truncates toward zero: value 7, multiplier 3,
     * divisor 2 and addend 1 give 21 / 2 = 10, then 11. A zero divisor throws ArithmeticException,
     * and a large product can overflow before the division.
     */
    public static int multiplyDivideAdd(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }

    /**
     * Subtracts first, then divides with truncation toward zero: value -1, subtrahend 2, divisor 2
     * and addend 1 give -3 / 2 = -1, then 0. A zero divisor throws ArithmeticException.
     */
    public static int subtractDivideAdd(int value, int subtrahend, int divisor, int addend) {
        return (value - subtrahend) / divisor + addend;
    }

    public static int sumFive(int first, int second, int third, int fourth, int fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Creates a fresh info object and lets ActivityManager.getMyMemoryState fill it with the
     * calling process's state, such as its importance, so each call returns a new snapshot.
     */
    public static ActivityManager.RunningAppProcessInfo getMyProcessInfo() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        return runningAppProcessInfo;
    }

    /**
     * Places the two ints between the three strings: prefix "(", 3, middle ", ", 4 and suffix ")"
     * give "(3, 4)".
     */
    public static String concatTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static String concatIntString(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder, so the caller sees the change, and returns the builder's
     * full text, including anything it held before.
     */
    public static String appendIntString(int value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    /**
     * Unlike the other append helpers, this returns nothing, and the int goes after all three
     * strings.
     */
    public static void appendStringsAndInt(int value, String first, String second, String third, StringBuilder builder) {
        builder.append(first).append(second).append(third).append(value);
    }

    public static String appendLongString(long value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    /**
     * Writes the int through the adapter first, then opens the next object member with the given
     * name, so the caller must write that member's value next.
     */
    public static void writeIntJson(int value, JsonAdapter jsonAdapter, JsonWriter jsonWriter, String text) throws java.io.IOException {
        jsonAdapter.toJson(jsonWriter, Integer.valueOf(value));
        jsonWriter.name(text);
    }

    public static String concatUri(Uri uri, String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * Appends a leading space and the view, adapter, layout manager and context to the caller's
     * builder, then returns its full text. A missing adapter or layout manager shows as null.
     */
    public static String appendViewState(RecyclerView recyclerView, StringBuilder builder) {
        // RecyclerView's exceptionLabel(), built from its public getters.
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static String concatObject(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatFourStrings(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String appendLongChar(StringBuilder builder, long value, char suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String concatBuilder(StringBuilder builder, String prefix) {
        // The cast makes append use the builder's toString, so the result is the prefix followed
        // by the builder's current text. The builder itself is not changed, and a null builder
        // gives the text null.
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    public static String appendStringChar(StringBuilder builder, String text, char suffix) {
        builder.append(text).append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first).append(second);
        return builder.toString();
    }

    public static String appendListChar(StringBuilder builder, List<?> list, char suffix) {
        builder.append(list).append(suffix);
        return builder.toString();
    }

    public static String concatPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending before they call
     * toString.
     */
    public static StringBuilder buildIntStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildMixedStrings(int value, String first, String second, String third, String suffix) {
        return new StringBuilder(first).append(second).append(third).append(value).append(suffix);
    }

    public static StringBuilder buildPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    // Releases the resource in the way its type requires; unknown types are rejected.
    public static void closeResource(AutoCloseable closeable) throws Exception {
        // Every non-null argument is an AutoCloseable by its declared type, so it is closed here
        // and the method returns.
        if (closeable instanceof AutoCloseable) {
            closeable.close();
            return;
        }
        if (closeable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) closeable;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (isTerminated) {
                    return;
                }
                executorService.shutdown();
                boolean interrupted = false;
                while (!isTerminated) {
                    try {
                        isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                    return;
                }
                return;
            }
            return;
        }
        if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
            return;
        }
        if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (!(closeable instanceof MediaDrm)) {
            // A null argument fails every instanceof test and ends here as an
            // IllegalArgumentException.
            throw new IllegalArgumentException();
        } else {
            ((MediaDrm) closeable).release();
        }
    }
}
