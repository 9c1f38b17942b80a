/*
 * Epoxy row shown when a recipe has no dishes or no comments. Its type attribute picks the
 * message, the icon and what a tap does. bind hands the model's attributes to the holder, and
 * populate stores them so the click handler can use them later. A tap either sends a logged-out
 * user to login, or opens the dish upload sheet or a comment dialog. A posted comment raises the
 * recipe's comment count and is broadcast on the recipe bus.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.LoginActivity;
import com.dalnorix.icook.fragments.CommentDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@EpoxyModelClass
public class DiscussEmptyModel extends EpoxyModelWithHolder<DiscussEmptyModel.DiscussEmptyViewHolder> {
  /**
   * These values feed the switch statements below, and 0 is also the value a reset leaves in type.
   */
  public static final int DISH_EMPTY = 0;
  public static final int COMMENT_EMPTY = 1;

  @EpoxyAttribute Context context;
  @EpoxyAttribute Recipe recipe;
  @EpoxyAttribute int type;

  public DiscussEmptyModel(Context context, Recipe recipe, int type) {
    this.context = context;
    this.recipe = recipe;
    this.type = type;
  }

  @Override protected DiscussEmptyViewHolder createNewHolder() {
    return new DiscussEmptyViewHolder();
  }

  /**
   * populate both draws the row and caches context, recipe and type in the holder, because
   * onClickFeedback reads them only later.
   */
  @Override public void bind(DiscussEmptyViewHolder holder) {
    holder.populate(context, recipe, type);
  }

  class DiscussEmptyViewHolder extends EpoxyHolder {
    private Context context;
    private Recipe recipe;
    @BindView(R.id.image_call_to_action)
    SimpleDraweeView imageEmpty;
    @BindView(R.id.text_call_to_action)
    TextView textEmpty;
    private int type;

    @Override protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    /**
     * Any type other than the two constants falls through both cases. The text then keeps whatever
     * it showed before, and the URI below is built with no path.
     */
    void populate(Context context, Recipe recipe, int type) {
      this.context = context;
      this.recipe = recipe;
      this.type = type;
      Uri.Builder builder = new Uri.Builder();
      switch (type) {
        case DISH_EMPTY:
          textEmpty.setText(context.getString(R.string.discuss_dish_empty));
          builder.path(String.valueOf(R.drawable.card_action_icon_dish));
          break;
        case COMMENT_EMPTY:
          textEmpty.setText(context.getString(R.string.discuss_comment_empty));
          builder.path(String.valueOf(R.drawable.card_action_icon_comment));
          break;
      }
      // res://<drawable id> lets the drawee view load a local drawable resource
      Uri uri = builder.scheme("res")
          .build();
      // For DISH_EMPTY the path is the decimal form of the dish icon's resource id, so the URI
      // reads res: followed by that number.
      imageEmpty.setImageURI(uri);
    }

    @OnClick(R.id.view_feedback_empty) void onClickFeedback(View v) {
      // A logged-out user gets a toast chosen by type and is sent to LoginActivity. No upload or
      // comment flow starts in that case.
      if (!iCook.isLoggedIn()) {
        String toastMessage;
        switch (type) {
          case DISH_EMPTY:
            toastMessage = "上傳跟著做的照片，請先登入";
            break;
          case COMMENT_EMPTY:
            toastMessage = "使用食譜留言功能，請先登入";
            break;
          default:
            toastMessage = "請先登入";
        }
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
        context.startActivity(new Intent().setClass(context, LoginActivity.class));
      } else {
        switch (type) {
          case DISH_EMPTY:
            ((RecipeTabPagerActivity) context).pictureUploadBottomSheet.pictureBottomSheet(recipe);
            break;
          case COMMENT_EMPTY:
            CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("ReplyContent", "");
            commentDialogFragment.setArguments(bundle);
            // Each message the dialog emits is posted as a comment. Network errors never reach
            // logError, because postComment turns them into a null result. The error handler
            // therefore only sees failures from the dialog's stream or from the casts.
            commentDialogFragment.messageObservable.observeOn(AndroidSchedulers.mainThread())
                .flatMap((Object object) -> postComment((String) object))
                .subscribe((Object commentResult) -> onCommentPosted((CommentResult) commentResult),
                    (Throwable throwable) -> logError(throwable));
            // The dialog is shown through the support fragment manager, so the context must be an
            // RxAppCompatActivity.
            commentDialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(),
                "留言");
            break;
        }
      }
    }

    void logError(Throwable e) {
      Timber.e(e);
    }

    /**
     * A failed request becomes a single null emission, so the subscriber in onClickFeedback keeps
     * running and onCommentPosted has to expect null.
     */
    private Observable postComment(String message) {
      return iCookClient.createClient()
          .commentRecipe(recipe.getId(), message, null)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .onErrorResumeNext(Observable.just(null));
    }

    /**
     * The count goes up only when the server returned a comment. Null results from failed posts
     * are ignored, and the updated recipe is then pushed on recipeBus for other listeners.
     */
    private void onCommentPosted(CommentResult commentResult) {
      if (commentResult != null && commentResult.getComment() != null) {
        recipe.setCommentsCount(recipe.getCommentsCount() + 1);
        EventBus.recipeBus.send(recipe);
      }
    }
  }

  @Override protected int getDefaultLayout() {
    return R.layout.view_empty;
  }

  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always claims three spans, whatever totalSpanCount is.
    return 3;
  }
}
