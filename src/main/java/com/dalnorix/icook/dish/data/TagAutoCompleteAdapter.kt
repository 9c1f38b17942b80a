/*
 * Feeds a tag autocomplete dropdown. The filter first checks the typed text locally. Text longer
 * than 20 characters, or text holding any non-word character, yields a single disabled error row.
 * Other text is sent to the autocomplete endpoint, and empty text fetches recommended tags.
 * Results replace the shared tags list on the UI thread, and getItem, isEnabled, getCount and
 * getView all read that list.
 */
package com.dalnorix.icook.dish.data

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.TagAutocompleteDropdownItemBinding
import com.dalnorix.icook.models.Tag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TagAutoCompleteAdapter(
    context: Context,
    val showTaggingCount: Boolean
) : ArrayAdapter<Tag>(context, 0), Filterable, KoinComponent {

    /**
     * A getter rather than a stored value, so each getFilter call builds a new Filter object.
     */
    private val targetFilter: Filter
        get() = object : Filter() {
            override fun convertResultToString(resultValue: Any?): CharSequence = (resultValue as Tag).name

            // Android runs this on a worker thread. For example, "fried rice" has length 10 but
            // its space matches \W, giving specialCharError (-2). A 25-character word with no
            // symbols gives moreThan20Error (-1).
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val tags = mutableListOf<Tag>()

                // do error check first
                val errorType =
                    if (!constraint.isNullOrEmpty()) {
                        when {
                            constraint.length > 20 && constraint.contains("\\W".toRegex()) -> bothError
                            constraint.length > 20 -> moreThan20Error
                            constraint.contains("\\W".toRegex()) -> specialCharError
                            else -> 0
                        }
                    } else 0
                // The error code goes into taggingsCount, so later code can tell error rows apart
                // by a negative count.
                when (errorType) {
                    moreThan20Error -> tags.add(
                        Tag(
                            id = null,
                            name = context.getString(R.string.text_dish_editor_add_tag_error_more_than_20),  // dirty hack
                            taggingsCount = moreThan20Error
                        )
                    )
                    specialCharError -> tags.add(
                        Tag(
                            id = null,
                            name = context.getString(R.string.text_dish_editor_add_tag_error_contain_special_char),  // dirty hack
                            taggingsCount = specialCharError
                        )
                    )
                    bothError -> tags.add(
                        Tag(
                            id = null,
                            name = context.getString(R.string.text_dish_editor_add_tag_error_both),  // dirty hack
                            taggingsCount = bothError
                        )
                    )
                }
                // All error codes are negative, so an invalid constraint returns only the message
                // row and no request is made.
                if (errorType < 0) {
                    results.values = tags
                    results.count = tags.size
                    return results
                }

                // Only a null or empty constraint gets here with no text, because non-empty blank
                // text was rejected above. That case fetches recommended tags.
                val tagCall = if (constraint.isNullOrBlank()) {
                    repositoryLazy.value.service.getTagRecommended()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    repositoryLazy.value.service.getTagAutoComplete(constraint)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
                // blockingGet holds the filtering thread until the request finishes. If the
                // request fails, blockingGet rethrows the error out of performFiltering.
                tagCall
                    .blockingGet()
                    .results
                    .also { tags.addAll(it) }
                results.values = tags
                results.count = tags.size
                return results
            }

            // Runs on the UI thread and fills the adapter's own tags field, not the local list
            // built in performFiltering.
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                tags.clear()
                (results?.values as? List<*>)?.filterIsInstance<Tag>()?.let { tags.addAll(it) }
                // An empty result invalidates the data set instead of just notifying a change.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }

    /**
     * Negative codes that cannot clash with a real non-negative tagging count.
     */
    private val moreThan20Error = -1
    private val specialCharError = -2
    private val bothError = -3
    private val repositoryLazy = inject<DishRepository>()
    private val tags = mutableListOf<Tag>()

    /**
     * Returns null for a position past the list, rather than throwing.
     */
    override fun getItem(position: Int): Tag? {
        return if (position < tags.size) tags[position] else null
    }

    /**
     * Returning false makes the list ask isEnabled for each row.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun isEnabled(position: Int): Boolean {
        // Rows with a negative count (error messages) cannot be selected. Rows with zero or more
        // can.
        return position < tags.size && tags[position].taggingsCount in 0..Int.MAX_VALUE
    }

    override fun getCount(): Int = tags.size

    override fun getFilter(): Filter = targetFilter

    /**
     * Binds the recycled view when one exists, and inflates a new one only when convertView is
     * null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownItemBinding = if (convertView == null) {
            LayoutInflater.from(context).inflate(R.layout.tag_autocomplete_dropdown_item, parent, false)
                .let { TagAutocompleteDropdownItemBinding.bind(it) }
        } else {
            TagAutocompleteDropdownItemBinding.bind(convertView)
        }
        val root = dropDownItemBinding.root
        if (position >= tags.size) {
            return root
        }
        val currentTag = tags[position]
        val target = dropDownItemBinding.textTag
        val taggingCount = dropDownItemBinding.textTaggingConut
        target.text = currentTag.name
        // Error rows are disabled, and their count text is removed from the layout.
        if (currentTag.taggingsCount < 0) {
            root.isEnabled = false
            taggingCount.visibility = View.GONE
        } else {
            root.isEnabled = true
            taggingCount.visibility = View.VISIBLE
            // A count of 0 marks a tag not used yet, which shows the new-tag hint.
            if (currentTag.taggingsCount == 0) {
                taggingCount.setText(R.string.text_dish_editor_new_tag_hint)
            } else {
                if (showTaggingCount) {
                    taggingCount.text =
                        context?.getString(
                            R.string.text_dish_editor_add_tag_tagging_count_hint, currentTag.taggingsCount
                        )
                    taggingCount.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the count's space, so row layout stays the same when counts
                    // are hidden.
                    taggingCount.visibility = View.INVISIBLE
                }
            }
        }
        return root
    }
}
