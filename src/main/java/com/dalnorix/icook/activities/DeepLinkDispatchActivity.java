/*
 * Routes links into the app. A VIEW intent carrying a raw link is handed to openUrl, which matches
 * it against the annotated factory methods below. Each factory returns an intent back to this
 * Activity, tagged with its own action. On that second pass, the action picks the target screen,
 * and setClass retargets the same intent, extras included, before this Activity finishes. An
 * action matching no case starts nothing.
 */
package com.dalnorix.icook.activities;

import com.dalnorix.icook.vip.VIPLandingActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.dalnorix.icook.account.UserPageActivity;
import com.dalnorix.icook.category.CategoryPagerActivity;
import com.dalnorix.icook.dish.DishActivity;
import com.dalnorix.icook.editor.EditorNewRecipeActivity;
import com.dalnorix.icook.editor.EditorRecipeDetailActivity;
import com.dalnorix.icook.editor.EditorRecipeListActivity;
import com.dalnorix.icook.identity.LoginActivity;
import com.dalnorix.icook.main.MainActivity;
import com.dalnorix.icook.recipe.RecipeDetailActivity;
import com.dalnorix.icook.recipelist.RecipeGridActivity;
import com.dalnorix.icook.search.SearchResultPagerActivity;
import com.dalnorix.icook.utils.ICookUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import timber.log.Timber;

/**
 * Has no layout; it only forwards intents and closes within onCreate.
 */
public class DeepLinkDispatchActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A link from outside the app arrives as a VIEW intent; openUrl matches it against the registry,
        // which starts this Activity again with the link's action and values.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            ICookUtils.INSTANCE.openUrl(this, getIntent().getDataString());
            finish();
            // Returning here keeps the raw VIEW action out of the switch below, which only knows
            // the actions the factories set.
            return;
        }
        // Logs every extra of the routed intent, including the values the link's braced segments
        // were filled into, to trace what each target receives.
        for (String key : getIntent().getExtras().keySet()) {
            Timber.d("Deep link key = %s, value = %s", key, getIntent().getExtras().get(key));
        }
        // Each case reuses the incoming intent, so the target gets the same extras and keeps the
        // action set by the factory method.
        switch (getIntent().getAction()) {
            case "deep_link_user":
                // The user page gets the {username} value through the carried extras.
                startActivity(getIntent().setClass(this, UserPageActivity.class));
                break;
            case "deep_link_recipe":
                startActivity(getIntent().setClass(this, RecipeDetailActivity.class));
                break;
            case "deep_link_search":
                // The search screen reads its queries under its own keys, so the "q" and
                // "ingredients" extras are copied to "recipeQuery" and "ingredientsQuery"; a
                // missing one is put as null.
                startActivity(getIntent().setClass(this, SearchResultPagerActivity.class)
                        .putExtra("recipeQuery", getIntent().getStringExtra("q"))
                        .putExtra("ingredientsQuery", getIntent().getStringExtra("ingredients")));
                break;
            case "deep_link_popular":
                // Popular and latest both open the same grid; the action left on the intent is
                // what can set the two apart there.
                startActivity(getIntent().setClass(this, RecipeGridActivity.class));
                break;
            case "deep_link_dish":
                startActivity(getIntent().setClass(this, DishActivity.class));
                break;
            case "deep_link_latest":
                startActivity(getIntent().setClass(this, RecipeGridActivity.class));
                break;
            case "deep_link_category":
                startActivity(getIntent().setClass(this, CategoryPagerActivity.class));
                break;
            case "deep_link_draft":
                startActivity(getIntent().setClass(this, EditorRecipeListActivity.class));
                break;
            case "deep_link_edit":
                // The editor loads the recipe named by its "recipe_id"; an id that is no number opens it empty.
                Integer recipeId = kotlin.text.StringsKt.toIntOrNull(String.valueOf(getIntent().getStringExtra("id")));
                if (recipeId != null) getIntent().putExtra("recipe_id", recipeId.intValue());
                // The intent keeps its original "id" extra beside the added recipe_id.
                startActivity(getIntent().setClass(this, EditorRecipeDetailActivity.class));
                break;
            case "deep_link_new":
                startActivity(getIntent().setClass(this, EditorNewRecipeActivity.class));
                break;
            case "deep_link_vip":
                startActivity(getIntent().setClass(this, VIPLandingActivity.class));
                break;
            case "deep_link_login":
                startActivity(getIntent().setClass(this, LoginActivity.class));
                break;
            case "deep_link_home":
                startActivity(getIntent().setClass(this, MainActivity.class));
                break;
        }
        // Finishing after the start keeps this routing Activity out of the back stack, so Back
        // returns past it.
        finish();
    }

    /**
     * Each annotated factory registers its patterns for both the custom scheme and the web host.
     * The library adds the values of braced segments such as {username} to the intent, and the
     * method only fixes which action the second pass sees.
     */
    @DeepLink({"recipes://users/{username}/recipes/drafts", "https://recipes.example/users/{username}/recipes/drafts"})
    public static Intent DraftRecipeDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_draft");
    }

    @DeepLink({"recipes://users/{username}", "https://recipes.example/users/{username}"})
    public static Intent UserDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_user");
    }

    @DeepLink({"recipes://recipes/search?q={quary}&ingredients={ingredients}", "https://recipes.example/recipes/search?q={quary}&ingredients={ingredients}"})
    public static Intent SearchDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_search");
    }

    @DeepLink({"recipes://recipes/new", "https://recipes.example/recipes/new"})
    public static Intent NewRecipeDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_new");
    }

    @DeepLink({"recipes://recipes/popular", "https://recipes.example/recipes/popular"})
    public static Intent PopularRecipeDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_popular");
    }

    @DeepLink({"recipes://recipes/latest", "https://recipes.example/recipes/latest"})
    public static Intent LatestRecipeDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_latest");
    }

    /**
     * The extra "edit" segment keeps edit links apart from the plain recipe pattern below, which
     * has the same {id} prefix.
     */
    @DeepLink({"recipes://recipes/{id}/edit", "https://recipes.example/recipes/{id}/edit"})
    public static Intent EditRecipeDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_edit");
    }

    @DeepLink({"recipes://recipes/{id}", "https://recipes.example/recipes/{id}"})
    public static Intent RecipeDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_recipe");
    }

    @DeepLink({"recipes://categories/{id}", "https://recipes.example/categories/{id}"})
    public static Intent CategoryDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_category");
    }

    /**
     * Categories without an id share the home action, so they land on the main screen like the
     * homepage link.
     */
    @DeepLink({"recipes://categories", "https://recipes.example/categories"})
    public static Intent CategoryNoIdDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_home");
    }

    @DeepLink({"recipes://dishes/{id}", "https://recipes.example/dishes/{id}"})
    public static Intent DishDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_dish");
    }

    @DeepLink({"recipes://vip", "https://recipes.example/vip"})
    public static Intent VIPDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_vip");
    }

    @DeepLink({"recipes://login", "https://recipes.example/login"})
    public static Intent LoginDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_login");
    }

    @DeepLink({"recipes://homepage", "https://recipes.example/homepage"})
    public static Intent HomepageDeepLink(Context context) {
        return new Intent(context, DeepLinkDispatchActivity.class).setAction("deep_link_home");
    }
}
