/*
 * Supplies ingredient suggestions to an auto-complete field. The filter sends the typed text to
 * the cook service, waits for the reply and keeps at most three entries. performFiltering runs on
 * the Filter's worker thread and passes its list to publishResults on the UI thread.
 * publishResults copies that list into the suggestions list, which getCount and getItem read
 * instead of the ArrayAdapter's own storage.
 */
package com.dalnorix.icook.editor.data

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.dalnorix.icook.R
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditorAutoCompleteAdapter(context: Context) :
    ArrayAdapter<String>(context, R.layout.editor_dropdown_item), Filterable,
    KoinComponent {

    private val repository: EditorRepository by inject()

    /**
     * Only publishResults writes this list, and the base adapter's items are never set, so this
     * list is the adapter's only data source.
     */
    private val suggestions = ArrayList<String>()

    override fun getCount(): Int = suggestions.size

    override fun getItem(position: Int): String = suggestions[position]

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null or empty constraint returns results with no values and a count of zero,
                // so publishResults keeps the old suggestions but invalidates the view.
                if (constraint == null || constraint.isEmpty()) return results

                val single = repository.cookService
                    .getAutoCompleteOption(
                        constraint.toString(),
                        "ingredient"
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())

                // blockingGet holds the worker thread until the request finishes, and a failed
                // request throws here rather than publishing anything.
                val list =
                    single.blockingGet() // need to make sure the query results come before the results publishing stage

                val newResults = list.results ?: emptyList()
                val newResultsCount = list.resultsCount ?: 0

                val filtered = ArrayList<String>()
                // For example, a resultsCount of 5 adds results[0], results[1] and results[2],
                // while a resultsCount of 2 adds the whole list.
                if (newResultsCount <= 3)
                    filtered.addAll(newResults)
                else
                    for (i in 0 until 3)
                        filtered.add(newResults[i])

                results.values = filtered
                results.count = filtered.size

                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                (results?.values as? List<String>)?.let {
                    suggestions.clear()
                    suggestions.addAll(it)
                }
                if (results?.count ?: 0 > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
