/*
 * Shows one discussion comment, and at most its first reply, as a list item with actions. The
 * model keeps a context, recipe and comment, and j() builds a holder and injects its dependencies.
 * a(holder) hands the three values to the holder's bind, which fills the views and chooses between
 * the reply block and the reply button. The click handlers then use what bind stored: they open a
 * popup menu or a comment dialog and send the request through ICookClient or iCookManager. On
 * success they post the recipe to EventBus, after changing its comment count for new and deleted
 * comments.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.comment.CommentDialogFragment;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookManager;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiscussCommentModel extends EpoxyModelWithHolder<DiscussCommentModel.DiscussCommentViewHolder> {

    /**
     * The no-argument constructor leaves all three fields null, so they must be filled through the
     * generated subclass's setters before use.
     */
    public DiscussCommentModel(Context context, Recipe recipe, Comment comment) {
        this.context = context;
        this.recipe = recipe;
        this.comment = comment;
    }

    public DiscussCommentModel() {}

    /**
     * Package-private so the generated DiscussCommentModel_ can set these fields and compare them
     * in equals and hashCode.
     */
    Context context;

    Recipe recipe;

    Comment comment;


    @Override
    public void a(DiscussCommentViewHolder holder) {
        // Rebinding a reused holder overwrites its stored context, recipe and comment, so its
        // click handlers act on the most recently bound comment.
        holder.bind(context, recipe, comment);
    }

    @Override
    protected DiscussCommentViewHolder j() {
        // context must already be set, because inject reads its application context, which must be
        // the ICook application, to reach the injection component.
        return new DiscussCommentViewHolder().inject(context);
    }

    @Override
    protected int d() {
        return 2131427629;
    }

    // Always spans three columns of the grid.
    @Override
    public int a(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    /**
     * A non-static inner class, so each holder carries a reference to the model that created it.
     */
    public class DiscussCommentViewHolder extends InjectEpoxyHolder<DiscussCommentViewHolder> {
        private Context context;
        /**
         * Replaced by a new menu on each more-option click.
         */
        private PopupMenu popupMenu;
        /**
         * inject fills iCookDaemon, iCookManager and prefDaemon. bind reads prefDaemon, so inject
         * must run first.
         */
        @Inject
        ICookDaemon iCookDaemon;
        @Inject
        ICookManager iCookManager;
        @Inject
        PrefDaemon prefDaemon;

        @BindView(R.id.text_comment_user)
        TextView textCommentUser;

        @BindView(R.id.more_button_reply_user)
        Button buttonMoreoptionForReplyUser;

        @BindView(R.id.text_comment_timestamp)
        TextView textCommentTimestamp;

        @BindView(R.id.text_comment_message)
        TextView textCommentMessage;

        @BindView(R.id.image_comment_avatar)
        SimpleDraweeView imageCommentAvatar;

        @BindView(R.id.text_reply_message)
        TextView textReplyMessage;

        @BindView(R.id.image_reply_avatar)
        SimpleDraweeView imageReplyAvatar;

        @BindView(R.id.text_reply_timestamp)
        TextView textReplyTimestamp;

        @BindView(R.id.text_reply_user)
        TextView textReplyUser;

        @BindView(R.id.layout_reply)
        LinearLayout layoutReply;

        @BindView(R.id.layout_replybutton)
        LinearLayout layoutButtonReply;

        @BindView(R.id.replycomment)
        Button buttonReplyComment;

        @BindView(R.id.button_moreoption)
        Button buttonMoreoption;

        /**
         * The values from the last bind, read later by the click handlers.
         */
        private Recipe recipe;
        private Comment comment;

        @Override
        protected void a(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void bind(Context context, Recipe recipe, Comment comment) {
            this.context = context;
            this.recipe = recipe;
            this.comment = comment;

            FrescoUtils.INSTANCE.loadImage(imageCommentAvatar, comment.getUser().getAvatarImageUrl());
            textCommentUser.setText(comment.getUser().getNickname().trim());
            // The timestamp is relative to the moment bind runs (for example, a few minutes ago),
            // and it is not refreshed until the item is bound again.
            textCommentTimestamp.setText(DateUtils.getRelativeTimeSpanString(comment.getCreatedAt().getTime()));

            textCommentMessage.setText(comment.getMessage());
            // Holders are reused, so the visibility of both blocks is set on every bind instead of
            // being left from a previous comment.
            layoutButtonReply.setVisibility(View.GONE);
            if (comment.getCommentReplies() != null && !comment.getCommentReplies().isEmpty()) {
                layoutButtonReply.setVisibility(View.GONE);
                layoutReply.setVisibility(View.VISIBLE);
                // Only the first reply is shown, even when the list holds more.
                Comment reply = comment.getCommentReplies().get(0);
                FrescoUtils.INSTANCE.loadImage(imageReplyAvatar, reply.getUser().getAvatarImageUrl());
                textReplyUser.setText(reply.getUser().getNickname().trim());
                textReplyTimestamp.setText(DateUtils.getRelativeTimeSpanString(reply.getCreatedAt().getTime()));
                textReplyMessage.setText(reply.getMessage());
            } else {
                layoutReply.setVisibility(View.GONE);
                // Only the recipe's owner may reply to a comment without a reply.
                if (TextUtils.equals(prefDaemon.getUsername(), recipe.getUser().getUsername())) {
                    layoutButtonReply.setVisibility(View.VISIBLE);
                }
            }
        }

        @OnClick(R.id.replycomment)
        void onClickReply(View view) {
            // The reply dialog gets a ReplyContent argument holding an empty string. Each text it
            // emits is sent to commentRecipe together with the recipe id and this comment's id.
            CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString("ReplyContent", "");
            dialogFragment.setArguments(arguments);

            dialogFragment.commentObservable.a(AndroidSchedulers.a())
                    .d(content -> ICookClient.createClient().commentRecipe(recipe.getId(), content, comment.getId()).b(Schedulers.io()).a(AndroidSchedulers.a()).d(Observable.b(null)))
                    .a(commentResult -> {
                        // A null result, or a result without a comment, leaves the count
                        // untouched. Otherwise the count goes up by one and the recipe is posted
                        // so EventBus listeners can refresh.
                        if (commentResult != null && commentResult.getComment() != null) {
                            recipe.setCommentsCount(recipe.getCommentsCount() != null ? recipe.getCommentsCount() + 1 : 0);
                            EventBus.INSTANCE.post(recipe);
                        }
                    }, Timber::a);
            // context must be an RxAppCompatActivity, because the dialog is shown with its support
            // fragment manager; any other Context type throws ClassCastException here.
            dialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), context.getString(2131624374));
        }

        @OnClick(R.id.button_moreoption)
        void onClickMoreOption(View view) {
            // The menu is anchored to the comment's button and built from the same menu resource
            // as the reply menu.
            popupMenu = new PopupMenu(context, buttonMoreoption);
            popupMenu.inflate(2131492868);
            Menu menu = popupMenu.getMenu();
            menu.findItem(R.id.action_report).setVisible(true);
            // The username stored in prefDaemon is compared with the comment author's username. If
            // they match, the menu offers delete and modify and hides report; for any other user,
            // only report is shown.
            if (TextUtils.equals(prefDaemon.getUsername(), comment.getUser().getUsername())) {
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_modify).setVisible(true);
                menu.findItem(R.id.action_report).setVisible(false);
            } else {
                menu.findItem(R.id.action_delete).setVisible(false);
                menu.findItem(R.id.action_modify).setVisible(false);
                menu.findItem(R.id.action_report).setVisible(true);
            }

            popupMenu.show();



            // Menu selections are turned into item ids, using the activity's lifecycle with
            // ActivityEvent.DESTROY, so this handler also needs context to be an
            // RxAppCompatActivity.
            RxPopupMenu.a(popupMenu)
                .a(((RxAppCompatActivity)context).a(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.a())
                .e(MenuItem::getItemId)
                .a(menuItemId -> {
                    switch (menuItemId){
                        case R.id.action_delete:
                            // Deletes the comment by id. On success, the recipe's comment count
                            // goes down by one and the recipe is posted.
                            ICookClient.createClient().deleteComment(comment.getId())
                                    .b(Schedulers.io())
                                    .a(AndroidSchedulers.a())
                                    .a(content -> {
                                        recipe.setCommentsCount(recipe.getCommentsCount() != null ? recipe.getCommentsCount() - 1 : 0);
                                        EventBus.INSTANCE.post(recipe);
                                    }, Timber::a);

                            break;
                        case R.id.action_modify:
                            // The edit dialog gets the current message under CommentContent, and
                            // each text it emits is sent through modifyComment. A successful edit
                            // posts the recipe without changing its count.
                            CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance();
                            Bundle arguments = new Bundle();
                            arguments.putString("CommentContent", comment.getMessage());

                            dialogFragment.setArguments(arguments);
                            dialogFragment.commentObservable.a(AndroidSchedulers.a())
                                    .d(content -> ICookClient.createClient().modifyComment(comment.getId(), content).b(Schedulers.io()).a(AndroidSchedulers.a()).d(Observable.b(null)))
                                    .a(commentResult -> {
                                        if (commentResult != null && commentResult.getComment() != null) {
                                            EventBus.INSTANCE.post(recipe);
                                        }
                                    }, Timber::a);
                            dialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), context.getString(2131624374));
                            break;
                        case R.id.action_report:
                            // The report request is sent with the comment id, and its result is
                            // not used here.
                            iCookManager.reportComment(context, comment.getId()).c(report -> {

                            });
                            break;
                        default:
                            break;
                    }

                }, Timber::a);
        }

        @OnClick(R.id.more_button_reply_user)
        void onClickMoreOptionForReplyUser(View view) {
            // Same flow as onClickMoreOption, but anchored to the reply's button and acting on
            // comment.getCommentReplies().get(0), so it needs the comment to have at least one
            // reply.
            popupMenu = new PopupMenu(context, buttonMoreoptionForReplyUser);
            popupMenu.inflate(2131492868);
            Menu menu = popupMenu.getMenu();
            menu.findItem(R.id.action_report).setVisible(true);
            // Which items show is decided by the reply's author, in the same way as
            // onClickMoreOption.
            if (TextUtils.equals(prefDaemon.getUsername(), comment.getCommentReplies().get(0).getUser().getUsername())) {
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_modify).setVisible(true);
                menu.findItem(R.id.action_report).setVisible(false);
            } else {
                menu.findItem(R.id.action_delete).setVisible(false);
                menu.findItem(R.id.action_modify).setVisible(false);
                menu.findItem(R.id.action_report).setVisible(true);
            }

            popupMenu.show();

            RxPopupMenu.a(popupMenu)
                    .a(((RxAppCompatActivity)context).a(ActivityEvent.DESTROY))
                    .a(AndroidSchedulers.a())
                    .e(MenuItem::getItemId)
                    .a(menuItemId -> {
                        switch (menuItemId){
                            case R.id.action_delete:
                                // Deleting a reply also lowers the recipe's comment count by one,
                                // just as posting a reply raises it.
                                ICookClient.createClient().deleteComment(comment.getCommentReplies().get(0).getId())
                                        .b(Schedulers.io())
                                        .a(AndroidSchedulers.a())
                                        .a(content -> {
                                            recipe.setCommentsCount(recipe.getCommentsCount() != null ? recipe.getCommentsCount() - 1 : 0);
                                            EventBus.INSTANCE.post(recipe);
                                        }, Timber::a);

                                break;
                            case R.id.action_modify:
                                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance();
                                Bundle arguments = new Bundle();
                                // The reply's current message goes in under its own key,
                                // CommentReplyContent.
                                arguments.putString("CommentReplyContent", comment.getCommentReplies().get(0).getMessage());

                                dialogFragment.setArguments(arguments);
                                dialogFragment.commentObservable.a(AndroidSchedulers.a())
                                        .d(content -> ICookClient.createClient().modifyComment(comment.getCommentReplies().get(0).getId(), content).b(Schedulers.io()).a(AndroidSchedulers.a()).d(Observable.b(null)))
                                        .a(commentResult -> {
                                            if (commentResult != null && commentResult.getComment() != null) {
                                                EventBus.INSTANCE.post(recipe);
                                            }
                                        }, Timber::a);
                                dialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), context.getString(2131624374));
                                break;
                            case R.id.action_report:
                                iCookManager.reportComment(context, comment.getCommentReplies().get(0).getId()).c(report -> {

                                });
                                break;
                            default:
                                break;
                        }

                    }, Timber::a);
        }

        /**
         * Returns this so j() can create and inject the holder in one expression.
         */
        protected DiscussCommentViewHolder inject(Context context) {
            ((ICook) context.getApplicationContext()).getComponent().inject(this);
            return this;
        }
    }

}
