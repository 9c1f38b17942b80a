/*
 * Builds key/value targeting parameters for ad requests from the traffic type, ad format, device
 * and current hour. buildAdParams collects one-character base-36 segments for the fixed part,
 * format, device tier, OS, traffic and hour slots. It looks up a code for the first four in
 * adCodeMap and expands that code with every traffic and hour segment into two lists. A third
 * value, present only when sizes exist, is a 32-bit hash of the sorted sizes and their bounds.
 * Weight sums and the time zone are computed once, on first use, and shared across calls.
 */
package com.dalnorix.icook.ad

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.google.android.gms.ads.AdSize
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.random.Random
import timber.log.Timber

/**
 * Creates targeting params for ad requests.
 */
abstract class I2wUtils {
    /**
     * Unmanaged yields empty parameter lists, Benchmark always uses traffic segment 0, and
     * Optimized uses a weighted random pick.
     */
    enum class TrafficType {
        Unmanaged,
        Benchmark,
        Optimized
    }

    /**
     * code is used directly as an index into base36Digits, so it must be 0 to 35. For full-screen
     * formats adSizes is ignored and a device-based size is used instead.
     */
    data class AdFormat(val code: Int, val adSizes: List<AdSize>, val isFullScreen: Boolean) {
        companion object {
            private val formatCode2 = AdFormat(2, emptyList(), true)
            private val formatCode6 = AdFormat(6, emptyList(), true)
            private val formatCode7 = AdFormat(7, emptyList(), false)
            private val formatCode8 = AdFormat(8, emptyList(), true)
            private val formatCode35 = AdFormat(35, emptyList(), false)

            /**
             * Only this factory takes caller sizes, and its code 3 becomes segment 3.
             */
            fun createFormat(adSizes: List<AdSize>) = AdFormat(3, adSizes, false)

            fun getDefaultFormat() = formatCode2
        }
    }

