package com.dalnorix.icook.databinding;

import com.dalnorix.icook.editor.modelview.EditorRecipeDeleteView;

public final class ModelEditorRecipeDeleteBinding {
  public final EditorRecipeDeleteView deleteView;

  /**
   * Holds only the delete view; the reference is set once.
   */
  public ModelEditorRecipeDeleteBinding(EditorRecipeDeleteView deleteView) {
    this.deleteView = deleteView;
  }
}
