/*
 * Saves and restores EditorTabsActivity's editRecipe field in a Bundle under the key "editRecipe",
 * serialising it through a RecipeBundler registered in a static map that is handed to the
 * Injector.Helper with a class-name prefix. restore does nothing for a null Bundle and sets the
 * field before calling the superclass; save calls the superclass first, then writes the field.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;

import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.RecipeBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EditorTabsActivity$$Icepick<T extends EditorTabsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  static {
    BUNDLERS.put("editRecipe", new RecipeBundler());
    H = new Injector.Helper("com.dalnorix.icook.activities.EditorTabsActivity$$Icepick.", BUNDLERS);
  }

  private static final Injector.Helper H;

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.editRecipe = (Recipe) H.getWithBundler(state, "editRecipe");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "editRecipe", target.editRecipe);
  }
}
