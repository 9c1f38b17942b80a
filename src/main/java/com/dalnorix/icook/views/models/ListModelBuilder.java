/*
 * Chainable setters for a list row model; each returns the builder, so the list, click listener,
 * editing flag and id fit in one expression.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.models.List;

public interface ListModelBuilder {
    ListModelBuilder setList(List list);
    ListModelBuilder setOnListClickListener(ListModel.OnListClickListener onListClickListener);
    ListModelBuilder setEditing(boolean editing);
    ListModelBuilder id(CharSequence key1, CharSequence... keys);
}
