/*
 * Chainable setters for an item's ids, its User and its click listener, each returning the same
 * builder type.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.dalnorix.icook.models.User;

public interface AuthorItemViewModelBuilder {

  AuthorItemViewModelBuilder id(Number... ids);

  AuthorItemViewModelBuilder user(User user);

  AuthorItemViewModelBuilder onClick(View.OnClickListener onClick);
}
