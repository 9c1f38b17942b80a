/*
 * Epoxy model for the search bar row. It carries an optional click listener, hands it to
 * SearchBarView on bind and clears it on unbind. After binding, handlePostBind replaces the bar's
 * text with a greeting chosen by the current time of day. Equality, hashing and the partial bind
 * look only at whether a listener is present.
 */
package com.dalnorix.icook.recipelist.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.search.SearchGreetingsUtils
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.Date

open class SearchBarViewModel_ : EpoxyModel<SearchBarView>(), GeneratedModel<SearchBarView> {
    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Calls onMutation before storing, so a change made after the model was added to a controller
     * is reported.
     */
    fun clickListener(clickListener: View.OnClickListener?): SearchBarViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    // Runs after the view is bound: shows a greeting that depends on the time of day
    override fun handlePostBind(view: SearchBarView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val textView = view.binding.textView
        val context = view.context
        val searchGreetingsUtils = SearchGreetingsUtils(context)
        // Formats the current time and compares it as text against the boundaries held by
        // SearchGreetingsUtils, so the ordering follows string comparison of the formatted values.
        val now = searchGreetingsUtils.timeFormat.format(Date())
        // Branches are tested in order, with mixed inclusive and exclusive bounds. A time equal to
        // midnight matches none of the first five branches and falls to the else branch, as does
        // any time after night.
        val greetings = when {
            now > searchGreetingsUtils.midnight && now < searchGreetingsUtils.morning ->
                context.getString(R.string.search_entry_hint_recipe_0001_0459)
            now >= searchGreetingsUtils.morning && now < searchGreetingsUtils.noon -> {
                // Only the morning greeting includes the nickname, and a null nickname is passed
                // as an empty string.
                val userName = searchGreetingsUtils.prefDaemon.value.getNickname
                context.getString(R.string.search_entry_hint_recipe_0500_1059, userName ?: "")
            }
            now >= searchGreetingsUtils.noon && now <= searchGreetingsUtils.afternoon ->
                context.getString(R.string.search_entry_hint_recipe_1100_1500)
            now > searchGreetingsUtils.afternoon && now <= searchGreetingsUtils.evening ->
                context.getString(R.string.search_entry_hint_recipe_1501_1700)
            now > searchGreetingsUtils.evening && now <= searchGreetingsUtils.night ->
                context.getString(R.string.search_entry_hint_recipe_1701_2000)
            else ->
                context.getString(R.string.search_entry_hint_recipe_2001_0000)
        }
        textView.text = greetings
    }

    // Runs before the view is bound
    override fun handlePreBind(holder: EpoxyViewHolder, view: SearchBarView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * No value is required, so a model can be added without a listener.
     */
    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
    }

    override fun bind(`object`: SearchBarView) {
        `object`.setOnSearchBarClick(clickListener)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is SearchBarViewModel_) {
            return false
        }
        if (!super.equals(o)) {
            return false
        }
        val that = o
        // Two models with different non-null listeners compare as equal, because only the presence
        // of a listener is compared.
        return if (clickListener == null != (that.clickListener == null)) {
            false
        } else {
            true
        }
    }

    override fun bind(`object`: SearchBarView, previousModel: EpoxyModel<*>) {
        if (previousModel !is SearchBarViewModel_) {
            `object`.setOnSearchBarClick(clickListener)
            return
        }
        // Rebinds only when a listener appears or disappears; replacing one non-null listener with
        // another leaves the view's current listener in place.
        if (clickListener == null != (previousModel.clickListener == null)) {
            `object`.setOnSearchBarClick(clickListener)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_search_bar
    }

    override fun hashCode(): Int {
        // Adds 1 when a listener is present, which matches equals in ignoring which listener it
        // is.
        return super.hashCode() * 28629151 + if (clickListener != null) 1 else 0
    }

    /**
     * Returning the total span count makes the bar span a whole grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun id(id: Long): SearchBarViewModel_ {
        super.id(id)
        return this
    }

    override fun onViewAttachedToWindow(`object`: SearchBarView) {
    }

    override fun onVisibilityStateChanged(state: Int, `object`: SearchBarView) {
    }

    override fun unbind(view: SearchBarView) {
        // Drop the listener so a reused view does not call an old one
        view.setOnSearchBarClick(null)
    }

    override fun toString(): String {
        return ("SearchBarViewModel_{"
                + "onSearchBarClick_OnClickListener="
                + clickListener
                + "}"
                + super.toString())
    }

    /**
     * String-keyed id overload that returns this type so setter chains keep working.
     */
    fun id(key: String): SearchBarViewModel_ {
        super.id(key)
        return this
    }
}
