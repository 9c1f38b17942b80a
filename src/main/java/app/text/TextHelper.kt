/*
 * Stateless helpers that format values into strings, builders and spans, write logs and
 * preferences, fill maps, and move Rx results to the Android main thread. Helpers that take a
 * StringBuilder or map change it in place, and several also return the builder's whole content,
 * including anything it held before. Intrinsics checks throw with the given expression or
 * parameter name. The TextHelper object forwards to some helpers under other names.
 */
package app.text

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.TextView

import com.dalnorix.icook.daemons.PrefDaemon

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleSubscribeOn

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags


// Shared helpers for building and formatting text, logging and filling maps

fun setFormattedText(args: Array<Any?>, argCount: Int, format: String, expressionName: String, textView: TextView) {
    // copyOf(argCount) truncates args, or pads them with nulls that format prints as "null"; for
    // example, two args with argCount 3 give a third value of null. Formatting uses the default
    // locale.
    val text = String.format(format, *args.copyOf(argCount))
    Intrinsics.checkNotNullExpressionValue(text, expressionName)
    textView.text = text
}

/**
 * The prefix argument becomes the Logcat tag, and tag followed by msg becomes the message.
 */
fun logError(tag: String, msg: String, prefix: String) { Log.e(prefix, tag + msg) }

/**
 * Example: value 10, base 4, scale 3, offset 2 gives (10-4)*3+2 = 20; Int overflow wraps silently.
 */
fun scaledOffset(value: Int, base: Int, scale: Int, offset: Int): Int = (value - base) * scale + offset

fun <T> observeOnMainThread(single: SingleSubscribeOn<T>, expressionName: String): Single<T> {
    // Only downstream emission moves to the main looper; subscription still happens on the
    // scheduler already chosen by subscribeOn.
    val observed = single.observeOn(AndroidSchedulers.mainThread())
    Intrinsics.checkNotNullExpressionValue(observed, expressionName)
    return observed
}

// Fails with the parameter name when value is null, then compares the other two strings
fun checkedEquals(value: String?, paramName: String, first: String?, second: String?): Boolean {
    Intrinsics.checkNotNullParameter(value, paramName)
    return first == second
}

/**
 * Offset 1 returns the last element, so [a,b,c] with offset 1 gives c; an offset of 0 or above
 * size throws IndexOutOfBoundsException.
 */
fun elementFromEnd(offset: Int, list: ArrayList<*>): Any? = list[list.size - offset]

/**
 * Example: "hello.txt" with start 0 and endTrim 4 gives "hello"; throws if start exceeds length
 * minus endTrim.
 */
fun trimmedRange(endTrim: Int, start: Int, s: String): String = s.substring(start, s.length - endTrim)

fun joinWithInts(first: Int, second: Int, prefix: String, separator: String): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

/**
 * b is appended before a, so a builder holding "x" with a=1 and b="y" returns "xy1" and keeps that
 * content.
 */
fun appendAndReturn(a: Int, b: String, sb: StringBuilder): String {
    sb.append(b).append(a); return sb.toString()
}

fun concatTwo(a: String, b: String): String = a.plus(b)
fun concatThree(a: String, b: String, c: String): String = a + b + c

fun isFlagSet(field: Flags.BooleanFlagField, flags: Int, expressionName: String): Boolean {
    val value = field.get(flags)
    Intrinsics.checkNotNullExpressionValue(value, expressionName)
    return value
}

fun concatFive(a: String, b: String, c: String, d: String, e: String) = StringBuilder(a).append(b).append(c).append(d).append(e).toString()

/**
 * The Boolean goes in the middle despite the parameter order: ("x=", ";", true) gives "x=true;".
 */
fun buildString(a: String, c: String, b: Boolean): String = "$a$b$c"
fun appendBooleanAndReturn(sb: StringBuilder, b: Boolean, s: String): String = sb.append(b).append(s).toString()

fun appendClassKName(ref: ReflectionFactory, type: Class<*>, sb: StringBuilder): String = sb.append(ref.getOrCreateKotlinClass(type)).toString()

/**
 * Returns the builder itself, not a String, with a between b and c: (5, "n=", "!") holds "n=5!".
 */
