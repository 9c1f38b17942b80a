package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class GenericImageEmptyViewModel_ extends EpoxyModel<GenericImageEmptyView> implements GeneratedModel<GenericImageEmptyView> {

    /**
     * Neither field has an initializer. textColor may stay null, but message must be set before e
     * runs, because e calls message.c without a null check.
     */
    public Integer textColor;

    public StringAttributeData message;

    /**
     * Every call passes the same literal "emptyView" to l, so no two models set up this way differ
     * in that value.
     */
    public GenericImageEmptyViewModel_ setEmptyViewId() {
        super.l("emptyView");
        return this;
    }

    @Override
    public void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }

    @Override
    public void e(GenericImageEmptyView genericEmptyView) {
        genericEmptyView.setTextColor(textColor);
        genericEmptyView.setMessage(message.c(genericEmptyView.getContext()));
    }

    /**
     * Compares with the previous model field by field. If this message is null while the previous
     * one is not, the message rebind calls c on null and throws.
     */
    @Override
    public void f(GenericImageEmptyView genericEmptyView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof GenericImageEmptyViewModel_)) {
            e(genericEmptyView);
            return;
        }
        GenericImageEmptyViewModel_ that = (GenericImageEmptyViewModel_) epoxyModel;
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            genericEmptyView.setTextColor(textColor);
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            genericEmptyView.setMessage(message.c(genericEmptyView.getContext()));
        }
    }

    @Override
    public int h() {
        return com.dalnorix.icook.R.layout.recycler_image_empty_view_generic;
    }

    public void a(int position, GenericImageEmptyView object) {
        t(position, "The model was changed during the bind call.");
        object.getClass();
    }

    public void b(int position, GenericImageEmptyView object) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void p(GenericImageEmptyView object) {
    }

    public void q(int position, GenericImageEmptyView object) {
    }

    @Override
    public void s(View view) {
        GenericImageEmptyView object = (GenericImageEmptyView) view;
    }

    public int i(int height) {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof GenericImageEmptyViewModel_) {
            if (!super.equals(o)) {
                return false;
            }
            GenericImageEmptyViewModel_ that = (GenericImageEmptyViewModel_) o;
            if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
                return false;
            }
            if (message != null ? !message.equals(that.message) : that.message != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 923521 * super.hashCode();
        // A null textColor and a textColor of 0 both contribute 0. equals still separates them.
        result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    /**
     * The labels keep the _Integer and _StringAttributeData suffixes even though the fields are
     * named textColor and message.
     */
    @Override
    public String toString() {
        return "GenericImageEmptyViewModel_{" +
                "textColor_Integer=" + textColor +
                ", message_StringAttributeData=" + message +
                "}" + super.toString();
    }

    @Override
    public EpoxyModel k(long id) {
        super.k(id);
        return this;
    }
}
