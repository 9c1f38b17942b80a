package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Shows a single title, held as StringAttributeData, in layout_full_height_message_view.
 */
public class FullHeightMessageViewModel_ extends EpoxyModel<FullHeightMessageView> implements GeneratedModel<FullHeightMessageView> {
    /**
     * One bit; c throws unless bit 0 is set.
     */
    public final BitSet assignedFlags = new BitSet(1);
    /**
     * This field is final and initialised here, so title is never null and the null branches below
     * always take the non-null side.
     */
    public final StringAttributeData title = new StringAttributeData();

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
        // The model is already added when the missing-title check throws.
        d(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void e(Object object) {
        FullHeightMessageView view = (FullHeightMessageView) object;
        // The title gets the view's context at bind time, not when the model is built.
        view.setTitle(title.c(view.getContext()));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FullHeightMessageViewModel_) || !super.equals(o)) {
            return false;
        }
        FullHeightMessageViewModel_ that = (FullHeightMessageViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
        FullHeightMessageView view = (FullHeightMessageView) object;
        if (!(previousModel instanceof FullHeightMessageViewModel_)) {
            view.setTitle(title.c(view.getContext()));
            return;
        }
        FullHeightMessageViewModel_ that = (FullHeightMessageViewModel_) previousModel;
        // Title is compared with equals, so any change in value rebinds it.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.c(view.getContext()));
        }
    }

    @Override
    public final int h() {
        return R.layout.layout_full_height_message_view;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Title is the first field, so no factor of 31 precedes it. Example: super hash 1 and
        // title hash 5 give 28629151 + 5 = 28629156.
        result = result + (title != null ? title.hashCode() : 0);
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

    @Override
    public final void s(View view) {
    }

    @Override
    public final String toString() {
        return "FullHeightMessageViewModel_{" +
                "title_StringAttributeData=" + title +
                "}" + super.toString();
    }

    public final FullHeightMessageViewModel_ withEmptyId() {
        // The fixed key "empty" gives every instance the same id.
        super.l("empty");
        return this;
    }
}