    companion object {
        private val weightTables = listOf(
            listOf(900, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10),
            listOf(900, 20, 20, 20, 20, 20)
        )

        /**
         * Turns each table into running sums, so the first becomes 900, 910, ... 1000 and the
         * second 900, 920, ... 1000. Both end at 1000 to match the roll range.
         */
        private val cumulativeWeights = lazy {
            weightTables.map { table ->
                buildList {
                    table.forEach { weight ->
                        add((if (isEmpty()) 0 else last()) + weight)
                    }
                }
            }
        }

        private val base36Digits = listOf(
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c",
            "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p",
            "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
        )

        /**
         * Maps the four-segment key to a two-character code; keys not listed here produce no
         * request values.
         */
        private val adCodeMap = mapOf(
            "1_3211" to "0u", "1_3221" to "0w", "1_3311" to "0y", "1_3321" to "10",
            "1_3611" to "12", "1_3621" to "14", "1_3811" to "16", "1_3821" to "18",
            "1_3z11" to "3u", "1_3z21" to "3w", "1_3711" to "4u", "1_3721" to "4w",
            "1_3231" to "4y", "1_3331" to "50", "1_3631" to "52", "1_3731" to "54",
            "1_3831" to "56", "1_3z31" to "58"
        )

        /**
         * Resolved once on first use; the fallback zone has a fixed offset and no daylight saving
         * rules.
         */
        private val taipeiTimeZone = lazy {
            val zoneName = "Asia/Taipei"
            when {
                zoneName in TimeZone.getAvailableIDs() -> TimeZone.getTimeZone(zoneName)
                else -> SimpleTimeZone(UTC_PLUS_8_MILLIS, "TzOffset")
            }
        }

        fun buildAdParams(context: Context, tt: TrafficType, ivf: AdFormat): Map<String, List<String>> {
            // Unmanaged traffic still sends all three keys, but each with an empty value list.
            if (tt == TrafficType.Unmanaged) {
                return mapOf(
                    "in2w_key16" to emptyList<String>(),
                    "in2w_key20" to emptyList<String>(),
                    "in2w_key21" to emptyList<String>()
                )
            }

            val fixed = getFixedSegment()
            val format = getFormatSegment(ivf)
            val type = resolveDeviceTier(context)
            val os = getDefaultSegment()
            val isBenchmark = tt == TrafficType.Benchmark
            val traffic = pickSegments(isBenchmark)
            val hours = getTimeSlots()
            val (list1, list2) = buildRequestKeys(fixed, format, type, os, traffic, hours)

            val params = mutableMapOf(
                "in2w_key16" to list1,
                "in2w_key20" to list2
            )
            // in2w_key21 is set only when buildSizeParam finds at least one size.
            buildSizeParam(ivf, context)?.let { params["in2w_key21"] = listOf(it) }
            return params
        }

        private fun resolveDeviceTier(context: Context): String {
            // 3 = TV, 2 = tablet, 1 = phone
            val tier = when {
                // TV is checked first, so a TV whose smallest width is 600dp or more still gets
                // tier 3 rather than tablet.
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> 3
                isTablet(context) -> 2
                else -> 1
            }

            return base36Digits[tier]
        }

        private fun getFormatSegment(adFormat: AdFormat) = base36Digits[adFormat.code]

        private fun getDefaultSegment() = base36Digits[1]

        private fun getFixedSegment() = base36Digits[3]

        private fun getWeightTable() = cumulativeWeights.value

        private fun getTaipeiZone() = taipeiTimeZone.value

        /**
         * Weighted random pick of one traffic segment per weight table.
         */
        private fun pickSegments(isBenchmark: Boolean): List<String> {
            if (isBenchmark) return listOf(base36Digits[0])

            // One roll from 1 to 1000 is shared by both tables, so their picks move together.
            val roll = Random.nextInt(START_INCLUSIVE, ROLL_RANGE_MAX_EXCLUSIVE)
            val picked = mutableSetOf<String>()
            var startAt = START_AT_CHAR

            // Index 0 (roll up to 900) maps to digit 1 in every table. Other indexes map to
            // table-specific digits from startAt: the first table gives 2 to b and moves startAt
            // to 12, and the second gives c to g. Roll 905 gives index 1 in both tables, so 2 and
            // c; a missing threshold falls back to index 0.
            getWeightTable().forEach { thresholds ->
                val idx = thresholds
                    .indexOfFirst { it >= roll }
                    .takeIf { it >= 0 }
                    ?: 0

                val digit = when {
                    idx == 0 -> base36Digits[1]
                    else -> base36Digits[idx - 1 + startAt]
                }

                // The set drops the repeated 1 when the roll is 900 or less, so the result has one
                // or two entries.
                picked.add(digit)
                startAt += thresholds.size - 1
            }

            return picked.toList()
        }

        /**
         * Time slot segments for the current hour in Taipei, in steps of 1, 3 and 6 hours.
         */
        private fun getTimeSlots(): List<String> {
            val c = Calendar.getInstance(getTaipeiZone())
            val hour = c.get(Calendar.HOUR_OF_DAY)

            val slices = listOf(
                1 to 0,
                3 to 24,
                6 to 32
            )

            // The hour (0 to 23) divided by each step selects digits 0 to n, o to v and w to z in
            // turn; hour 14 gives e, s and y.
            return slices.map { (step, startAt) ->
                base36Digits[startAt + (hour / step)]
            }
        }

        /**
         * Builds request params.
         */
        private fun buildRequestKeys(
            fixed: String,
            format: String,
            type: String,
            os: String,
            traffic: List<String>,
            hours: List<String>
        ): Pair<List<String>, List<String>> {
            val codes = mutableListOf<String>()
            // The key is 1_ plus the fixed, format, tier and OS digits, e.g. 1_3211 for format 2
            // on a phone. A missing key leaves codes empty, so both returned lists are empty.
            adCodeMap["1_$fixed$format$type$os"]?.let(codes::add)

            val list1 = mutableListOf<String>()
            val list2 = mutableListOf<String>()

            // For code C with traffic segments T and hour slots H, list1 is -C plus every C+T, and
            // list2 is every C+T+H. Two segments and three slots give three and six entries.
            codes.forEach { code ->
                list1.add("-$code")
                traffic.forEach { segment ->
                    val adId = "$code$segment"
                    list1.add(adId)
                    hours.forEach { hour ->
                        list2.add("$adId$hour")
                    }
                }
            }

            return list1 to list2
        }

        private fun buildSizeParam(adFormat: AdFormat, context: Context): String? {
            val sizes = adFormat.adSizes.let {
                // Non-full-screen formats use their own sizes as given.
                if (!adFormat.isFullScreen) return@let it

                val base = when {
                    isTablet(context) ->
                        AdSize(767, 1024)

                    else ->
                        AdSize(320, 480)
                }

                // Any orientation other than portrait, including undefined, swaps width and
                // height, e.g. 480x320 for a landscape phone.
                val orientation = context.resources.configuration.orientation

                val fixed = when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> base
                    else -> AdSize(base.height, base.width)
                }

                listOf(fixed)
            }

            // With no sizes, no in2w_key21 parameter is sent.
            if (sizes.isEmpty()) return null

            val parts = mutableListOf<String>()

            // Bounds start at these sentinels, and fluid sizes do not update them, so an all-fluid
            // list reports 100000, 1, 100000, 1.
            var minW = 100000
            var maxW = 1
            var maxH = 1
            var minH = 100000

            sizes.forEach { size ->
                when {
                    size.isFluid -> {
                        parts += "fluid"
                    }

                    else -> {
                        parts += "${size.width}x${size.height}"
                        minW = minOf(minW, size.width)
                        maxW = maxOf(maxW, size.width)
                        maxH = maxOf(maxH, size.height)
                        minH = minOf(minH, size.height)
                    }
                }
            }

            // Sorting is by string, so the result does not depend on input order. For example,
            // 320x50 and 300x250 give 300x250,320x50,300,320,50,250,2.
            parts.sort()

            // The count is the number of size entries, taken before the bounds are appended
            parts.addAll(
                listOf(
                    minW.toString(),
                    maxW.toString(),
                    minH.toString(),
                    maxH.toString(),
                    parts.size.toString()
                )
            )

            return parts.joinToString(",").hashParam()
        }

