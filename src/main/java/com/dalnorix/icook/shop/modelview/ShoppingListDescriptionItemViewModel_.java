/*
 * Builds and binds the Epoxy model for one full-width row on a ShoppingListDescriptionItemView.
 * Callers chain the setters and an id, then addTo adds the model to a controller; Epoxy later runs
 * handlePreBind, one of the bind methods, and handlePostBind. The three public fields are this
 * class's only state and are read by bind, equals, hashCode and the partial rebind, so a new field
 * must go into all of them together.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * One recipe row of the shopping list description: its name (title), subtitle (description) and a click
 * listener. Listeners compare only by whether they are present.
 */
public class ShoppingListDescriptionItemViewModel_ extends EpoxyModel<ShoppingListDescriptionItemView> implements GeneratedModel<ShoppingListDescriptionItemView> {
    /**
     * Shown through setSubtitle on the view, not through a setter named for it; null is passed to
     * the view unchanged.
     */
    public String description;

    /**
     * Shown through setName on the view.
     */
    public String title;

    /**
     * Only whether it is set counts in equals, hashCode and the partial rebind, so two different
     * non-null listeners make equal models.
     */
    public View.OnClickListener itemClick;


    /**
     * Each setter calls onMutation before assigning, so Epoxy can report a change made after the
     * model was added to a controller.
     */
    public ShoppingListDescriptionItemViewModel_ description(String value) {
        onMutation();
        this.description = value;
        return this;
    }

    public ShoppingListDescriptionItemViewModel_ title(String value) {
        onMutation();
        this.title = value;
        return this;
    }

    public ShoppingListDescriptionItemViewModel_ itemClick(View.OnClickListener value) {
        onMutation();
        this.itemClick = value;
        return this;
    }


    /**
     * The id overrides only narrow the return type, so chained calls keep this class.
     */
    @Override
    public ShoppingListDescriptionItemViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ShoppingListDescriptionItemViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ShoppingListDescriptionItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation runs after the parent has added the model and records the state
        // that the pre-bind and post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(ShoppingListDescriptionItemView object) {
        object.setSubtitle(description);
        object.setName(title);
        object.setItemClick(itemClick);
    }

    @Override
    public void bind(ShoppingListDescriptionItemView object, EpoxyModel<?> previousModel) {
        // A model of another type gives nothing to compare against, so every property is set in
        // full.
        if (!(previousModel instanceof ShoppingListDescriptionItemViewModel_)) {
            bind(object);
            return;
        }
        ShoppingListDescriptionItemViewModel_ that = (ShoppingListDescriptionItemViewModel_) previousModel;
        // The comparison handles null: two null descriptions skip setSubtitle, while a null
        // against a set one calls setSubtitle(null).
        if ((description != null ? !description.equals(that.description) : that.description != null)) {
            object.setSubtitle(description);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setName(title);
        }
        // Only a change between null and non-null reaches the view; replacing one set listener
        // with another leaves the view's old listener in place.
        if ((itemClick == null) != (that.itemClick == null)) {
            object.setItemClick(itemClick);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // The listener adds 1 or 0, matching equals, which checks only whether it is set.
        result = 31 * result + (itemClick != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingListDescriptionItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        ShoppingListDescriptionItemViewModel_ that = (ShoppingListDescriptionItemViewModel_) o;
        if ((description != null ? !description.equals(that.description) : that.description != null)) return false;
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        if ((itemClick == null) != (that.itemClick == null)) return false;
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_shopping_list_description_item;
    }

    @Override
    public String toString() {
        return "ShoppingListDescriptionItemViewModel_{" + "description=" + description + ", " + "title=" + title + ", " + "itemClick=" + itemClick + "}" + super.toString();
    }

    @Override
    public void unbind(ShoppingListDescriptionItemView object) {
        // Only the listener is cleared when the view is unbound; title and subtitle stay until the
        // next bind overwrites them.
        object.setItemClick(null);
    }

    @Override
    public void handlePostBind(ShoppingListDescriptionItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ShoppingListDescriptionItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
