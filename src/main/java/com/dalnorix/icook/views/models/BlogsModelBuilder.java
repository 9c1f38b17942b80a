/*
 * Declares a chainable builder for a model that shows a titled list of Blog items. Every method
 * sets one property and returns the builder, so calls can be strung together.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Blog;

import java.util.ArrayList;

public interface BlogsModelBuilder {
    BlogsModelBuilder id(CharSequence key, long id);

    BlogsModelBuilder count(int count);

    BlogsModelBuilder context(Context context);

    BlogsModelBuilder title(String title);

    BlogsModelBuilder blogs(ArrayList<Blog> blogs);

    BlogsModelBuilder position(int position);
}
