/*
 * Gives Media3 a single container extractor and logs billing acknowledgement results, with the
 * selector field choosing which extractor each call builds.
 */
package app.dispatch4

import android.view.autofill.AutofillValue
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.PsExtractor
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.wav.WavExtractor
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.google.common.collect.ImmutableList
import timber.log.Timber

// One class serving several callback interfaces; selector decides the behaviour of each call.
class DispatchCallbacks(
    @JvmField val selector: Int
) : ExtractorsFactory, AcknowledgePurchaseResponseListener {

    /**
     * Casts without checking, so null passes through as null and any other type throws
     * ClassCastException.
     */
    companion object {
        @JvmStatic
        fun toAutofillValue(any: Any?): AutofillValue? = any as AutofillValue?
    }

    /**
     * Selector 0 gives a program-stream extractor and 1 a transport-stream extractor; every other
     * value, negatives included, gives WAV. Each call builds new instances, so no extractor is
     * shared between calls.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (selector) {
            0 -> arrayOf(PsExtractor())
            1 -> {
                val adjuster = TimestampAdjuster(0L)
                // No payload-reader flags and an empty closed-caption format list.
                val factory = DefaultTsPayloadReaderFactory(0, ImmutableList.of())
                arrayOf(TsExtractor(1, 1, SubtitleParser.Factory.UNSUPPORTED, adjuster, factory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES))
            }

            else -> arrayOf(WavExtractor())
        }
    }

    /**
     * Only logs the code and debug message; a failed acknowledgement is neither retried nor
     * reported elsewhere.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val code = billingResult.responseCode
        val message = billingResult.debugMessage
        Timber.d("acknowledgePurchase: $code $message")
    }
}
