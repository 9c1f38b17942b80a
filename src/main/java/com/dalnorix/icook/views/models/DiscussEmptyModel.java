/*
 * Shows a three-span empty state for one discussion section of a recipe. Its text, image and tap
 * action depend on type: 0 goes with the "dish" label and the picture upload sheet, and 1 goes
 * with the "comment" label and the comment dialog. The holder is created through inject(context),
 * which fills prefDaemon and analyticsDaemon from the app component; ButterKnife then binds the
 * views in a(View), and a(holder) passes context, recipe and type to bindData. On a tap, a
 * logged-out user gets a login dialog, and a logged-in user gets the upload sheet or the comment
 * dialog.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.comment.CommentDialogFragment;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiscussEmptyModel extends EpoxyModelWithHolder<DiscussEmptyModel.DiscussEmptyViewHolder> {

    int type;
    Recipe recipe;
    Context context;

    public DiscussEmptyModel(Context context, Recipe recipe, int type) {
        this.context = context;
        this.recipe = recipe;
        this.type = type;
    }

    @Override
    protected DiscussEmptyViewHolder j() {
        // Injection has to happen when the holder is created, because onClickFeedback reads
        // prefDaemon and analyticsDaemon and would fail on null fields.
        return new DiscussEmptyViewHolder().inject(context);
    }

    // Layout resource of this model.
    @Override
    protected int d() {
        return 2131427631;
    }

    @Override
    public void a(DiscussEmptyViewHolder holder) {
        holder.bindData(context, recipe, type);
    }

    public class DiscussEmptyViewHolder extends InjectEpoxyHolder<DiscussEmptyViewHolder> {
        @BindView(R.id.image_call_to_action)
        ImageView imageEmpty;
        @BindView(R.id.text_call_to_action)
        TextView textEmpty;
        @Inject
        PrefDaemon prefDaemon;
        @Inject
        AnalyticsDaemon analyticsDaemon;

        private Context context;
        private Recipe recipe;
        private int type;

        @Override
        protected void a(View view) {
            ButterKnife.bind(this, view);
        }

        void bindData(Context context, Recipe recipe, int type) {
            this.context = context;
            this.recipe = recipe;
            this.type = type;
            // Any type other than 0 or 1 leaves the text and image as they already were.
            switch (type) {
                case 0:
                    textEmpty.setText(context.getString(2131624247));
                    imageEmpty.setImageResource(2131230855);
                    break;
                case 1:
                    textEmpty.setText(context.getString(2131624245));
                    imageEmpty.setImageResource(2131230854);
                    break;
            }

        }

        @OnClick(R.id.view_feedback_empty)
        void onClickFeedback(View view) {
            if (!prefDaemon.isLoggedIn()) {
                // For a type other than 0 or 1, the login dialog gets a null label.
                String type1 = null;
                switch (type) {
                    case 0:
                        type1 = "dish";
                        break;
                    case 1:
                        type1 = "comment";
                        break;
                }
                LoginDialogUtils.Companion.showLoginDialog(context, type1, analyticsDaemon);
            } else {
                switch (type) {
                    // This branch requires the context to be a RecipeTabPagerActivity; any other
                    // context throws ClassCastException at the cast.
                    case 0:
                        ((RecipeTabPagerActivity) context).pictureUploadSheet.show(recipe);
                        break;
                    case 1:
                        final CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();

                        Bundle bundle = new Bundle();
                        bundle.putString("ReplyContent", "");
                        commentDialogFragment.setArguments(bundle);
                        // Post the entered comment; a failed request yields a null result.
                        commentDialogFragment.commentObservable.a(AndroidSchedulers.mainThread())
                                .d((String comment) -> ICookClient.createClient().commentRecipe(recipe.getId(), comment, null).b(Schedulers.io()).a(AndroidSchedulers.mainThread()).d(Observable.just((CommentResult) null)))
                                .a((CommentResult result) -> {
                                    // Only a result with a non-null comment counts as posted. The
                                    // count goes up by one, for example from 4 to 5, and the same
                                    // recipe object is posted on EventBus for subscribers.
                                    if (result != null && result.getComment() != null) {
                                        recipe.setCommentsCount(recipe.getCommentsCount() + 1);
                                        EventBus.Companion.post(recipe);
                                    }
                                }, (Throwable throwable) -> {
                                    // Errors reach this handler, so the subscription stays in
                                    // place and nothing else happens.
                                    Timber.a(throwable);
                                });
                        // The subscription is set up before the dialog is shown. show needs the
                        // context to be an RxAppCompatActivity for its fragment manager, and the
                        // tag comes from a string resource.
                        commentDialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), context.getString(2131624374));
                        break;
                }
            }
        }

        protected DiscussEmptyViewHolder inject(Context context) {
            ((ICook) context.getApplicationContext()).getAppComponent().inject(this);
            return this;
        }
    }

    // Span size of this item in the grid.
    @Override
    public int a(int i, int i1, int i2) {
        // Three spans whatever the arguments, three times the width of a dish tile.
        return 3;
    }
}
