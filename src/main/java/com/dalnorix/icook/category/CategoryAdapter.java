/*
 * Builds the RecyclerView model list for a category page: optional subcategory headers and tiles,
 * then recipes interleaved with blog rows and native ads. The constructor sizes how many blog rows
 * may appear, reads ad placement from AdHelper, then calls appendRecipes. appendRecipes can be
 * called again to extend the list because recipeIndex, blogIndex and itemIndex carry over between
 * calls. Header, category, blog and recipe models are also kept in models so updateSpanCount can
 * reset their column count.
 */
package com.dalnorix.icook.category;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.gms.ads.formats.NativeAd;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.models.Blog;
import com.dalnorix.icook.models.Category;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.AdHelper;
import com.dalnorix.icook.views.RecipeAdViewModel_;
import com.dalnorix.icook.views.models.BlogsModel_;
import com.dalnorix.icook.views.models.CategoryHeaderModel_;
import com.dalnorix.icook.views.models.CategoryModel_;
import com.dalnorix.icook.views.models.RecipeModel_;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class CategoryAdapter extends EpoxyAdapter {
  @Inject AnalyticsDaemon analyticsDaemon;
  private String categoryName;
  private ArrayList<Recipe> recipes;
  private ArrayList<Blog> blogs = new ArrayList<>();
  private Context context;
  private boolean hasCategories = false;
  private int spanCount;
  private boolean adsEnabled;
  private AdHelper adHelper;
  /**
   * Position of the first ad counted from 1, and the spacing of later ads, both taken from
   * AdHelper.
   */
  private int adOffset;
  private int adInterval;
  /**
   * numBlogs caps the number of blog rows, and blogIndex counts the rows placed so far.
   */
  private int numBlogs = 0;
  private int recipeIndex = 0;
  private int blogIndex = 0;
  /**
   * Running position across appendRecipes calls. It drives the every-seventh blog slot, the ad
   * slots and the string ids of new models.
   */
  private int itemIndex = 0;
  private ArrayList<EpoxyModelWithHolder> models = new ArrayList<>();

  public CategoryAdapter(Context context, Category category, ArrayList<Category> categoryList, ArrayList<Recipe> recipeList,
      ArrayList<Blog> blogList, int numCols, String name) {
    recipes = recipeList;
    this.context = context;
    hasCategories = !categoryList.isEmpty();
    blogs = blogList;
    spanCount = numCols;
    categoryName = name;

    adHelper = new AdHelper(context);
    adsEnabled = adHelper.isAdsEnabled();
    adOffset = adHelper.getInsertNumber();
    adInterval = adHelper.getPaddingNumber();

    // Example: 7 blogs give 7 / 3 = 2 rows. If the category has 20 recipes, 12 is within 20, and
    // since 7 % 3 = 1 a third row is added. With only 10 recipes, 12 exceeds 10 and the count
    // drops to 10 / 6 = 1. One to three blogs start at one row, which a category of fewer than six
    // recipes reduces to 0.
    if (!blogList.isEmpty()) {
      if (blogList.size() > 3) {
        numBlogs = blogList.size() / 3;
      } else {
        numBlogs = 1;
      }

      // never show more blog rows than one per six recipes of the category
      if (numBlogs * 6 > category.getRecipesCount()) {
        numBlogs = category.getRecipesCount() / 6;
      } else if (blogList.size() > 3 && blogList.size() % 3 != 0) {
        numBlogs++;
      }
    }

    ((ICook) context.getApplicationContext()).getComponent().inject(this);
    f();

    // With subcategories, the list opens with a header, one tile per subcategory and a second
    // header naming this category, all before the recipes.
    if (hasCategories) {
      CategoryHeaderModel_ headerModel = new CategoryHeaderModel_()
          .setHeaderTitle(context.getString(R.string.category_header))
          .setNumOfColumns(numCols);
      c(headerModel);
      models.add(headerModel);

      for (Category pcategory :
          categoryList) {
        CategoryModel_ categoryModel = new CategoryModel_().setContext(context)
            .setCategory(pcategory)
            .setNumOfColumns(numCols);
        c(categoryModel);
        models.add(categoryModel);
      }

      CategoryHeaderModel_ headerModel2 = new CategoryHeaderModel_()
          .setHeaderTitle(context.getString(R.string.category_header2, category.getName()))
          .setNumOfColumns(numCols);
      c(headerModel2);
      models.add(headerModel2);
    }

    appendRecipes(recipeList);
  }

  public void appendRecipes(ArrayList<Recipe> newRecipes) {
    // Room is made for blog rows only once enough recipes exist: recipes.size() / 6 minus the rows
    // already placed. Example: 14 recipes with 3 allowed rows and none placed give 2, so the loop
    // runs 16 times. itemIndex 6 and 13 become blog rows, and the other 14 iterations take recipes
    // 0 to 13.
    int numOfBlogsToShow = 0;
    if (numBlogs > 0 && blogIndex < numBlogs) {
      numOfBlogsToShow = recipes.size() / 6 - blogIndex;
    }
    Timber.a(
        "recipes size = %s, newRecipes size = %s, numOfBlogs = %s, numOfBlogsToShow = %s",
        recipes.size(), newRecipes.size(), numBlogs, numOfBlogsToShow);
    for (int i = 0; i < (newRecipes.size() + numOfBlogsToShow); ++i) {
      // an ad goes at the first ad slot and then after every adInterval items
      if (adsEnabled && (itemIndex == (adOffset - 1) || ((itemIndex - adOffset) % adInterval) == (adInterval - 1))) {
        NativeAd nativeAd = adHelper.getAd(itemIndex);
        // No model is added when AdHelper has no ad for this index. Ad models are not kept in
        // models, and their span size is read from the current spanCount each time the lambda
        // runs, with a floor of 2.
        if (nativeAd != null) {
          RecipeAdViewModel_ viewModel_ = new RecipeAdViewModel_().withStringId(itemIndex + "ad")
              .setAd(nativeAd)
              .setOnClickClose((View v) -> {
                analyticsDaemon.logVipEntry(4L);
                VIPDialogFragment.newNoAdInstance("recipes_list")
                    .show(((RxAppCompatActivity) context).getSupportFragmentManager(),
                        "VIPSearch");
              })
              .withSpanSize((position, totalSpanCount, parentSpanCount) -> Math.max(2, spanCount));
          c(viewModel_);

          // The context may be either activity type, and each logs the No Ad event only once.
          if (context instanceof RecipesTabActivity) {
            ((RecipesTabActivity) context).logNoAdView();
          } else if (context instanceof CategoryActivity) {
            ((CategoryActivity) context).logNoAdView();
          }
        }
      }

      // every seventh item is a blog row while blog rows remain
      if (blogIndex < numBlogs && itemIndex % 7 == 6) {
        Timber.a("category blog index = %s, blogIndex = %s", itemIndex, blogIndex);
        BlogsModel_ blogsModel = new BlogsModel_().setContext(context)
            .setBlogs(blogs)
            .setIndex(blogIndex)
            .setMoreLink(categoryName)
            .setNumOfCol(spanCount)
            .withStringId(itemIndex + "blog");
        c(blogsModel);
        models.add(blogsModel);
        ++blogIndex;
      } else {
        Timber.a("category recipe index = %s, recipeIndex = %s", itemIndex, recipeIndex);
        // recipeIndex advances even when no recipe is left, so such an iteration adds nothing.
        if (recipeIndex < recipes.size()) {
          RecipeModel_ recipeModel = new RecipeModel_().setContext(context)
              .setRecipe(recipes.get(recipeIndex))
              .setNumOfCol(spanCount)
              .withStringId(itemIndex + "recipe")
              .injectThis();
          c(recipeModel);
          models.add(recipeModel);
        }
        ++recipeIndex;
      }
      ++itemIndex;
    }
  }

  /**
   * Only the models kept in models are updated; ad models pick up spanCount through their own
   * lambda.
   */
  public void updateSpanCount(int numCols) {
    spanCount = numCols;
    for (EpoxyModelWithHolder model : models) {
      if (model instanceof CategoryHeaderModel_) {
        ((CategoryHeaderModel_) model).setNumOfColumns(numCols);
      } else if (model instanceof CategoryModel_) {
        ((CategoryModel_) model).setNumOfColumns(numCols);
      } else if (model instanceof BlogsModel_) {
        ((BlogsModel_) model).setNumOfCol(numCols);
      } else if (model instanceof RecipeModel_) {
        ((RecipeModel_) model).setNumOfCol(numCols);
      }
    }
    g();
  }
}
