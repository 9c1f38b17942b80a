/*
 * Implements a Comparator over untyped values whose ordering rule is fixed by the constructor's
 * kind and applied on every compare call. Each kind casts both arguments to one expected type and
 * orders them by one or two keys. Some keys sort ascending and some descending, which the code
 * gets by swapping the operands. Several kinds hand the pair to a static method elsewhere. Any
 * kind outside 0 through 25 treats both arguments as IntRange, and an argument of the wrong type
 * ends in ClassCastException at the cast.
 */
package app.files

import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import androidx.media3.extractor.text.webvtt.WebvttCueInfo

import com.applovin.impl.h8_2
import com.applovin.impl.i8_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.internal.firebase.inappmessaging.v1.`CampaignProto$ThickContent`
import com.smaato.sdk.core.csm.CsmAdPresenterBuilderImpl
import com.smaato.sdk.core.csm.Network
import com.smaato.sdk.core.gdpr.tcfv2.model.SortedVector

import java.io.File

import tv.melsadex.android.exoplayer2.Format
import tv.melsadex.android.exoplayer2.trackselection.DefaultTrackSelector

import pelvarix.`a1_2$b`

@Suppress("KotlinConstantConditions", "MagicNumber")
class SortComparator(
    val kind: Int
) : Comparator<Any> {
    /**
     * Follows the Comparator sign convention: a negative result puts o1 first, a positive result
     * puts o2 first, and zero ties them. kind is a val, so one instance keeps one rule for its
     * whole life.
     */
    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            // Sorts files by name in reverse: for a.txt and b.txt, "b.txt".compareTo("a.txt") is
            // positive, so b.txt comes first.
            0 -> {
                val f1 = o1 as File
                val f2 = o2 as File
                val ignored = CrashlyticsReportPersistence.e
                f2.name.compareTo(f1.name)
            }
            1 -> {
                val f1 = o1 as File
                val f2 = o2 as File
                val ignored = CrashlyticsReportPersistence.e
                // Compares only a prefix of each name; the end index is
                // CrashlyticsReportPersistence.f converted to Int. A name shorter than that index
                // makes substring throw StringIndexOutOfBoundsException.
                f1.name.substring(0, CrashlyticsReportPersistence.f.toInt())
                    .compareTo(f2.name.substring(0, CrashlyticsReportPersistence.f.toInt()))
            }
            2 -> {
                h8_2.b(o1 as i8_2, o2 as i8_2)
            }
            3 -> {
                val o1 = o1 as SlowMotionData.Segment
                val o2 = o2 as SlowMotionData.Segment
                ComparisonChain.a
                    .b(o1.a, o2.a)
                    .b(o1.b, o2.b)
                    .a(o1.c, o2.c)
                    .f()
            }
            4 -> {
                CsmAdPresenterBuilderImpl.b(o1 as Network, o2 as Network)
            }
            5 -> {
                SortedVector.a(o1 as Int, o2 as Int)
            }
            6 -> {
                val e1 = o1 as WebvttCueInfo
                val e2 = o2 as WebvttCueInfo
                e1.b.compareTo(e2.b)
            }
            7 -> {
                val content1 = o1 as `CampaignProto$ThickContent`
                val content2 = o2 as `CampaignProto$ThickContent`
                // Test campaigns sort before non-test ones. When both or neither are test
                // campaigns, they sort ascending by priority value. The final branch is reached
                // only when content2 is a test campaign and content1 is not.
                if (content1.isTestCampaign && !content2.isTestCampaign) {
                    -1
                } else if (!content2.isTestCampaign || content1.isTestCampaign) {
                    content1.priority.value.compareTo(content2.priority.value)
                } else {
                    1
                }
            }
            8 -> {
                val o1i = o1 as Int
                val o2i = o2 as Int
                // More set bits sort first: 7 has three and 8 has one, so compare(7, 8) is 1 - 3 =
                // -2 and 7 precedes 8.
                o2i.countOneBits() - o1i.countOneBits()
            }
            9 -> {
                val url1 = o1 as BaseUrl
                val url2 = o2 as BaseUrl
                val baseUrlComparison = url1.c.compareTo(url2.c)
                // The b field breaks ties only when the c fields compare equal.
                if (baseUrlComparison == 0) {
                    url1.b.compareTo(url2.b)
                } else {
                    baseUrlComparison
                }
            }
            10 -> {
                ANRHandler.a(o1 as InstrumentData, o2 as InstrumentData)
            }
            11 -> {
                CrashHandler.b(o1 as InstrumentData, o2 as InstrumentData)
            }
            12 -> {
                ErrorReportHandler.c(o1 as ErrorReportData, o2 as ErrorReportData)
            }
            13 -> {
                val c1 = o1 as HlsMediaPlaylist.ClientDefinedAttribute
                val c2 = o2 as HlsMediaPlaylist.ClientDefinedAttribute
                c1.a.compareTo(c2.a)
            }
            14 -> {
                `a1_2$b`.a(o1 as HashMap<*, *>, o2 as HashMap<*, *>)
            }
            15 -> {
                val e1 = o1 as tv.melsadex.android.exoplayer2.text.webvtt.WebvttCueInfo
                val e2 = o2 as tv.melsadex.android.exoplayer2.text.webvtt.WebvttCueInfo
                e1.b.compareTo(e2.b)
            }
            16 -> {
                val o2 = o2 as Format
                val o1 = o1 as Format
                // Operands are reversed, so larger h sorts first: with h values 720 and 1080, the
                // result is 1080 - 720 = 360, so 1080 comes first.
                o2.h - o1.h
            }
            17 -> {
                val o1 = o1 as Int
                val o2 = o2 as Int
                val ignored = DefaultTrackSelector.e
                // -1 sorts before every other value, and two -1s tie. Otherwise the result is the
                // difference: compare(3, -1) is 1, and compare(5, 2) is 3.
                if (o1 == -1) {
                    if (o2 == -1) 0 else -1
                } else if (o2 == -1) 1 else o1 - o2
            }
            18 -> {
                val o1 = o1 as Int
                val o2 = o2 as Int
                val ignored = DefaultTrackSelector.e
                // Every pair compares equal, so a stable sort leaves the input order unchanged.
                0
            }
            19 -> {
                val first = o1 as PriorityTask
                val second = o2 as PriorityTask
                // Reversed operands give descending order of a.
                second.a.compareTo(first.a)
            }
            20 -> {
                val m1 = o1 as LazyListMeasuredItem
                val m2 = o2 as LazyListMeasuredItem
                m1.a.compareTo(m2.a)
            }
            21 -> {
                val node1 = o1 as LayoutNode
                val node2 = o2 as LayoutNode
                val errorMeasurePolicy = LayoutNode.N
                val order1 = node1.E.p.E
                val order2 = node2.E.p.E

                // The t() results decide only between nodes whose order values match.
                if (order1 == order2) {
                    node1.t().compareTo(node2.t())
                } else {
                    order1.compareTo(order2)
                }
            }
            22 -> {
                val o2 = o2 as androidx.media3.common.Format
                val o1 = o1 as androidx.media3.common.Format
                // Larger j sorts first, by the same reversed subtraction as kind 16.
                o2.j - o1.j
            }
            23 -> {
                val o1 = o1 as Int
                val o2 = o2 as Int
                val ignored = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.k
                // Same rule as kind 17: -1 sorts first, and other values sort by their difference.
                if (o1 == -1) {
                    if (o2 == -1) 0 else -1
                } else if (o2 == -1) 1 else o1 - o2
            }
            24 -> {
                val f1 = o1 as File
                val f2 = o2 as File
                // Newest file first: a file modified at 2000 sorts before one modified at 1000.
                f2.lastModified().compareTo(f1.lastModified())
            }
            25 -> {
                val attr1 = o1 as CrashlyticsReport.CustomAttribute
                val attr2 = o2 as CrashlyticsReport.CustomAttribute
                // Attributes sort ascending by the value of b().
                attr1.b().compareTo(attr2.b())
            }
            else -> {
                // Sorts by span, last minus first. For 1..5 (span 4) against 3..4 (span 1) the
                // result is 3, so 3..4 comes first.
                val range1 = o1 as IntRange
                val range2 = o2 as IntRange
                (range1.last - range1.first) - (range2.last - range2.first)
            }
        }
    }
}
