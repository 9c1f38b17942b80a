/*
 * Declares a chainable builder for a model that shows a text tip, identified by a long id.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

public interface TrickModelBuilder {
    TrickModelBuilder id(long id);

    TrickModelBuilder context(Context context);

    TrickModelBuilder text(String text);
}
