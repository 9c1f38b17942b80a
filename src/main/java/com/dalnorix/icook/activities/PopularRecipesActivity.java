/*
 * Recipe grid for popular recipes, shown as bottom-navigation tab 1; when launched with the main
 * action it starts HomePageActivity and finishes instead.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dalnorix.icook.recipelist.RecipeGridActivity;

public class PopularRecipesActivity extends RecipeGridActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // finish() only marks the activity to end, so the rest of onCreate still runs.
    if ("android.intent.action.MAIN".equals(getIntent().getAction())) {
      startActivity(new Intent().setClass(this, HomePageActivity.class));
      finish();
    }
    mTitle = "熱門食譜";
    // Extras are written before super.onCreate so the parent already finds them.
    putPopularParams(getIntent());
    super.onCreate(savedInstanceState);
    setBottomNavigation(1);

  }

  @Override
  protected void onNewIntent(Intent intent) {
    putPopularParams(intent);
    super.onNewIntent(intent);
  }

  private void putPopularParams(Intent intent) {
    intent.putExtra("name", "熱門食譜");
    intent.putExtra("type", "popular");
  }
}
