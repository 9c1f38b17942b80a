package com.dalnorix.icook.databinding;

import com.dalnorix.icook.collections.modelview.CollectionListSearchBarView;

public final class ModelCollectionListSearchBarBinding {
  public final CollectionListSearchBarView searchBar;

  /**
   * Holds only the search bar view; it is set once and never reassigned.
   */
  public ModelCollectionListSearchBarBinding(CollectionListSearchBarView searchBar) {
    this.searchBar = searchBar;
  }
}
