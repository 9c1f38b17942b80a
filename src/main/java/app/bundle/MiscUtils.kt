/*
 * Helpers with no shared state: they add decimal string lengths or simple integer arithmetic, wrap
 * single values in a Bundle, BillingResult or HashMap, read one binder from a Parcel, and build
 * strings. Most string helpers append to a StringBuilder the caller passes in and return its whole
 * contents, so text already in that builder appears first and the builder stays changed after the
 * call. The caller owns the builder and the order of appends across calls.
 */
package app.bundle

import android.os.Bundle
import android.os.Parcel
import com.android.billingclient.api.BillingResult
import com.google.android.gms.dynamic.IObjectWrapper
import java.util.Arrays
import java.util.HashMap

/**
 * Small helpers shared across the app: bundles, billing results and string building.
 */
object MiscUtils {

/**
 * Adds the character count of the decimal form, minus sign included: value 42 with baseSize 10
 * gives 12, and -7 also gives 12.
 */
fun addDecimalLength(value: Int, baseSize: Int): Int = value.toString().length + baseSize

/**
 * Integer division truncates before doubling: value 7, divisor 2, base 1 gives 2*3+1 = 7. A zero
 * divisor throws ArithmeticException.
 */
fun doubleQuotientPlus(value: Int, divisor: Int, base: Int): Int = 2 * (value / divisor) + base

/**
 * The product b*a is taken before the truncating division and can wrap in Int arithmetic; the
 * result is floored at e. For example, a=3, b=5, c=4, d=1, e=0 gives 1 + 15/4 = 4.
 */
fun maxScaledOffset(a: Int, b: Int, c: Int, d: Int, e: Int): Int = Math.max(d + b * a / c, e)

fun sumOfSeven(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int): Int = a + b + c + d + e + f + g

/**
 * numberValue is written in decimal, so 1000L adds 4 and -5L adds 2.
 */
fun decimalLengthPlus(nonString: Int, numberValue: Long): Int {
    val writeAs = numberValue.toString()
    return nonString + writeAs.length
}

/**
 * A null value becomes the text "null" through Kotlin's nullable toString, so it adds 4 rather
 * than 0.
 */
fun stringLengthPlus(nonString: Int, value: String?): Int {
    val writeAs = value.toString()
    return nonString + writeAs.length
}

/**
 * JvmStatic lets Java callers call this as a static method on MiscUtils.
 */
@JvmStatic fun createStringBundle(key: String, value: String): Bundle = Bundle().apply {
    putString(key, value)
}

fun buildBillingResult(code: Int, message: String): BillingResult {
    return BillingResult.newBuilder().apply {
        setResponseCode(code)
        setDebugMessage(message)
    }.build()
}

/**
 * Reads the strong binder at the parcel's current position and then recycles the parcel, so the
 * caller must not read or reuse the parcel afterwards.
 */
fun readBinderWrapper(parcel: Parcel): IObjectWrapper? {
    return IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also {
        parcel.recycle()
    }
}

/**
 * capacity only sizes the initial buffer: capacity 8, value 5 and prefix "n=" give "n=5".
 */
fun buildStringWithCapacity(capacity: Int, value: Int, prefix: String): String =
    StringBuilder(capacity).apply {
        append(prefix)
        append(value)
    }.toString()

/**
 * Appends in label-then-value order: 1, 2, "x=", ",y=" append "x=1,y=2" after whatever the builder
 * already holds.
 */
fun appendAlternating(firstValue: Int, secondValue: Int, firstLabel: String, secondLabel: String, builder: StringBuilder): String {
    builder.apply {
        append(firstLabel)
        append(firstValue)
        append(secondLabel)
        append(secondValue)
    }
    return builder.toString()
}

/**
 * The separator goes before the value, not after it.
 */
fun appendLongAndString(value: Long, separator: String, builder: StringBuilder): String {
    builder.append(separator)
    builder.append(value)
    return builder.toString()
}

@JvmStatic fun appendIntBetween(text: StringBuilder, before: String, value: Int, after: String): String {
    text.also {
        it.append(before)
        it.append(value)
        it.append(after)
    }
    return text.toString()
}

fun concatFour(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
    builder.apply {
        append(first)
        append(second)
        append(third)
        append(fourth)
    }
    return builder.toString()
}

/**
 * The list is appended through its own toString, for example "[a, b]" for a standard list.
 */
fun appendListAndString(receiver: StringBuilder, list: List<*>, value: String): String {
    receiver.apply {
        append(list)
        append(value)
    }
    return receiver.toString()
}

/**
 * An empty array gives an empty string, and null elements are written as "null": ["a", null, "b"]
 * gives "a,null,b". No comma precedes the first element.
 */
fun joinWithComma(parts: Array<out CharSequence?>): String {
    val sb = StringBuilder()
    if (parts.size > 0) {
        sb.append(parts[0])
        for (i in 1 until parts.size) {
            sb.append(",")
            sb.append(parts[i])
        }
    }
    return sb.toString()
}

fun formatChecked(args: Array<Any?>, i: Int, format: String, obj: String?): String {
    // Only the first i entries of args reach the formatter. When i is larger than args.size,
    // copyOf pads with nulls, so extra specifiers print "null".
    return String.format(format, *Arrays.copyOf(args, i))
}

fun singletonHashMap(key: String?, value: String?): HashMap<String?, String?> {
    // HashMap accepts a null key and a null value, so either argument may be null.
    val map = HashMap<String?, String?>()
    map.put(key, value)
    return map
}

/**
 * Appends first, value, second and third in that order and returns nothing, so the caller reads
 * the builder afterwards.
 */
fun appendFourValues(value: Int, first: String, second: String, third: String, builder: StringBuilder) {
    builder.also {
        it.append(first)
        it.append(value)
        it.append(second)
        it.append(third)
    }
}
}
