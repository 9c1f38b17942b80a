/*
 * Collects static helpers, each exposed to Java through @JvmStatic, that each do one small step:
 * build strings, fold a value into a running hash, release a resource according to its type, post
 * a placeholder event, or raise cast and null-check errors. The helpers share no state and need no
 * call order; each works only on its arguments. Several string helpers write into a StringBuilder
 * passed in, so the caller's builder changes as well as a String being returned.
 */
package app.livedata

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.media3.common.Format
import androidx.media3.extractor.TrackOutput
import com.dalnorix.icook.mvvm.SingleLiveEvent
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

object ObjectUtils {
    /**
     * Setting a fresh Any gives observers a new non-null value on each call, and the unchecked
     * cast lets this take a SingleLiveEvent with any type argument.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun postEmptyEvent(event: SingleLiveEvent<*>) {
        (event as SingleLiveEvent<Any>).setValue(Any())
    }
    /**
     * The error that a failed stream hands on: a Throwable itself, anything else wrapped with its
     * text.
     */
    @JvmStatic
    fun createError(value: Any?): Throwable = value as? Throwable ?: IllegalStateException(value.toString())
    /**
     * Branches are tried in order, so a value that is both AutoCloseable and one of the later
     * types goes through close(). Null and every other type throw IllegalArgumentException.
     */
    @JvmStatic
    fun closeResource(resource: Any?) {
        when {
            resource is AutoCloseable -> {
                resource.close()
            }
            resource is ExecutorService ->
            {
                // The shared common pool is never shut down
                if (resource !== ForkJoinPool.commonPool()) {
                    // An executor that has already terminated is left alone. Otherwise shutdown
                    // stops new tasks, and the loop waits up to a day per try until the running
                    // tasks finish.
                    var terminated = resource.isTerminated
                    if (!terminated) {
                        resource.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = resource.awaitTermination(1, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // The first interrupt escalates to shutdownNow, which tries to
                                // stop running tasks. Later interrupts only keep the wait going.
                                if (!interrupted) {
                                    resource.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // The interrupt swallowed while waiting is restored on the thread, so
                        // callers can still see it.
                        if (interrupted) Thread.currentThread().interrupt()
                    }
                }
            }
            resource is TypedArray ->
                resource.recycle()
            resource is MediaMetadataRetriever ->
                resource.release()
            resource is MediaDrm ->
                resource.release()
            else -> throw IllegalArgumentException()
        }
    }
    /**
     * Appends the four strings in argument order; ("<", "a", ">", "!") adds "<a>!".
     */
    @JvmStatic
    fun appendAll(sb: StringBuilder, prefix: String, name: String, suffix: String, postfix: String) {
        sb.append(prefix)
        sb.append(name)
        sb.append(suffix)
        sb.append(postfix)
    }
    /**
     * Null passes, and any non-null value throws ClassCastException.
     */
    @JvmStatic
    fun requireNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }
    /**
     * Shifts value by start, scales it, then adds offset: lerp(5f, 2f, 3f, 1f) = (5 - 2) * 3 + 1 =
     * 10.
     */
    @JvmStatic
    fun lerp(value: Float, start: Float, scale: Float, offset: Float): Float = (value - start) * scale + offset
    /**
     * Each hash helper computes (value.hashCode() + hash) * multiplier, and Int overflow wraps;
     * hashInt(5, 0, 31) = (5 + 0) * 31 = 155. The value comes first for Float and Int but last for
     * Long, String, List and Boolean.
     */
    @JvmStatic
    fun hashFloat(value: Float, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier
    @JvmStatic
    fun hashInt(value: Int, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier
    @JvmStatic
    fun hashLong(hash: Int, multiplier: Int, value: Long): Int = (value.hashCode() + hash) * multiplier
    @JvmStatic
    fun hashString(hash: Int, multiplier: Int, text: String): Int = (text.hashCode() + hash) * multiplier
    @JvmStatic
    fun hashList(hash: Int, multiplier: Int, items: List<*>): Int = (items.hashCode() + hash) * multiplier
    /**
     * A Boolean hashes to 1231 for true and 1237 for false, so hashBoolean(0, 1, true) = 1231.
     */
    @JvmStatic
    fun hashBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (value.hashCode() + hash) * multiplier
    /**
     * Returns the exception without throwing it, so the caller has to throw it.
     */
    @JvmStatic
    fun classCastError(value: Any): ClassCastException {
        value.javaClass
        return ClassCastException()
    }
    @JvmStatic
    fun iteratorCastError(it: Iterator<*>): ClassCastException {
        it.next()!!.javaClass
        return ClassCastException()
    }
    /**
     * n counts from the end: n = 1 gives the last item, while n = 0 or an n larger than size
     * throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun <T> listFromEnd(n: Int, list: List<T>): T = list[list.size - n]
    /**
     * concatWithChar('-', "a", "b") gives "a-b"; concatLong and concatIntChar follow the same
     * pattern, and concatIntChar("x", 7, ';') gives "x7;".
     */
    @JvmStatic
    fun concatWithChar(c: Char, start: String, end: String): String =
        StringBuilder(start).append(c).append(end).toString()
    @JvmStatic
    fun concatLong(value: Long, start: String, end: String): String =
        StringBuilder(start).append(value).append(end).toString()
    @JvmStatic
    fun concatIntChar(start: String, value: Int, c: Char): String =
        StringBuilder(start).append(value).append(c).toString()
    /**
     * These three append to the caller's builder and return its whole contents, not just the added
     * part. A builder holding "w=" with 1.5f and ';' returns "w=1.5;".
     */
    @JvmStatic
    fun appendFloatChar(sb: StringBuilder, value: Float, c: Char): String = sb.append(value).append(c).toString()
    @JvmStatic
    fun appendIntChar(sb: StringBuilder, value: Int, c: Char): String = sb.append(value).append(c).toString()
    @JvmStatic
    fun appendBooleanChar(sb: StringBuilder, value: Boolean, c: Char): String = sb.append(value).append(c).toString()
    /**
     * locale is only null-checked, and a null fails with an exception that names localeName. The
     * lowering itself uses targetLocale, and resultName names the result in the second check.
     */
    @JvmStatic
    fun toLowerCaseLocale(locale: Locale?, localeName: String, text: String, targetLocale: Locale, resultName: String): String {
        Intrinsics.checkNotNullExpressionValue(locale, localeName)
        val lower = text.lowercase(targetLocale)
        Intrinsics.checkNotNullExpressionValue(lower, resultName)
        return lower
    }
    /**
     * buildInterleaved(1, 2, "[", ",", "]") gives "[1,2]".
     */
    @JvmStatic
    fun buildInterleaved(first: Int, second: Int, start: String, mid: String, end: String): StringBuilder =
        StringBuilder(start).append(first).append(mid).append(second).append(end)
    /**
     * The single value goes straight after start and the other three strings follow it, so (3,
     * "a", "b", "c", "d") gives "a3bcd".
     */
    @JvmStatic
    fun buildConcat(value: Int, start: String, mid: String, end: String, suffix: String): StringBuilder =
        StringBuilder(start).append(value).append(mid).append(end).append(suffix)
    @JvmStatic
    fun newBuilder(text: String): StringBuilder = StringBuilder().append(text)
    @JvmStatic
    fun appendMarker(prefix: String, marker: TypeConstructorMarker, suffix: String): StringBuilder =
        StringBuilder(prefix).append(marker).append(suffix)
    @JvmStatic
    fun verifyKeys(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        Key(first)
        Key(second)
        Key(third)
        Key(fourth)
        Key(fifth)
    }
    /**
     * The Long is reinterpreted as the packed ULong that Compose Color wraps, and the color's text
     * form is appended before text.
     */
    @JvmStatic
    fun appendColor(value: Long, text: String, sb: StringBuilder) {
        sb.append(Color(value.toULong()))
        sb.append(text)
    }
    @JvmStatic
    fun outputFormat(formatBuilder: Format.Builder, output: TrackOutput) {
        output.format(formatBuilder.build())
    }
}
