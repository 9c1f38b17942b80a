/*
 * Chainable setters for an empty-state row: a key or id, an icon, a text colour, and a description
 * or message given either as a string resource id or as text. Each setter returns the builder.
 */
package com.dalnorix.icook.views;

public interface GenericEmptyViewModelBuilder {
    GenericEmptyViewModelBuilder setIcon(Integer icon);

    GenericEmptyViewModelBuilder setKey(CharSequence key);

    GenericEmptyViewModelBuilder setDescriptionRes(int descriptionRes);

    GenericEmptyViewModelBuilder setDescription(CharSequence description);

    GenericEmptyViewModelBuilder id(CharSequence key);
    GenericEmptyViewModelBuilder message(int stringRes);
    GenericEmptyViewModelBuilder message(CharSequence message);
    GenericEmptyViewModelBuilder textColor(Integer textColor);
}
