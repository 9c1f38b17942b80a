/*
 * Renders one recipe comment, with at most its first reply, as a row in an Epoxy list, and runs
 * the reply, edit, delete and report actions on it. The model holds context, recipe and comment,
 * and bind passes them to the holder's populate, which fills the views and chooses between showing
 * the reply preview and the reply button. Button taps open a popup menu or a
 * CommentDialogFragment; text emitted by the dialog is sent through iCookClient on the io
 * scheduler. On success the shared Recipe's comment count is adjusted where needed and the recipe
 * is posted on EventBus.recipeBus. The holder keeps the last populated context, recipe and
 * comment, so its handlers act on that row's current data.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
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

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.CommentDialogFragment;
import com.dalnorix.icook.fragments.ReportDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@EpoxyModelClass
public class DiscussCommentModel extends EpoxyModelWithHolder<DiscussCommentModel.DiscussCommentViewHolder> {

    @EpoxyAttribute
    Recipe recipe;

    @EpoxyAttribute
    Comment comment;

    /**
     * Must be an RxAppCompatActivity at runtime, because the holder casts it to reach a fragment
     * manager whenever it shows a dialog.
     */
    @EpoxyAttribute
    Context context;

    public DiscussCommentModel(Context context, Recipe recipe, Comment comment) {
        this.context = context;
        this.recipe = recipe;
        this.comment = comment;
    }

    @Override
    protected DiscussCommentViewHolder createNewHolder() {
        return new DiscussCommentViewHolder();
    }

    @Override
    public void bind(DiscussCommentViewHolder holder) {
        // Holders are reused across rows, so populate overwrites every stored field and resets
        // visibility each time.
        holder.populate(context, recipe, comment);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_comment;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Every comment row takes 3 spans whatever its position or the total span count.
        return 3;
    }

    static class DiscussCommentViewHolder extends EpoxyHolder {

        @BindView(R.id.image_comment_avatar)
        SimpleDraweeView imageCommentAvatar;

        @BindView(R.id.text_comment_user)
        TextView textCommentUser;

        @BindView(R.id.text_comment_timestamp)
        TextView textCommentTimestamp;

        @BindView(R.id.text_comment_message)
        TextView textCommentMessage;

        @BindView(R.id.layout_reply)
        LinearLayout layoutReply;

        @BindView(R.id.image_reply_avatar)
        SimpleDraweeView imageReplyAvatar;

        @BindView(R.id.text_reply_user)
        TextView textReplyUser;

        @BindView(R.id.text_reply_timestamp)
        TextView textReplyTimestamp;

        @BindView(R.id.text_reply_message)
        TextView textReplyMessage;

        @BindView(R.id.more_button)
        Button buttonMoreoption;

        @BindView(R.id.more_button_reply_user)
        Button buttonMoreoptionForReplyUser;

        @BindView(R.id.layout_replybutton)
        LinearLayout layoutButtonReply;

        @BindView(R.id.replycomment)
        Button buttonReplyComment;

        /**
         * Replaced by a new menu on every tap of either more button.
         */
        private PopupMenu popupMenu;

        private Recipe recipe;

        private Comment comment;

        private Context context;

        @Override
        protected void bindView(View itemView) {
            // ButterKnife.bind looks up the @BindView fields and wires the @OnClick methods; it
            // has to run before populate touches any view.
            ButterKnife.bind(this, itemView);
        }

        void populate(Context context, Recipe recipe, Comment comment) {
            this.context = context;
            this.recipe = recipe;
            this.comment = comment;
            // The comment's user, nickname and creation date must be non-null here, or populate
            // throws.
            imageCommentAvatar.setImageURI(comment.getUser().getAvatarImageUrl());
            textCommentUser.setText(comment.getUser().getNickname().trim());
            textCommentTimestamp.setText(
                    DateUtils.getRelativeTimeSpanString(
                            comment.getCreatedAt().getTime()
                    ));
            textCommentMessage.setText(comment.getMessage());

            // Reset first because the holder is recycled: a row that earlier showed the reply
            // button would otherwise keep it visible.
            layoutButtonReply.setVisibility(View.GONE);
            // A null reply list and an empty one are treated alike. When replies exist, only index
            // 0 is displayed, and every reply action below also works on index 0.
            if (comment.getCommentReplies() != null && !comment.getCommentReplies().isEmpty()) {
                layoutButtonReply.setVisibility(View.GONE);
                layoutReply.setVisibility(View.VISIBLE);
                Comment one = comment.getCommentReplies().get(0);
                imageReplyAvatar.setImageURI(one.getUser().getAvatarImageUrl());
                textReplyUser.setText(one.getUser().getNickname().trim());
                textReplyTimestamp.setText(
                        DateUtils.getRelativeTimeSpanString(
                                one.getCreatedAt().getTime()
                        ));
                textReplyMessage.setText(one.getMessage());
            } else {
                // Hides a preview that may remain from the row this holder showed before.
                layoutReply.setVisibility(View.GONE);

                // Only the recipe's owner may reply to a comment
                if (iCook.username != null && iCook.username.equals(recipe.getUser().getUsername())) {
                    layoutButtonReply.setVisibility(View.VISIBLE);
                }
            }
        }

        @OnClick(R.id.replycomment)
        void onClickReply(View view) {
            // The arguments carry an empty "ReplyContent" entry; the edit flows pass
            // "CommentContent" or "CommentReplyContent" holding the current text instead.
            CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("ReplyContent", "");
            commentDialogFragment.setArguments(bundle);

            // Each message the dialog emits turns into one post request through flatMap, and each
            // result reaches onCommentPosted.
            commentDialogFragment.messageObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(message -> postComment((String) message))
                    .subscribe(
                            result -> onCommentPosted((CommentResult) result),
                            throwable -> logPostError((Throwable) throwable)
                    );
            // Throws ClassCastException if context is not an RxAppCompatActivity.
            commentDialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), "留言");
        }

        /**
         * Posts the reply with the recipe id, the text and this comment's id. onErrorResumeNext
         * turns any request failure into a single null item, so the outer subscription stays alive
         * and onCommentPosted skips it; logPostError then only sees errors from the dialog stream
         * itself.
         */
        private Observable postComment(String message) {
            return iCookClient.createClient()
                    .commentRecipe(recipe.getId(), message, comment.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.just(null));

        }

        private void onCommentPosted(CommentResult commentResult) {
            // The count rises only when the server returned a comment, e.g. 4 becomes 5, and the
            // updated recipe is then sent on the bus.
            if (commentResult != null && commentResult.getComment() != null) {
                recipe.setCommentsCount(recipe.getCommentsCount() + 1);
                EventBus.recipeBus.send(recipe);
            }
        }

        static void logPostError(Throwable throwable) {
            Timber.e(throwable);
        }

        @OnClick(R.id.more_button)
        void onClickMoreOption(View view) {
            popupMenu = new PopupMenu(context, buttonMoreoption);
            popupMenu.inflate(R.menu.menu_comment_options);

            Menu menu = popupMenu.getMenu();
            // Report is always offered; delete and modify appear only when the logged-in username
            // equals the comment author's. Both branches set visibility explicitly.
            menu.findItem(R.id.action_report).setVisible(true);
            if (iCook.username != null && iCook.username.equals(comment.getUser().getUsername())) {
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_modify).setVisible(true);
            } else {
                menu.findItem(R.id.action_delete).setVisible(false);
                menu.findItem(R.id.action_modify).setVisible(false);
            }

            popupMenu.show();
            // itemClicks emits each selected MenuItem; its id is routed to onMenuAction. Each tap
            // creates a new menu with its own subscription.
            RxPopupMenu.itemClicks(popupMenu)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(menuItem -> ((MenuItem) menuItem).getItemId())
                    .subscribe(
                            integer -> onMenuAction((Integer) integer),
                            throwable -> Timber.e((Throwable) throwable)
                    );
        }

        /**
         * Acts on this row's comment by menu item id; any other id is ignored.
         */
        private void onMenuAction(Integer integer) {
            switch (integer) {
                case R.id.action_delete: {
                    // A failed delete goes to the Timber error handler, so onCommentDeleted runs
                    // only when a result is emitted.
                    iCookClient.createClient()
                            .deleteComment(comment.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    result -> onCommentDeleted((SimpleResult) result),
                                    throwable -> Timber.e((Throwable) throwable)
                            );
                }
                break;

                case R.id.action_modify: {
                    CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("CommentContent", comment.getMessage());
                    commentDialogFragment.setArguments(bundle);

                    commentDialogFragment.messageObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(message -> modifyComment2((String) message))
                            .subscribe(
                                    result -> onCommentModified((CommentResult) result),
                                    throwable -> logModifyError((Throwable) throwable)
                            );
                    commentDialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), "留言");
                }
                break;

                case R.id.action_report:
                    // Reports this comment's own id; the reply menu passes the first reply's id
                    // instead.
                    ReportDialogFragment.newInstance(2, comment.getId()).show(((RxAppCompatActivity) context).getSupportFragmentManager(), "reportDialog");
                    break;

                default:
                    break;
            }
        }

        /**
         * Same pattern as postComment: a failed edit becomes a null result, which
         * onCommentModified ignores.
         */
        private Observable modifyComment2(String message) {
            return iCookClient.createClient()
                    .modifyComment(comment.getId(), message)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.just(null));
        }

        private void onCommentModified(CommentResult commentResult) {
            if (commentResult != null && commentResult.getComment() != null) {
                // An edit leaves the comment count unchanged; the recipe is still resent so
                // subscribers see the change.
                EventBus.recipeBus.send(recipe);
            }
        }

        static void logModifyError(Throwable throwable) {
            Timber.e(throwable);
        }

        private void onCommentDeleted(SimpleResult simpleResult) {
            // Runs for any emitted SimpleResult and lowers the count by one, e.g. 5 becomes 4.
            recipe.setCommentsCount(recipe.getCommentsCount() - 1);
            EventBus.recipeBus.send(recipe);
        }


        @OnClick(R.id.more_button_reply_user)
        void onClickMoreOptionForReplyUser(View view) {
            // Mirrors onClickMoreOption but anchors to the reply's button, and shows delete and
            // modify only when the logged-in user owns the recipe, the same check populate uses
            // for the reply button.
            popupMenu = new PopupMenu(context, buttonMoreoptionForReplyUser);
            popupMenu.inflate(R.menu.menu_comment_options);
            Menu menu = popupMenu.getMenu();
            menu.findItem(R.id.action_report).setVisible(true);
            if (iCook.username != null && iCook.username.equals(recipe.getUser().getUsername())) {
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_modify).setVisible(true);
            } else {
                menu.findItem(R.id.action_delete).setVisible(false);
                menu.findItem(R.id.action_modify).setVisible(false);
            }


            popupMenu.show();
            RxPopupMenu.itemClicks(popupMenu)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(menuItem -> ((MenuItem) menuItem).getItemId())
                    .subscribe(
                            integer -> onReplyMenuAction((Integer) integer),
                            throwable -> Timber.e((Throwable) throwable)
                    );
        }

        /**
         * Mirrors onMenuAction but targets the first reply. The comment must have a non-null,
         * non-empty reply list here, or get(0) throws.
         */
        private void onReplyMenuAction(Integer integer) {
            switch (integer) {
                case R.id.action_delete: {
                    iCookClient.createClient()
                            .deleteComment(comment.getCommentReplies().get(0).getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    result -> onReplyDeleted((SimpleResult) result),
                                    throwable -> Timber.e((Throwable) throwable)
                            );
                }
                break;

                case R.id.action_modify: {
                    CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("CommentReplyContent", comment.getCommentReplies().get(0).getMessage());
                    commentDialogFragment.setArguments(bundle);

                    commentDialogFragment.messageObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(message -> modifyReplyComment((String) message))
                            .subscribe(
                                    result -> onReplyModified((CommentResult) result),
                                    throwable -> logReplyModifyError((Throwable) throwable)
                            );
                    commentDialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), "留言");
                }
                break;

                case R.id.action_report:
                    ReportDialogFragment.newInstance(2, comment.getCommentReplies().get(0).getId()).show(((RxAppCompatActivity) context).getSupportFragmentManager(), "reportDialog");
                    break;
                default:
                    break;
            }
        }

        /**
         * Edits the first reply by its own id; a failure becomes a null result, as in
         * modifyComment2.
         */
        private Observable modifyReplyComment(String message) {
            return iCookClient.createClient()
                    .modifyComment(comment.getCommentReplies().get(0).getId(), message)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.just(null));
        }

        private void onReplyModified(CommentResult commentResult) {
            if (commentResult != null && commentResult.getComment() != null) {
                // Like onCommentModified, an edited reply leaves the count as it is.
                EventBus.recipeBus.send(recipe);
            }
        }

        static void logReplyModifyError(Throwable throwable) {
            Timber.e(throwable);
        }

        private void onReplyDeleted(SimpleResult simpleResult) {
            // Removing a reply lowers the same recipe-wide count by one, exactly as deleting a
            // top-level comment does.
            recipe.setCommentsCount(recipe.getCommentsCount() - 1);
            EventBus.recipeBus.send(recipe);
        }
    }
}
