/*
 * Reuses the recipe grid for the latest list by writing "name" and "type" extras into the intent
 * before the parent sees it.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dalnorix.icook.recipelist.RecipeGridActivity;

public class LatestRecipesActivity extends RecipeGridActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The extras are written before super.onCreate so they are already present when the parent
    // runs.
    putLatestParams(getIntent());
    super.onCreate(savedInstanceState);
    mTitle = "最新食譜";
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A reused instance receives a new intent, so the extras are written into it again before the
    // parent handles it.
    putLatestParams(intent);
    super.onNewIntent(intent);
  }

  private void putLatestParams(Intent intent) {
    intent.putExtra("name", "最新食譜");
    intent.putExtra("type", "latest");
  }
}
