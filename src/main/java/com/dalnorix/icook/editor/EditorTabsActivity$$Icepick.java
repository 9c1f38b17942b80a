/*
 * Saves and restores the activity's editRecipe field in a Bundle through the Icepick injector,
 * with RecipeBundler registered for the "editRecipe" key. save runs the parent injector first and
 * then writes the field, while restore reads the field first and then runs the parent.
 */
package com.dalnorix.icook.editor;

import android.os.Bundle;

import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.RecipeBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EditorTabsActivity$$Icepick<T extends EditorTabsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  static {
    BUNDLERS.put("editRecipe", new RecipeBundler());
  }

  private static final Injector.Helper helper = new Injector.Helper("com.dalnorix.icook.editor.EditorTabsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle on a first launch leaves editRecipe as it is and skips the parent restore.
    if (state == null) return;
    target.editRecipe = (Recipe) helper.getWithBundler(state, "editRecipe");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putWithBundler(state, "editRecipe", target.editRecipe);
  }
}
