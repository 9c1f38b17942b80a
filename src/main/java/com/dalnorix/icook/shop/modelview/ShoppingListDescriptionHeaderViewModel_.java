/*
 * Carries a section title to a ShoppingListDescriptionHeaderView and binds it within Epoxy's model
 * lifecycle. The title setter goes through onMutation, and addTo registers the model with no
 * required values. bind sets the title; a rebind against a previous model of the same class sets
 * it only when it differs. The header takes every span of a grid row.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * A section title of the shopping list description (the class was missing; written in the shape of its
 * item sibling from the controller's calls).
 */
public class ShoppingListDescriptionHeaderViewModel_ extends EpoxyModel<ShoppingListDescriptionHeaderView> implements GeneratedModel<ShoppingListDescriptionHeaderView> {
    /**
     * Public and null until set; a null title goes to the view as is.
     */
    public String title;


    public ShoppingListDescriptionHeaderViewModel_ title(String value) {
        onMutation();
        this.title = value;
        return this;
    }


    @Override
    public ShoppingListDescriptionHeaderViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ShoppingListDescriptionHeaderViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ShoppingListDescriptionHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public void addTo(EpoxyController controller) {
        // No required-value checks follow, so unlike its share siblings this model can be added
        // with the title still unset.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(ShoppingListDescriptionHeaderView object) {
        object.setTitle(title);
    }

    @Override
    public void bind(ShoppingListDescriptionHeaderView object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ShoppingListDescriptionHeaderViewModel_)) {
            bind(object);
            return;
        }
        ShoppingListDescriptionHeaderViewModel_ that = (ShoppingListDescriptionHeaderViewModel_) previousModel;
        // The comparison is null-safe: null against null counts as equal, so an unset title is not
        // sent again, while a change from text to null is sent.
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null title adds 0, leaving 31 times the base hash; the validate hooks below compare
        // this value with the one recorded at addTo.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingListDescriptionHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;
        ShoppingListDescriptionHeaderViewModel_ that = (ShoppingListDescriptionHeaderViewModel_) o;
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_shopping_list_description_header;
    }

    @Override
    public String toString() {
        return "ShoppingListDescriptionHeaderViewModel_{" + "title=" + title + "}" + super.toString();
    }

    @Override
    public void unbind(ShoppingListDescriptionHeaderView object) {
        // Nothing to clear.
    }

    @Override
    public void handlePostBind(ShoppingListDescriptionHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ShoppingListDescriptionHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the header fill a whole row whatever the grid's
        // column count.
        return totalSpanCount;
    }
}
