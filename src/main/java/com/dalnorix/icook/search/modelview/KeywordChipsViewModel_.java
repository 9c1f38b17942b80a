package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Binds a required keyword list and an optional Function1 click callback to a KeywordChipsView
 * from search_keyword_chips.
 */
public class KeywordChipsViewModel_ extends EpoxyModel<KeywordChipsView> implements GeneratedModel<KeywordChipsView> {
    /**
     * Two bits are allocated; c checks only bit 0 and throws when it is unset.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public Function1 onKeywordClick = null;
    public List keywordItems;

    @Override
    public final void b(int position, Object object) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object object) {
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void c(EpoxyController controller) {
        // The model is already added when the check throws.
        controller.addInternal(this);
        d(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setKeywordItems");
        }
    }

    @Override
    public final void e(Object object) {
        KeywordChipsView view = (KeywordChipsView) object;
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
        // keywordItems uses List.equals, so both order and each element count. onKeywordClick is
        // compared only by null-ness.
        if (keywordItems != null ? !keywordItems.equals(that.keywordItems) : that.keywordItems != null) {
            return false;
        }
        if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
        KeywordChipsView view = (KeywordChipsView) object;
        if (!(previousModel instanceof KeywordChipsViewModel_)) {
            view.setOnKeywordClick(onKeywordClick);
            view.setKeywordItems(keywordItems);
            return;
        }
        KeywordChipsViewModel_ that = (KeywordChipsViewModel_) previousModel;
        // Replacing one non-null callback with another does not call setOnKeywordClick here.
        if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
            view.setOnKeywordClick(onKeywordClick);
        }
        // When the new list is equal to the old one, the view keeps its current list.
        if (keywordItems != null ? !keywordItems.equals(that.keywordItems) : that.keywordItems != null) {
            view.setKeywordItems(keywordItems);
        }
    }

    @Override
    public final int h() {
        return R.layout.search_keyword_chips;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (keywordItems != null ? keywordItems.hashCode() : 0);
        // Example: list hash 7 with the callback set gives (super.hashCode() * 28629151 + 7) * 31
        // + 1.
        result = 31 * result + (onKeywordClick != null ? 1 : 0);
        return result;
    }

    @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final void q(int visibilityState, Object object) {
    }

    @Override
    public final void p(Object object) {
    }

    /**
     * Drops the callback from the view and leaves the list in place.
     */
    @Override
    public final void s(View view) {
        ((KeywordChipsView) view).setOnKeywordClick(null);
    }

    @Override
    public final String toString() {
        // onKeywordClick is left out of this string.
        return "KeywordChipsViewModel_{" +
                "keywordItems_List=" + keywordItems +
                "}" + super.toString();
    }

    public final KeywordChipsViewModel_ withId(String id) {
        super.l(id);
        return this;
    }
}