fun newStringBuilder(a: Long, b: String, c: String) = StringBuilder(b).append(a).append(c)
fun appendTwoAndReturn(a: String, b: String, c: String) = StringBuilder(a).append(b).append(c)

// Stores the finished list under its key and starts a new list holding the given first entry
fun mutableListOf(key: Int, map: HashMap<Int, ArrayList<String>>, list: ArrayList<String>, capacity: Int, first: String): ArrayList<String> {
    // put replaces any list already stored under key; the returned list is new and holds first as
    // its only entry.
    map.put(key, list)
    return ArrayList<String>(capacity).apply { add(first) }
}

/**
 * Color.rgb packs the components, each expected in 0..255, into an opaque ARGB int: (255,0,0)
 * gives 0xFFFF0000.
 */
fun setColorPair(r: Int, g: Int, b: Int, ids: HashMap<String, Int>, key: String) { ids.put(key, Color.rgb(r, g, b)) }

/**
 * Output interleaves as a, s1, b, s2: (3, 4, "x", "!") appends "3x4!".
 */
fun appendFourStrings(a: Int, b: Int, s1: String, s2: String, sb: StringBuilder) { sb.append(a).append(s1).append(b).append(s2) }

fun appendStyled(style: Int, sb: SpannableStringBuilder, start: Int, end: Int, flags: Int) { sb.setSpan(StyleSpan(style), start, end, flags) }

fun appendAndToString(c: Int, a: String, b: String, d: String, s: StringBuilder) { s.append(a).append(b).append(c).append(d) }

/**
 * If both keys are equal, the second put wins and the map keeps secondValue.
 */
fun idsFromMessage(firstValue: Int, ids: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
    ids.put(firstKey, firstValue); ids.put(secondKey, secondValue)
}

fun putBooleanPref(daemon: PrefDaemon, key: String, value: Boolean) {
    daemon.preferences.edit().putBoolean(key, value).apply()
}

fun logMedia(prefix: String, message: String, tag: String) {
    androidx.media3.common.util.Log.w(tag, prefix + message)
}

fun appendLongBetween(sb: StringBuilder, before: String, value: Long, after: String) { sb.append(before).append(value).append(after) }

fun appendThree(sb: StringBuilder, a: String, b: String, c: String) { sb.append(a).append(b).append(c) }

/**
 * firstValue may be null and is stored as a null mapping, so get cannot tell it apart from a
 * missing key without containsKey.
 */
fun putTwoEntries(map: HashMap<String, Int?>, firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String) {
    map.put(firstKey, firstValue); map.put(secondKey, secondValue)
}

/** The helpers as callers name them. */
object TextHelper {
    fun saveBooleanPreference(daemon: PrefDaemon, key: String, value: Boolean) = putBooleanPref(daemon, key, value)

    /**
     * The package-qualified name is needed, because an unqualified call would resolve to this
     * member and call itself.
     */
    fun setFormattedText(args: Array<Any?>, argCount: Int, format: String, expressionName: String, textView: TextView) =
        app.text.setFormattedText(args, argCount, format, expressionName, textView)

    /**
     * expressionName is accepted for a matching signature but not used; observeOn and
     * observeOnChecked both forward here.
     */
    fun <T> observeOnMainThread(single: Single<T>, expressionName: String): Single<T> = single.observeOn(AndroidSchedulers.mainThread())

    fun <T> observeOn(single: Single<T>, expressionName: String): Single<T> = observeOnMainThread(single, expressionName)

    fun <T> observeOnChecked(single: Single<T>, expressionName: String): Single<T> = observeOnMainThread(single, expressionName)

    /**
     * Only value is null-checked; the result is plain equality of first and second, with two nulls
     * counting as equal.
     */
    fun checkedEquals(value: String?, paramName: String, first: String?, second: String?): Boolean =
        app.text.checkedEquals(value, paramName, first, second)

    fun areEqual(value: String?, paramName: String, first: String?, second: String?): Boolean = checkedEquals(value, paramName, first, second)

    fun combine(value: String?, paramName: String, first: String?, second: String?): Boolean = checkedEquals(value, paramName, first, second)

    fun concatTwo(a: String, b: String): String = app.text.concatTwo(a, b)
}
