/*
 * Shows a recipe's feedback, its comments and dish photos, in a three-column grid and keeps that
 * grid current. The recipe arrives as JSON in onCreate, the adapter is built in onViewCreated, and
 * it is attached to the recycler in onActivityCreated. Recipe updates reload comments or dishes
 * when a count differs from the adapter's. A posted comment raises the count and passes the recipe
 * back into that update stream. adapter and recipe are static, so all instances share them, and
 * the static loaders fill whichever adapter was created last.
 */
package com.dalnorix.icook.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.CommentsActivity;
import com.dalnorix.icook.activities.DishActivity;
import com.dalnorix.icook.activities.DishesActivity;
import com.dalnorix.icook.activities.LoginActivity;
import com.dalnorix.icook.cache.DishCache;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.CommentsResult;
import com.dalnorix.icook.network.DishesResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.views.adapters.FeedbackAdapter;
import com.dalnorix.icook.widget.decoration.GridLayoutItemDecoration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackFragment extends com.e.a.a.a.c_2 {

  /**
   * Static so that the static handlers and loaders can reach it. Each onViewCreated replaces it.
   */
  public static FeedbackAdapter adapter;
  public static Recipe recipe;
  private Integer recipeId;
  private GridLayoutManager layoutManager;
  @BindView(R.id.itemsRecyclerView)
  SuperRecyclerView recyclerView;

  public static FeedbackFragment newInstance(Bundle args) {
    FeedbackFragment feedbackFragment = new FeedbackFragment();
    feedbackFragment.setArguments(args);
    return feedbackFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    Gson gson = new Gson();
    // The Bundle given to newInstance must carry the recipe as a JSON string under "recipe".
    recipe = gson.fromJson(bundle.getString("recipe"), Recipe.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_recycler_view_container, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new FeedbackAdapter(getFragmentManager(), getContext());

    // Comment updates go to updateComment and recipe updates go to updateRecipe. Every chain in
    // this method is given the DESTROY_VIEW lifecycle event, matching the view that each
    // onViewCreated rebuilds.
    DishCache.commentUpdates.a().a(a(com.e.a.b_2.DESTROY_VIEW)).a(AndroidSchedulers.mainThread())
        .c(FeedbackFragment::updateComment);
    DishCache.recipeUpdates.a().c(recipe).a(a(com.e.a.b_2.DESTROY_VIEW)).a(AndroidSchedulers.mainThread())
        .c(FeedbackFragment::updateRecipe);
    adapter.headerClicks.a(a(com.e.a.b_2.DESTROY_VIEW)).c(this::openDetailActivity);
    // openActionDialog's result is handed to showDialog. That result is null when no dialog
    // applies.
    adapter.emptyClicks.a(a(com.e.a.b_2.DESTROY_VIEW)).d(this::openActionDialog).c(this::showDialog);
    adapter.dishClicks.a(a(com.e.a.b_2.DESTROY_VIEW)).c(this::openDishActivity);
  }

  private static void updateComment(Comment comment) {
    // Replaces the entry with a matching id and refreshes the adapter. A comment whose id is not
    // in the list changes nothing.
    for (int i = 0; i < adapter.comments.size(); i++) {
      if (adapter.comments.get(i).getId().intValue() == comment.getId()) {
        adapter.comments.set(i, comment);
        adapter.notifyDataSetChanged();
      }
    }
  }

  private static void updateRecipe(Recipe newRecipe) {
    recipe = newRecipe;

    // The recipe's counts are compared with what the adapter last held, and only a changed count
    // triggers a reload. For example, commentCount 3 and a recipe reporting 4 reloads the
    // comments, while the dishes stay as they are if photoCount already matches.
    if (adapter.commentCount != recipe.getCommentsCount()) {
      adapter.commentCount = recipe.getCommentsCount();
      loadComments();
    }
    if (adapter.photoCount != recipe.getDishesCount()) {
      adapter.photoCount = recipe.getDishesCount();
      loadDishes();
    }
  }

  /**
   * Only sections 1 and 4 are given a target activity class.
   */
  private void openDetailActivity(Integer section) {
    Intent intent = new Intent()
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        .putExtra("recipe_id", recipe.getId());
    switch (section) {
      case 1: intent.setClass(getContext(), DishesActivity.class); break;
      case 4: intent.setClass(getContext(), CommentsActivity.class); break;
    }
    getContext().startActivity(intent);
  }

  /**
   * A logged-out user gets a section-specific toast, LoginActivity is opened, and null is
   * returned. When logged in, section 2 hands the recipe to the host's dishUploader and returns
   * null. Section 5 returns a CommentDialogFragment whose submitted text is chained through
   * postComment into onCommentPosted. The cast requires the host activity to be a
   * RecipeTabPagerActivity.
   */
  private com.e.a.a.a.b_2 openActionDialog(Integer section) {
    com.e.a.a.a.b_2 dialog = null;
    if (!iCook.isLoggedIn()) {
      String message;
      switch (section) {
        case 5: message = "使用食譜留言的功能，請先登入"; break;
        case 2: message = "上傳跟著做的照片，請先登入"; break;
        default: message = "請先登入"; break;
      }
      Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
      startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
    } else {
      switch (section) {
        case 2:
          ((RecipeTabPagerActivity) getActivity()).dishUploader.upload(recipe);
          break;
        case 5:
          dialog = CommentDialogFragment.newInstance();
          // postComment reads this field rather than recipe, so the id is fixed when the dialog
          // opens.
          recipeId = recipe.getId();
          ((CommentDialogFragment) dialog).submittedComments.a(AndroidSchedulers.mainThread())
              .c(this::postComment).a(FeedbackFragment::onCommentPosted, Throwable::printStackTrace);
          break;
      }
    }
    return dialog;
  }

  // Posts the comment on recipeId; a failed request yields a null result.
  private Observable<CommentResult> postComment(String comment) {
    return iCookClient.createClient().commentRecipe(recipeId, comment, null).b(Schedulers.io())
        .a(AndroidSchedulers.mainThread()).c(Observable.b((CommentResult) null));
  }

  /**
   * Only a result carrying a comment counts as posted. The recipe with its count raised by one,
   * for example 7 to 8, goes to DishCache.recipeUpdates, the stream handled by updateRecipe, so
   * the differing count reloads the comments.
   */
  private static void onCommentPosted(CommentResult result) {
    if (result != null && result.getComment() != null) {
      recipe.setCommentsCount(recipe.getCommentsCount() + 1);
      DishCache.recipeUpdates.a(recipe);
    }
  }

  private void showDialog(com.e.a.a.a.b_2 dialog) {
    if (dialog != null) {
      // The adapter is set on the recycler again before the dialog is shown.
      recyclerView.setAdapter(adapter);
      dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
    }
  }

  private void openDishActivity(Dish dish) {
    Intent intent = new Intent()
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        .putExtra("id", dish.getId())
        .setClass(getContext(), DishActivity.class);
    getContext().startActivity(intent);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Three columns, which getSpanSize below relies on for full-width items.
    int spanCount = 3;
    layoutManager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // View type 0 takes one of the three columns. Every other type spans all three, so such an
        // item fills a whole row.
        switch (adapter.getItemViewType(position)) {
          case 0: return 1;
          default: return 3;
        }
      }
    });
    recyclerView.a(new GridLayoutItemDecoration(spanCount, 16, 16, true, 1));
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Requests page 1 of the current recipe's comments, passing Schedulers.io and the main-thread
   * scheduler. extractComments turns the result into single comments, which are appended to
   * adapter.comments. notifyDataSetChanged is called on the adapter. Errors are only printed.
   */
  public static void loadComments() {
    iCookClient.createClient().getRecipeComments(recipe.getId(), 1).a(3L)
        .b(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(FeedbackFragment::clearComments)
        .c(FeedbackFragment::extractComments).c(4)
        .a(adapter::notifyDataSetChanged).a(adapter.comments::add, Throwable::printStackTrace);
  }

  // Clears the list before the loaded comments are added.
  private static void clearComments(CommentsResult result) {
    adapter.comments.clear();
  }
  private static Observable<Comment> extractComments(CommentsResult result) {
    return Observable.a(result.getComments());
  }

  /**
   * Follows the same flow as loadComments for dish photos, filling adapter.dishes from page 1.
   */
  public static void loadDishes() {
    iCookClient.createClient().getRecipeDishes(recipe.getId(), 1).a(3L)
        .b(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(FeedbackFragment::clearDishes)
        .c(FeedbackFragment::extractDishes).c(6)
        .a(adapter::notifyDataSetChanged).a(adapter.dishes::add, Throwable::printStackTrace);
  }

  // Clears the list before the loaded dishes are added.
  private static void clearDishes(DishesResult result) {
    adapter.dishes.clear();
  }
  private static Observable<Dish> extractDishes(DishesResult result) {
    return Observable.a(result.getDishes());
  }
}
