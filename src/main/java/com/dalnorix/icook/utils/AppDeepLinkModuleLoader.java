/*
 * Resolves incoming deep-link URI strings to routes handled by DeepLinkDispatchActivity. A fixed,
 * ordered table pairs each URI template with a method name, and parseUri walks it from the top,
 * returning the first entry whose matches accepts the string. Because the first hit wins, table
 * order decides between overlapping templates. Every method name in the table is reachable under
 * both the https host and the recipeapp scheme, and the bare site root and /homepage both lead to
 * HomepageDeepLink.
 */
package com.dalnorix.icook.utils;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.Parser;
import com.dalnorix.icook.activities.DeepLinkDispatchActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no instance state; its only behaviour is parseUri over the shared static table.
 */
public final class AppDeepLinkModuleLoader implements Parser {

  /**
   * Braces mark placeholders in each template, and every entry has type METHOD with
   * DeepLinkDispatchActivity as its target. The list is unmodifiable, so add or remove calls at
   * runtime throw UnsupportedOperationException and routes change only by editing this table. Mind
   * the order when adding one: .../brands/acme/lists/7 meets the lists template before the
   * three-segment brand template, and .../recipes/latest meets its literal entry before
   * recipes/{id}, so a broad template inserted higher would capture those URIs instead.
   */
  public static final List<DeepLinkEntry> deepLinkEntries = Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry("https://recipes.example/users/{username}/recipes/drafts",
      Type.METHOD, DeepLinkDispatchActivity.class, "DraftRecipeDeepLink"),
      new DeepLinkEntry("https://recipes.example/brands/{brandName}/lists/{id}", Type.METHOD,
          DeepLinkDispatchActivity.class, "BrandListDeepLink"),
      new DeepLinkEntry("https://recipes.example/brands/{brandName}/{param}/{param2}", Type.METHOD,
          DeepLinkDispatchActivity.class, "BrandDeepLinkWithParam"),
      new DeepLinkEntry("https://recipes.example/recipes/{id}/comments", Type.METHOD,
          DeepLinkDispatchActivity.class, "RecipeCommentsDeepLink"),
      new DeepLinkEntry("https://recipes.example/recipes/{id}/dishes", Type.METHOD,
          DeepLinkDispatchActivity.class, "RecipeDishesDeepLink"),
      new DeepLinkEntry("https://recipes.example/recipes/{id}/edit", Type.METHOD,
          DeepLinkDispatchActivity.class, "EditRecipeDeepLink"),
      new DeepLinkEntry("recipeapp://users/{username}/recipes/drafts", Type.METHOD,
          DeepLinkDispatchActivity.class, "DraftRecipeDeepLink"),
      new DeepLinkEntry("https://recipes.example/brands/{brandName}/{param}", Type.METHOD,
          DeepLinkDispatchActivity.class, "BrandDeepLinkWithParam"),
      new DeepLinkEntry("recipeapp://brands/{brandName}/lists/{id}", Type.METHOD,
          DeepLinkDispatchActivity.class, "BrandListDeepLink"),
      new DeepLinkEntry("recipeapp://brands/{brandName}/{param}/{param2}", Type.METHOD,
          DeepLinkDispatchActivity.class, "BrandDeepLinkWithParam"),
      new DeepLinkEntry("https://recipes.example/recipes/search?q={quary}&ingredients={ingredients}",
          Type.METHOD, DeepLinkDispatchActivity.class, "SearchDeepLink"),
      new DeepLinkEntry("https://recipes.example/brands/", Type.METHOD, DeepLinkDispatchActivity.class,
          "BrandsDeepLink"),
      new DeepLinkEntry("https://recipes.example/recipes/latest", Type.METHOD,
          DeepLinkDispatchActivity.class, "LatestRecipeDeepLink"),
      new DeepLinkEntry("https://recipes.example/recipes/new", Type.METHOD,
          DeepLinkDispatchActivity.class, "NewRecipeDeepLink"),
      new DeepLinkEntry("https://recipes.example/recipes/popular", Type.METHOD,
          DeepLinkDispatchActivity.class, "PopularRecipeDeepLink"),
      new DeepLinkEntry("https://recipes.example/brands/{brandName}", Type.METHOD,
          DeepLinkDispatchActivity.class, "BrandDeepLink"),
      new DeepLinkEntry("https://recipes.example/campaigns/{campaignName}", Type.METHOD,
          DeepLinkDispatchActivity.class, "CampaignDeepLink"),
      new DeepLinkEntry("https://recipes.example/categories/{id}", Type.METHOD,
          DeepLinkDispatchActivity.class, "CategoryDeepLink"),
      new DeepLinkEntry("https://recipes.example/comments/{id}", Type.METHOD,
          DeepLinkDispatchActivity.class, "CommentDeepLink"),
      new DeepLinkEntry("https://recipes.example/dishes/{id}", Type.METHOD,
          DeepLinkDispatchActivity.class, "DishDeepLink"),
      new DeepLinkEntry("https://recipes.example/recipes/{id}", Type.METHOD,
          DeepLinkDispatchActivity.class, "RecipeDeepLink"),
      new DeepLinkEntry("https://recipes.example/users/{username}", Type.METHOD,
          DeepLinkDispatchActivity.class, "UserDeepLink"),
      new DeepLinkEntry("recipeapp://recipes/{id}/comments", Type.METHOD,
          DeepLinkDispatchActivity.class, "RecipeCommentsDeepLink"),
      new DeepLinkEntry("recipeapp://recipes/{id}/dishes", Type.METHOD,
          DeepLinkDispatchActivity.class, "RecipeDishesDeepLink"),
      new DeepLinkEntry("recipeapp://recipes/{id}/edit", Type.METHOD,
          DeepLinkDispatchActivity.class, "EditRecipeDeepLink"),
      new DeepLinkEntry("recipeapp://brands/{brandName}/{param}", Type.METHOD,
          DeepLinkDispatchActivity.class, "BrandDeepLinkWithParam"),
      new DeepLinkEntry("recipeapp://recipes/search?q={quary}&ingredients={ingredients}", Type.METHOD,
          DeepLinkDispatchActivity.class, "SearchDeepLink"),
      new DeepLinkEntry("https://recipes.example/brands", Type.METHOD, DeepLinkDispatchActivity.class,
          "BrandsDeepLink"),
      new DeepLinkEntry("https://recipes.example/categories", Type.METHOD,
          DeepLinkDispatchActivity.class, "CategoryNoIdDeepLink"),
      new DeepLinkEntry("https://recipes.example/homepage", Type.METHOD,
          DeepLinkDispatchActivity.class, "HomepageDeepLink"),
      new DeepLinkEntry("https://recipes.example/login", Type.METHOD, DeepLinkDispatchActivity.class,
          "LoginDeepLink"),
      new DeepLinkEntry("https://recipes.example/vip", Type.METHOD, DeepLinkDispatchActivity.class,
          "VIPDeepLink"),
      new DeepLinkEntry("https://recipes.example", Type.METHOD, DeepLinkDispatchActivity.class,
          "HomepageDeepLink"),
      new DeepLinkEntry("recipeapp://brands", Type.METHOD, DeepLinkDispatchActivity.class,
          "BrandsDeepLink"),
      new DeepLinkEntry("recipeapp://categories", Type.METHOD, DeepLinkDispatchActivity.class,
          "CategoryNoIdDeepLink"),
      new DeepLinkEntry("recipeapp://homepage", Type.METHOD, DeepLinkDispatchActivity.class,
          "HomepageDeepLink"),
      new DeepLinkEntry("recipeapp://login", Type.METHOD, DeepLinkDispatchActivity.class, "LoginDeepLink"),
      new DeepLinkEntry("recipeapp://recipes/latest", Type.METHOD, DeepLinkDispatchActivity.class,
          "LatestRecipeDeepLink"),
      new DeepLinkEntry("recipeapp://recipes/new", Type.METHOD, DeepLinkDispatchActivity.class,
          "NewRecipeDeepLink"),
      new DeepLinkEntry("recipeapp://recipes/popular", Type.METHOD, DeepLinkDispatchActivity.class,
          "PopularRecipeDeepLink"),
      new DeepLinkEntry("recipeapp://vip", Type.METHOD, DeepLinkDispatchActivity.class,
          "VIPDeepLink"),
      new DeepLinkEntry("recipeapp://brands/{brandName}", Type.METHOD, DeepLinkDispatchActivity.class,
          "BrandDeepLink"),
      new DeepLinkEntry("recipeapp://campaigns/{campaignName}", Type.METHOD,
          DeepLinkDispatchActivity.class, "CampaignDeepLink"),
      new DeepLinkEntry("recipeapp://categories/{id}", Type.METHOD, DeepLinkDispatchActivity.class,
          "CategoryDeepLink"),
      new DeepLinkEntry("recipeapp://comments/{id}", Type.METHOD, DeepLinkDispatchActivity.class,
          "CommentDeepLink"),
      new DeepLinkEntry("recipeapp://dishes/{id}", Type.METHOD, DeepLinkDispatchActivity.class,
          "DishDeepLink"),
      new DeepLinkEntry("recipeapp://recipes/{id}", Type.METHOD, DeepLinkDispatchActivity.class,
          "RecipeDeepLink"),
      new DeepLinkEntry("recipeapp://users/{username}", Type.METHOD, DeepLinkDispatchActivity.class,
          "UserDeepLink")));

  /**
   * Linear scan over the table, so cost grows with the number of entries and the winner depends
   * only on entry order, not on how specific a template is.
   */
  @Override
  public DeepLinkEntry parseUri(String string) {
    for (DeepLinkEntry entry : deepLinkEntries) {
      // Stops at the first accepting template; later entries that would also accept the string are
      // never reached. The trailing-slash and bare forms of the https brands path are separate
      // entries, and both lead to BrandsDeepLink.
      if (entry.matches(string)) {
        return entry;
      }
    }
    // Null means no template accepted the string, so callers must check for it before using the
    // result.
    return null;
  }
}
