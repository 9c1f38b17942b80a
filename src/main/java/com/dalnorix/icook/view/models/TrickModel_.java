/*
 * Gives TrickModel a chained API. It has setters and getters for context and trickContent, and
 * overrides of id, layout, show, hide and reset that return this. equals, hashCode and toString
 * are built from both fields plus the parent's state, so instances with matching content and
 * parent state compare equal and hash alike.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class TrickModel_ extends TrickModel {
    public TrickModel_(Context context, String trickContent) {
        super(context, trickContent);
    }

    /**
     * Assigns the field directly, and the value takes effect on the next bind.
     */
    public TrickModel_ context(Context context) {
        this.context = context;
        return this;
    }

    public Context context() {
        return context;
    }

    /**
     * null is accepted here, and equals and hashCode handle it.
     */
    public TrickModel_ trickContent(String trickContent) {
        this.trickContent = trickContent;
        return this;
    }

    public String trickContent() {
        return trickContent;
    }

    @Override
    public TrickModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TrickModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TrickModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TrickModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TrickModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Nulls both fields before the parent reset runs.
     */
    @Override
    public TrickModel_ reset() {
        context = null;
        trickContent = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Subclasses pass this check, and the parent state is compared next through super.equals.
        if (!(o instanceof TrickModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TrickModel_ that = (TrickModel_) o;

        // Two null values count as equal, and null against non-null does not.
        if (context != null ? !context.equals(that.context) : that.context != null) {
            return false;
        }
        if (trickContent != null ? !trickContent.equals(that.trickContent) : that.trickContent != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the same field order as equals. A null context adds 0, so the result is
        // 31*(31*h)+trickContent.hashCode() for a parent hash h.
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (trickContent != null ? trickContent.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows both fields, then appends the parent's toString.
        return "TrickModel_{" +
                "context=" + context +
                ", trickContent=" + trickContent +
                "}" + super.toString();
    }
}
