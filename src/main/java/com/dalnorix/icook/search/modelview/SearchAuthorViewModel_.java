package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.search.callbacks.ContextSupplier;

/**
 * Binds only an optional ContextSupplier click handler. There is no required field, so c never
 * throws for a missing value.
 */
public class SearchAuthorViewModel_ extends EpoxyModel<SearchAuthorView> implements GeneratedModel<SearchAuthorView> {
    /**
     * There is no initialiser, so the field stays null until it is assigned.
     */
    public ContextSupplier onClick;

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
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(Object object) {
        ((SearchAuthorView) object).setOnClick(onClick);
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
        // The handler is compared only by null-ness.
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
        SearchAuthorView view = (SearchAuthorView) object;
        if (!(previousModel instanceof SearchAuthorViewModel_)) {
            view.setOnClick(onClick);
            return;
        }
        SearchAuthorViewModel_ that = (SearchAuthorViewModel_) previousModel;
        // Swapping one non-null handler for another does not call setOnClick here.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    public final int h() {
        return R.layout.search_author_bar;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Example: with the handler set, the result is super.hashCode() * 28629151 + 1.
        result = result + (onClick != null ? 1 : 0);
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
     * Clears the handler so the view no longer refers to this model's callback.
     */
    @Override
    public final void s(View view) {
        ((SearchAuthorView) view).setOnClick(null);
    }

    @Override
    public final String toString() {
        // No field appears in this string.
        return "SearchAuthorViewModel_{" +
                "}" + super.toString();
    }

    public final SearchAuthorViewModel_ withEmptyId() {
        // The fixed key "searchAuthorBar" gives every instance the same id.
        super.l("searchAuthorBar");
        return this;
    }
}
