/*
 * ButterKnife binding that finds the required EditText R.id.edit_author_search in the given root
 * view and stores it in SearchAuthorActivity.editAuthor, clearing it again on unbind.
 */
package com.dalnorix.icook.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class SearchAuthorActivity_ViewBinding implements Unbinder {
  private SearchAuthorActivity target;

  public SearchAuthorActivity_ViewBinding(SearchAuthorActivity target, View source) {
    this.target = target;

    target.editAuthor = Utils.findRequiredViewAsType(source, R.id.edit_author_search, "field 'editAuthor'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchAuthorActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAuthor = null;
  }
}
