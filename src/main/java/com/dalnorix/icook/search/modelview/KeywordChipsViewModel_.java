/*
 * Epoxy model that hands a list of keyword items and an optional click function to a
 * KeywordChipsView from search_keyword_chips, spanning a full grid row. The setters mark bits in
 * assignedFlags and report each change through onMutation; addTo adds the model and then requires
 * bit 0, the item list. equals and hashCode see the list by value and the function only by whether
 * it is set, and the partial bind pushes exactly the fields those checks treat as changed.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class KeywordChipsViewModel_ extends EpoxyModel<KeywordChipsView> implements GeneratedModel<KeywordChipsView> {
    /**
     * Two bits are allocated; addTo checks only bit 0 and throws when it is unset.
     */
    public final BitSet assignedFlags = new BitSet(2);
    /**
     * Raw Kotlin one-argument function; null means no handler, and unbind clears it from the view.
     */
    public Function1 onKeywordClick = null;
    /**
     * Compared with List.equals, so a different list holding equal items in the same order counts
     * as unchanged.
     */
    public List keywordItems;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, KeywordChipsView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(KeywordChipsView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setKeywordItems");
        }
    }

    /**
     * Full bind: the handler is set first, then the items.
     */
    @Override
    public void bind(KeywordChipsView view) {
        view.setOnKeywordClick(onKeywordClick);
        view.setKeywordItems(keywordItems);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeywordChipsViewModel_) || !super.equals(o)) {
            return false;
        }
        KeywordChipsViewModel_ that = (KeywordChipsViewModel_) o;
        if (keywordItems != null ? !keywordItems.equals(that.keywordItems) : that.keywordItems != null) {
            return false;
        }
        if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * A previous model of another type gets both setters. Otherwise the handler is pushed only
     * when it switches between null and non-null, and the items only when the lists differ.
     */
    @Override
    public void bind(KeywordChipsView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof KeywordChipsViewModel_)) {
            view.setOnKeywordClick(onKeywordClick);
            view.setKeywordItems(keywordItems);
            return;
        }
        KeywordChipsViewModel_ that = (KeywordChipsViewModel_) previousModel;
        if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
            view.setOnKeywordClick(onKeywordClick);
        }
        if (keywordItems != null ? !keywordItems.equals(that.keywordItems) : that.keywordItems != null) {
            view.setKeywordItems(keywordItems);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.search_keyword_chips;
    }

    /**
     * Example: with items and a handler set, the result is (super.hashCode() * 28629151 +
     * keywordItems.hashCode()) * 31 + 1; without a handler the last term is 0.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (keywordItems != null ? keywordItems.hashCode() : 0);
        result = 31 * result + (onKeywordClick != null ? 1 : 0);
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
    public KeywordChipsViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The visibility and detach hooks do nothing.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, KeywordChipsView object) {
    }

    @Override
    public void onViewDetachedFromWindow(KeywordChipsView object) {
    }

    /**
     * Clears the handler so a recycled view does not keep the old function.
     */
    @Override
    public void unbind(KeywordChipsView view) {
        view.setOnKeywordClick(null);
    }

    /**
     * Prints only keywordItems; the handler is left out.
     */
    @Override
    public final String toString() {
        return "KeywordChipsViewModel_{" +
                "keywordItems_List=" + keywordItems +
                "}" + super.toString();
    }

    /**
     * String-keyed id that returns this type, so chaining continues.
     */
    public final KeywordChipsViewModel_ withId(String id) {
        super.id(id);
        return this;
    }

    /**
     * Bit 0 is set even when the list passed is null.
     */
    public KeywordChipsViewModel_ keywordItems(List keywordItems) {
        assignedFlags.set(0);
        onMutation();
        this.keywordItems = keywordItems;
        return this;
    }

    /**
     * Sets bit 1, which addTo does not check.
     */
    public KeywordChipsViewModel_ onKeywordClick(Function1 onKeywordClick) {
        assignedFlags.set(1);
        onMutation();
        this.onKeywordClick = onKeywordClick;
        return this;
    }

    /**
     * Hands the callback to EpoxyModel, which can use it in place of getSpanSize; returns this for
     * chaining.
     */
    public KeywordChipsViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