        private fun isTablet(context: Context) =
            (context.resources.configuration.smallestScreenWidthDp >= 600)

        private fun String.hashParam(): String {
            // The unhashed string is written to the debug log before hashing.
            Timber.tag("cstv2AD").d(this)

            if (isEmpty()) return "0"

            // Int arithmetic wraps on overflow and shr keeps the sign, so the accumulator stays a
            // signed 32-bit value.
            val signed = fold(HASH_SEED) { acc, char ->
                acc xor ((acc shl 5) + (acc shr 2) + char.code)
            }

            val unsigned = signed.toLong()

            return when {
                // A negative result is shifted by 2^32, which reads the same bits as unsigned, so
                // the output always lies between 0 and 4294967295.
                unsigned < 0L -> (unsigned + U32_RANGE).toString()
                else -> unsigned.toString()
            }
        }

        // Fallback time zone offset (UTC+8) when Asia/Taipei is unavailable
        private const val UTC_PLUS_8_MILLIS = 8 * 60 * 60 * 1000

        // Weight roll range
        private const val START_INCLUSIVE = 1
        /**
         * The roll runs from 1 to 1000, matching the final cumulative weight of 1000 in both
         * tables.
         */
        private const val ROLL_RANGE_MAX_EXCLUSIVE = 1001

        // Segment mapping offsets
        private const val START_AT_CHAR = 2

        // Fixed seed for the hash
        private const val HASH_SEED = 0x12345678

        // Unsigned 32-bit range offset
        private const val U32_RANGE = 4_294_967_296L
    }
}
