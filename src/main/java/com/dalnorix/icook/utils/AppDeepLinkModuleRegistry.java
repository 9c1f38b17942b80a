// Stands for AppDeepLinkModuleRegistry, the class that deeplinkdispatch's annotation processor would
// generate for the app (no processor runs in this build): one entry per URI template of the @DeepLink
// methods of com.dalnorix.icook.activities.DeepLinkDispatchActivity. The target is named by class name,
// as the generated registry does, and is loaded only when a link is dispatched.
package com.dalnorix.icook.utils;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import java.util.Arrays;

/**
 * Hands BaseRegistry a fixed list of URI templates, each given twice, once under the recipes
 * scheme and once under the https host, and all pointing at one activity; the third argument names
 * the method on that activity that handles the link.
 */
public final class AppDeepLinkModuleRegistry extends BaseRegistry {
    /**
     * The target goes by its fully qualified name as a string, so this class holds no reference to
     * it; all 28 entries share this one constant, so moving or renaming the activity means
     * changing only this value.
     */
    private static final String ACTIVITY = "com.dalnorix.icook.activities.DeepLinkDispatchActivity";

    /**
     * Arrays.asList gives a fixed-size list backed by the array, built afresh for each registry
     * instance.
     */
    public AppDeepLinkModuleRegistry() {
        // Paths such as recipes/new, recipes/popular and recipes/latest also fit the template
        // recipes/{id}, so which entry such a link resolves to rests on BaseRegistry's matching.
        // In the search templates the placeholder names, quary as spelled and ingredients, are the
        // names the matched query values are known by.
        super(Arrays.asList(
            new DeepLinkEntry("recipes://users/{username}/recipes/drafts", ACTIVITY, "DraftRecipeDeepLink"),
            new DeepLinkEntry("https://recipes.example/users/{username}/recipes/drafts", ACTIVITY, "DraftRecipeDeepLink"),
            new DeepLinkEntry("recipes://users/{username}", ACTIVITY, "UserDeepLink"),
            new DeepLinkEntry("https://recipes.example/users/{username}", ACTIVITY, "UserDeepLink"),
            new DeepLinkEntry("recipes://recipes/search?q={quary}&ingredients={ingredients}", ACTIVITY, "SearchDeepLink"),
            new DeepLinkEntry("https://recipes.example/recipes/search?q={quary}&ingredients={ingredients}", ACTIVITY, "SearchDeepLink"),
            new DeepLinkEntry("recipes://recipes/new", ACTIVITY, "NewRecipeDeepLink"),
            new DeepLinkEntry("https://recipes.example/recipes/new", ACTIVITY, "NewRecipeDeepLink"),
            new DeepLinkEntry("recipes://recipes/popular", ACTIVITY, "PopularRecipeDeepLink"),
            new DeepLinkEntry("https://recipes.example/recipes/popular", ACTIVITY, "PopularRecipeDeepLink"),
            new DeepLinkEntry("recipes://recipes/latest", ACTIVITY, "LatestRecipeDeepLink"),
            new DeepLinkEntry("https://recipes.example/recipes/latest", ACTIVITY, "LatestRecipeDeepLink"),
            new DeepLinkEntry("recipes://recipes/{id}/edit", ACTIVITY, "EditRecipeDeepLink"),
            new DeepLinkEntry("https://recipes.example/recipes/{id}/edit", ACTIVITY, "EditRecipeDeepLink"),
            new DeepLinkEntry("recipes://recipes/{id}", ACTIVITY, "RecipeDeepLink"),
            new DeepLinkEntry("https://recipes.example/recipes/{id}", ACTIVITY, "RecipeDeepLink"),
            new DeepLinkEntry("recipes://categories/{id}", ACTIVITY, "CategoryDeepLink"),
            new DeepLinkEntry("https://recipes.example/categories/{id}", ACTIVITY, "CategoryDeepLink"),
            new DeepLinkEntry("recipes://categories", ACTIVITY, "CategoryNoIdDeepLink"),
            new DeepLinkEntry("https://recipes.example/categories", ACTIVITY, "CategoryNoIdDeepLink"),
            new DeepLinkEntry("recipes://dishes/{id}", ACTIVITY, "DishDeepLink"),
            new DeepLinkEntry("https://recipes.example/dishes/{id}", ACTIVITY, "DishDeepLink"),
            new DeepLinkEntry("recipes://vip", ACTIVITY, "VIPDeepLink"),
            new DeepLinkEntry("https://recipes.example/vip", ACTIVITY, "VIPDeepLink"),
            new DeepLinkEntry("recipes://login", ACTIVITY, "LoginDeepLink"),
            new DeepLinkEntry("https://recipes.example/login", ACTIVITY, "LoginDeepLink"),
            new DeepLinkEntry("recipes://homepage", ACTIVITY, "HomepageDeepLink"),
            new DeepLinkEntry("https://recipes.example/homepage", ACTIVITY, "HomepageDeepLink")));
    }
}
