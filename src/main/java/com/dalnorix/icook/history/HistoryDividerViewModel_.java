package com.dalnorix.icook.history;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * @see HistoryDividerView
 */
public class HistoryDividerViewModel_ extends EpoxyModel<HistoryDividerView>
        implements GeneratedModel<HistoryDividerView> {

    /**
     * a and b pass the position to t with different messages, so the message shows which stage saw
     * the model change.
     */
    @Override
    public final void a(int position, Object object) {
        HistoryDividerView view = (HistoryDividerView) object;
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object object) {
        HistoryDividerView view = (HistoryDividerView) object;
        t(position, "The model was changed between being added to the"
                + " controller and being bound.");
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(Object object) {
        // This only casts, so an object of another type fails here with ClassCastException.
        HistoryDividerView view = (HistoryDividerView) object;
    }

    /**
     * With no attributes, two instances are equal exactly when both are this type and super.equals
     * agrees.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryDividerViewModel_)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
        HistoryDividerView view = (HistoryDividerView) object;
    }

    @Override
    public final int h() {
        return R.layout.model_history_divider;
    }

    @Override
    public final int hashCode() {
        // 923521 is 31^4. With no fields to mix in, the hash is the inherited hash times that
        // constant, wrapping on int overflow.
        return super.hashCode() * 923521;
    }

    @Override
    public final int i(int spanCount) {
        return spanCount;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final void p(Object object) {
        HistoryDividerView view = (HistoryDividerView) object;
    }

    @Override
    public final void q(int state, Object object) {
        HistoryDividerView view = (HistoryDividerView) object;
    }

    @Override
    public final void s(View object) {
        HistoryDividerView view = (HistoryDividerView) object;
    }

    @Override
    public final String toString() {
        return "HistoryDividerViewModel_{}" + super.toString();
    }

    /**
     * Returns this so the key can be set inside a chain of calls.
     */
    public final HistoryDividerViewModel_ id(String key) {
        super.l(key);
        return this;
    }
}
