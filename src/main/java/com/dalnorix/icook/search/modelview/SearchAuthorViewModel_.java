/*
 * Epoxy model for a SearchAuthorView from search_author_bar whose only state is an optional
 * zero-argument click function. It has no required values and no assignedFlags, so addTo just adds
 * the model with debug validation. equals, hashCode and the partial bind look only at whether
 * onClick is null, and unbind clears the function from the view.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function0;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class SearchAuthorViewModel_ extends EpoxyModel<SearchAuthorView> implements GeneratedModel<SearchAuthorView> {
    /**
     * Raw Kotlin zero-argument function; it stays null unless onClick() is called.
     */
    public Function0 onClick;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchAuthorView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(SearchAuthorView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Full bind passes the function as it is, null included.
     */
    @Override
    public void bind(SearchAuthorView object) {
        object.setOnClick(onClick);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchAuthorViewModel_) || !super.equals(o)) {
            return false;
        }
        SearchAuthorViewModel_ that = (SearchAuthorViewModel_) o;
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * A previous model of another type always gets the function. Otherwise it is pushed only when
     * it switches between null and non-null.
     */
    @Override
    public void bind(SearchAuthorView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof SearchAuthorViewModel_)) {
            view.setOnClick(onClick);
            return;
        }
        SearchAuthorViewModel_ that = (SearchAuthorViewModel_) previousModel;
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.search_author_bar;
    }

    /**
     * Example: with onClick set the result is super.hashCode() * 28629151 + 1; with it null, only
     * the product.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (onClick != null ? 1 : 0);
        return result;
    }

    /**
     * Fills the whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public SearchAuthorViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The visibility and detach hooks do nothing.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchAuthorView object) {
    }

    @Override
    public void onViewDetachedFromWindow(SearchAuthorView object) {
    }

    /**
     * Clears the function so a recycled view does not keep the old one.
     */
    @Override
    public void unbind(SearchAuthorView view) {
        view.setOnClick(null);
    }

    /**
     * Prints no fields of its own.
     */
    @Override
    public final String toString() {
        return "SearchAuthorViewModel_{" +
                "}" + super.toString();
    }

    /**
     * Despite the method name, this sets the fixed string id "searchAuthorBar", which every model
     * built this way shares.
     */
    public final SearchAuthorViewModel_ withEmptyId() {
        super.id("searchAuthorBar");
        return this;
    }

    /**
     * Sets no flag, since the function is optional.
     */
    public SearchAuthorViewModel_ onClick(Function0 onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    public SearchAuthorViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
