/*
 * Picks one of many two-argument lambdas by mode. Mode 0 merges two id lists, and mode 8 pairs two
 * results for the dish editor. Modes 1 and 4 to 7 forward their pair to coroutine or serialization
 * helpers, and mode 3 builds a content transition. Mode 2 and modes 9 onward turn Compose list
 * state and text values into lists or bare values for saving. In the text modes the first argument
 * is the SaverScope and the second the value, and nested values go back through SaversKt.a with a
 * SaversKt field picked per type.
 */
package app.collections.callbacks

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.dalnorix.icook.dish.DishEditorVM
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.network.RecipesResult
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.serialization.SerializersCacheKt

class SaverFunction(val mode: Int) : (Any?,Any?)->Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                // The second argument's elements come first, so accepted [3] and ids [5] give [5,
                // 3], the same order the reduce in GuestSaveErrorHandler builds.
                val accepted = p1 as List<*>
                val ids = p2 as List<*>
                return ids + accepted
            }
            1 -> {
                return SafeCollector.a(p1 as Int, p2 as CoroutineContext.Element)
            }
            2 -> {
                val state = p2 as LazyListState
                // The saved form is a two-element list from two reads of state.e, and this order
                // fixes which position holds which value.
                return listOf(state.e.a(), state.e.b())
            }
            3 -> {
                // The transition is built from constants alone, and both arguments are ignored.
                return ContentTransform(EnterExitTransitionKt.a(AnimationSpecKt.b(1.0f, 1600.0f, null, 4)),
                    EnterExitTransitionKt.c())
            }
            4 -> {
                return ThreadContextKt.b(p1, p2 as CoroutineContext.Element)
            }
            5 -> {
                return ThreadContextKt.c(p1 as ThreadContextElement<*>, p2 as CoroutineContext.Element)
            }
            6 -> {
                return SerializersCacheKt.e(p1 as KClass<*>, p2 as List<*>)
            }
            7 -> {
                return SerializersCacheKt.f(p1 as KClass<*>, p2 as List<*>)
            }
            8 -> {
                // The casts throw ClassCastException if the two results arrive in the other order.
                return DishEditorVM.CombinedResult(p1 as DishResult, p2 as RecipesResult)
            }
            9 -> {
                val scope = p1 as SaverScope
                val string = p2 as AnnotatedString
                // string.b is kept as it is, while string.a_4 goes through SaversKt.a with the
                // field SaversKt.a, giving a two-element list.
                return arrayListOf<Any?>(string.b, SaversKt.a(string.a_4, SaversKt.a, scope))
            }
            10 -> {
                // Single-field values like this one, and those in modes 13, 15 and 19 to 23, are
                // saved as that bare field.
                return (p2 as TextDecoration).a_4
            }
            11 -> {
                val transform = p2 as TextGeometricTransform
                // The two fields are stored in field order, a first and then b.
                return arrayListOf(transform.a, transform.b)
            }
            12 -> {
                val scope = p1 as SaverScope
                val indent = p2 as TextIndent
                val v = SaversKt.v
                // Both indent fields are wrapped back into TextUnit before going through
                // SaversKt.a, and both share the field v.
                return arrayListOf<Any?>(SaversKt.a(TextUnit(indent.a), v, scope), SaversKt.a(TextUnit(indent.b), v, scope))
            }
            13 -> {
                return (p2 as FontWeight).a
            }
            14 -> {
                val scope = p1 as SaverScope
                val url = p2 as LinkAnnotation.Url
                // The first field is kept raw and the second goes through SaversKt.i, the same
                // layout mode 25 uses for Clickable.
                return arrayListOf<Any?>(url.a_4, SaversKt.a(url.b, SaversKt.i, scope))
            }
            15 -> {
                return (p2 as BaselineShift).a
            }
            16 -> {
                val scope = p1 as SaverScope
                val list = p2 as List<*>
                // The output is presized and filled by index, so it keeps the input order, and an
                // empty list gives an empty list.
                val list1 = ArrayList<Any?>(list.size)
                val size = list.size
                for (i in 0 until size) {
                    list1.add(SaversKt.a(list[i] as AnnotatedString.Range<*>, SaversKt.b, scope))
                }
                return list1
            }
            17 -> {
                // Start and end are packed into one long
                val range = p2 as TextRange
                // The high 32 bits become the first element and the low 32 bits the second, so
                // 0x0000000500000009 becomes [5, 9].
                return arrayListOf((range.a shr 32).toInt(), (range.a and 0xffffffffL).toInt())
            }
            18 -> {
                val scope = p1 as SaverScope
                val shadow = p2 as Shadow
                // Color and Offset are rebuilt from the raw fields so each goes through its own
                // SaversKt field, while shadow.c is stored unchanged.
                return arrayListOf<Any?>(
                    SaversKt.a(Color(shadow.a), SaversKt.p, scope),
                    SaversKt.a(Offset(shadow.b), SaversKt.x, scope),
                    shadow.c
                )
            }
            19 -> {
                return (p2 as TextAlign).a
            }
            20 -> {
                return (p2 as TextDirection).a
            }
            21 -> {
                return (p2 as Hyphens).a
            }
            22 -> {
                return (p2 as FontStyle).a
            }
            23 -> {
                return (p2 as FontSynthesis).a
            }
            24 -> {
                val scope = p1 as SaverScope
                val unit = p2 as TextUnit?
                val c = TextUnit.c
                // An unspecified unit is saved as false
                return if (unit != null && TextUnit.a(unit.a, c)) {
                    false
                } else {
                    // Otherwise the packed value is split into TextUnit.c of it and a TextUnitType
                    // from TextUnit.b, and the type goes through SaversKt.w.
                    arrayListOf<Any?>(
                        TextUnit.c(unit!!.a),
                        SaversKt.a(TextUnitType(TextUnit.b(unit.a)), SaversKt.w, scope)
                    )
                }
            }
            25 -> {
                val scope = p1 as SaverScope
                val clickable = p2 as LinkAnnotation.Clickable
                return arrayListOf<Any?>(clickable.a_4, SaversKt.a(clickable.b, SaversKt.i, scope))
            }
            26 -> {
                val a2 = (p2 as TextUnitType).a
                // Only the two type values tested here get the codes 0 and 1, and every other
                // value is saved as false.
                return if (TextUnitType.a(a2, 8589934592L)) 0
                else if (TextUnitType.a(a2, 4294967296L)) 1
                else false
            }
            27 -> {
                // An unspecified offset is saved as false
                val offset = p2 as Offset?
                return if (offset != null && Offset.b(offset.a, 9205357640488583168L)) {
                    false
                } else {
                    // The packed long holds two float bit patterns, high half first, so bits
                    // 0x3F80000040000000 give [1.0, 2.0].
                    arrayListOf(
                        Float.fromBits((offset!!.a shr 32).toInt()),
                        Float.fromBits((offset.a and 0xffffffffL).toInt())
                    )
                }
            }
            28 -> {
                val scope = p1 as SaverScope
                val locales = (p2 as LocaleList).a_4
                // Each locale goes through SaversKt.a with SaversKt.z in list order, so the result
                // has one entry per locale.
                val list1 = ArrayList<Any?>(locales.size)
                val size = locales.size
                for (i in 0 until size) {
                    list1.add(SaversKt.a(locales[i] as Locale, SaversKt.z, scope))
                }
                return list1
            }
            else -> {
                // Every mode not listed above, including values above 28 and negative ones, treats
                // p2 as a Locale and saves its language tag string.
                return (p2 as Locale).a.toLanguageTag()
            }
        }
    }
}
