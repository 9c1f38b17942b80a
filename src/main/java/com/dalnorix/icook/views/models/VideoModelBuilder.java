/*
 * Declares a chainable builder for a video model that takes a long id and a url String.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

public interface VideoModelBuilder {
    VideoModelBuilder id(long id);

    VideoModelBuilder context(Context context);

    VideoModelBuilder url(String url);
}
