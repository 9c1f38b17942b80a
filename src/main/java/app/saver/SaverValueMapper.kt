/*
 * Restores Compose text styling objects from their saved forms, builds a keyframe sequence and
 * semantics, and logs errors; the constructor's kind picks one behaviour for every call. Kinds 2,
 * 3 and 6 read positional lists and pass each entry through its saver from SaversKt or
 * Savers_androidKt before assembling ParagraphStyle, PlatformParagraphStyle or TextMotion. Every
 * branch casts value, so input of the wrong type throws ClassCastException, and a null reaching a
 * !! throws NullPointerException.
 */
package app.saver

import android.util.Log
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.material3.tokens.MotionTokens
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.Savers_androidKt
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.datastore.core.CorruptionException
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import timber.log.Timber

/**
 * Single-argument function whose behaviour is selected by [kind]: restoring
 * saved text values, building keyframes and semantics, and logging errors.
 */
class SaverValueMapper(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A null string fails the !! with NullPointerException instead of producing an
                // annotation.
                return VerbatimTtsAnnotation((value as String?)!!)
            }
            1 -> {
                return UrlAnnotation((value as String?)!!)
            }
            2 -> {
                // The list must hold nine entries, read by index 0 to 8: align, direction, text
                // unit, indent, platform style, line height style, line break, hyphens and motion.
                // A shorter list throws IndexOutOfBoundsException.
                val obj = value as List<Any?>
                val alignValue = obj.get(0)
                val alignSaver = SaversKt.q
                // Align, direction, unit and hyphens use a plain null check followed by !!, so a
                // missing saved value for any of them throws NullPointerException.
                val textAlign = (if (alignValue != null)
                    alignSaver.b.invoke(alignValue) as TextAlign
                else
                    null)!!
                val directionValue = obj.get(1)
                val textDirectionSaver = SaversKt.r
                val textDirection = (if (directionValue != null)
                    textDirectionSaver.b.invoke(directionValue) as TextDirection
                else null)!!
                val unitValue = obj.get(2)
                val textUnitSaver = SaversKt.v
                val textUnit = (if (unitValue != null)
                    textUnitSaver.b.invoke(unitValue) as TextUnit else null)!!
                val indentValue = obj.get(3)
                val textIndentSaver = SaversKt.l
                // Because && binds tighter than ||, the test reads as "false with a saver that is
                // not a NonNullValueClassSaver, or null". Either case gives a null indent; any
                // other value is restored through the saver.
                val textIndent = if (indentValue == false && (textIndentSaver as Any) !is NonNullValueClassSaver
                    || indentValue == null
                ) null else
                        textIndentSaver.b.invoke(indentValue) as TextIndent
                val platformValue = obj.get(4)
                val platformStyleSaver = Savers_androidKt.a
                val platformStyle = if (platformValue == false &&
                    (platformStyleSaver as Any) !is NonNullValueClassSaver ||
                    platformValue == null
                ) null else platformStyleSaver.b.invoke(platformValue) as PlatformParagraphStyle
                val lineHeightValue = obj.get(5)
                val lineHeightStyleSaver = SaversKt.A
                val lineHeightStyle = if (lineHeightValue == false &&
                    (lineHeightStyleSaver as Any) !is NonNullValueClassSaver ||
                    lineHeightValue == null
                ) null else lineHeightStyleSaver.b.invoke(lineHeightValue) as LineHeightStyle
                val lineBreakValue = obj.get(6)
                val lineBreakSaver = Savers_androidKt.c
                // Line break uses the nullable test but then applies !!, so a saved null, or false
                // with a non-NonNullValueClassSaver saver, ends in NullPointerException.
                val lineBreak = (if (lineBreakValue == false &&
                    (lineBreakSaver as Any) !is NonNullValueClassSaver ||
                    lineBreakValue == null
                ) null else lineBreakSaver.b.invoke(lineBreakValue) as LineBreak)!!
                val hyphenValue = obj.get(7)
                val hyphenSaver = SaversKt.s
                val hyphen = (if (hyphenValue != null)
                    hyphenSaver.b.invoke(hyphenValue) as Hyphens else null)!!
                val motionValue = obj.get(8)
                val textMotionSaver = Savers_androidKt.d
                val textMotion: TextMotion? = if (motionValue == false &&
                    (textMotionSaver as Any) !is NonNullValueClassSaver ||
                    motionValue == null
                ) null else textMotionSaver.b.invoke(motionValue) as TextMotion

                // The arguments follow the list's index order from 0 to 8.
                return ParagraphStyle(
                    textAlign,
                    textDirection,
                    textUnit,
                    textIndent,
                    platformStyle,
                    lineHeightStyle,
                    lineBreak,
                    hyphen,
                    textMotion
                )
            }
            3 -> {
                val list = value as List<Any>
                val flag = (list.get(0) as Boolean?)!!
                val emojiValue = list.get(1)
                val emojiSaver = Savers_androidKt.b
                val emojiSupportMatch = (if (emojiValue == false &&
                    (emojiSaver as Any) !is NonNullValueClassSaver ||
                    emojiValue == null
                ) null else emojiSaver.b.invoke(emojiValue) as EmojiSupportMatch)!!

                // The saved list stores the flag first and the emoji match second, but the
                // constructor takes them in the opposite order.
                return PlatformParagraphStyle(emojiSupportMatch, flag)
            }
            4 -> {
                // Kinds 4, 5 and 7 wrap a raw Int, and a non-Int value throws ClassCastException.
                return EmojiSupportMatch(value as Int)
            }
            5 -> {
                return LineBreak(value as Int)
            }
            6 -> {
                // Unlike kind 3, linearity comes first and the flag second here, matching the
                // constructor's order. A null for either one throws NullPointerException.
                val list = value as List<Any>
                val linearityValue = list.get(0)
                val linearitySaver = Savers_androidKt.e
                val linearity = (if (linearityValue == false &&
                    (linearitySaver as Any) !is NonNullValueClassSaver ||
                    linearityValue == null
                ) null else linearitySaver.b.invoke(linearityValue) as TextMotion.Linearity)!!
                val flag = (list.get(1) as Boolean?)!!

                return TextMotion(linearity, flag)
            }
            7 -> {
                return TextMotion.Linearity(value as Int)
            }
            8 -> {
                // Logs the corruption as a warning under the FirebaseSessions tag and returns a
                // fixed value from SessionConfigsSerializer instead of throwing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", value as CorruptionException)
                return SessionConfigsSerializer.b
            }
            9 -> {
                SemanticsPropertiesKt.d(value as SemanticsPropertyReceiver)

                return Unit
            }
            10 -> {
                val keyframes = value as KeyframesSpec.KeyframesSpecConfig
                keyframes.a = 6000
                // Each value 90, 180, 270 and 360 appears twice, with second numbers 1200 apart,
                // and each step to the next value adds 300. For example, 90 at 1500 is followed by
                // 180 at 1800, and the last pair ends at the 6000 assigned above. Only the first
                // call's result is given MotionTokens.a.
                keyframes.a(90.0f, 300).b = MotionTokens.a
                keyframes.a(90.0f, 1500)
                keyframes.a(180.0f, 1800)
                keyframes.a(180.0f, 3000)
                keyframes.a(270.0f, 3300)
                keyframes.a(270.0f, 4500)
                keyframes.a(360.0f, 4800)
                keyframes.a(360.0f, 6000)

                return Unit
            }
            11 -> {
                val receiver = value as SemanticsPropertyReceiver
                val key = SemanticsProperties.m
                receiver.c(key, true)
                return Unit
            }
            12 -> {
                // Only checks the type: anything that is not a TextLayoutResult throws
                // ClassCastException, and otherwise Unit is returned.
                value as TextLayoutResult

                return Unit
            }
            13 -> {
                return (value as CharSequence).toString()
            }
            14 -> {
                // Kind 14 and every unlisted kind share this path: the throwable is logged at
                // debug level and Unit is returned.
                Timber.d(value as Throwable)

                return Unit
            }
            else -> {
                Timber.d(value as Throwable)

                return Unit
            }
        }
    }
}
