package com.dalnorix.icook.databinding;

import com.dalnorix.icook.dish.modelview.DishEditorMoreHistoryView;

public final class ModelDishEditorMoreHistoryBinding {
  public final DishEditorMoreHistoryView historyView;

  /**
   * Holds only the history view; the reference is set once.
   */
  public ModelDishEditorMoreHistoryBinding(DishEditorMoreHistoryView historyView) {
    this.historyView = historyView;
  }
}
