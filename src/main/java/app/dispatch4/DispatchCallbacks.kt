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

import com.airbnb.epoxy.EpoxyModel
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.datatransport.Transformer
import com.google.common.collect.ImmutableList
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.dalnorix.icook.market.MarketItemGridController
import com.smaato.sdk.core.ad.AdPresenterBuilder
import com.smaato.sdk.core.ad.AdPresenterBuilderException
import com.smaato.sdk.core.flow.Flow
import com.smaato.sdk.core.flow.Function1

import timber.log.Timber

import tv.melsadex.android.exoplayer2.mediacodec.MediaCodecSelector

// One class serving several callback interfaces; selector decides the behaviour of each call.
class DispatchCallbacks(
    @JvmField val selector: Int
) : ExtractorsFactory, FeatureManager.Callback, Transformer<Any?, Any?>, Function1<Any?, Any?>, ComponentFactory<Any?>,
    AcknowledgePurchaseResponseListener, EpoxyModel.SpanSizeOverrideCallback, MediaCodecSelector {

    companion object {
        @JvmStatic
        fun toAutofillValue(any: Any?): AutofillValue? = any as AutofillValue?
    }

    /**
     * Selector 5 passes the bytes through unchanged. Selector 6 wraps the exception as a GENERIC
     * error, and every other value wraps it as INVALID_RESPONSE. For those two branches the input
     * must be an Exception or null.
     */
    override fun apply(input: Any?): Any? = when (selector) {
        5 -> input as ByteArray?
        6 -> Flow.error(
            AdPresenterBuilderException(
                AdPresenterBuilder.Error.GENERIC,
                input as Exception?
            )
        )

        else -> Flow.error(
            AdPresenterBuilderException(
                AdPresenterBuilder.Error.INVALID_RESPONSE,
                input as Exception?
            )
        )
    }

    override fun create(container: ComponentContainer): Any? =
        FirebaseInstallationsRegistrar.a(container)

    /**
     * Only selector 25 uses art-team sizing. Every other selector falls back to market item
     * sizing.
     */
    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int): Int =
        when (selector) {
            25 -> MarketItemGridController.getArtTeamItemSize(totalSpanSize, position, itemCount)
            else -> MarketItemGridController.getMarketItemSize(totalSpanSize, position, itemCount)
        }

    /**
     * Each call builds new extractor instances. Selector 0 gives a program stream extractor, 1 a
     * transport stream one, and any other value a WAV extractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (selector) {
            0 -> arrayOf(PsExtractor())
            1 -> {
                // Timestamps are shifted so the first sample lands at 0 us.
                val adjuster = TimestampAdjuster(0L)
                val factory = DefaultTsPayloadReaderFactory(0, ImmutableList.of())
                // Subtitles are not parsed, because the UNSUPPORTED parser factory is passed.
                arrayOf(TsExtractor(1, 1, SubtitleParser.Factory.UNSUPPORTED, adjuster, factory))
            }

            else -> arrayOf(WavExtractor())
        }
    }

    /**
     * Selectors 2 and 3 each pick their own InstrumentManager call, and any other value takes the
     * third. The flag is forwarded unchanged.
     */
    override fun onCompleted(enabled: Boolean) {
        when (selector) {
            2 -> InstrumentManager.b(enabled)
            3 -> InstrumentManager.a(enabled)
            else -> InstrumentManager.c(enabled)
        }
    }

    /**
     * This only logs the outcome. Nothing is retried or shown to the user, whatever the response
     * code.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val code = billingResult.responseCode
        val message = billingResult.debugMessage
        Timber.a.a("acknowledgePurchase: $code $message")
    }
}
