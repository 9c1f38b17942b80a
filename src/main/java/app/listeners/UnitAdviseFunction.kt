/*
 * Handles a unit-advice reply for the typed text: each advised unit other than the text itself is
 * appended to viewModel.unitSuggestions, and an empty reply or an error falls back to
 * viewModel.loadUnitSuggestions(text).
 */
package app.listeners

import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.models.UnitSuggestion
import com.dalnorix.icook.network.UnitAdviseResult
import timber.log.Timber

// id 0 handles the advised units, any other id handles a failed request.
class UnitAdviseFunction(
	val viewModel: EditorRecipeDetailVM,
	val text: String,
	val id: Int) : Function1<Any?, Any>
{
	override fun invoke(obj: Any?): Any {
		return when (id) {
			0 -> {
				val result = obj as UnitAdviseResult
				if (result.resultCount > 0) {
					for (unit in result.results) {
						if (unit != text) {
							val adviseUnit = UnitSuggestion(unit, false)
							viewModel.unitSuggestions.add(adviseUnit)
						}
					}
				} else {
					viewModel.loadUnitSuggestions(text)
				}
				Unit
			}
			else -> {
				val e = obj as Throwable
				Timber.d(e)
				viewModel.loadUnitSuggestions(text)
				Unit
			}
		}
	}
}
