/*
 * Declares chainable setters for a blog item model: a card click listener, varargs Number ids and
 * a Blog.
 */
package com.dalnorix.icook.category.modelview;

import android.view.View;

import com.dalnorix.icook.models.Blog;

public interface BlogItemViewModelBuilder {
    BlogItemViewModelBuilder onCardClick(View.OnClickListener onCardClick);

    BlogItemViewModelBuilder ids(Number... ids);

    BlogItemViewModelBuilder blog(Blog blog);
}
