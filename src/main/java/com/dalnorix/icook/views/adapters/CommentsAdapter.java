/*
 * Shows a recipe's comments in a RecyclerView. Each row holds the comment, its first reply if
 * there is one, a reply button for the recipe's owner, and popup menus to delete, edit or report.
 * The adapter owns the comment list and hands each row the context, the recipe and the injected
 * PrefDaemon and ICookManager; CommentViewHolder.bind does all display and wires the click
 * handlers. Edits run through CommentDialogFragment's messageObservable and ICookClient requests.
 * Every change except a report posts a comment on EventBus instead of editing this adapter's list.
 * The context must be an RxAppCompatActivity, since the handlers cast it to show dialogs.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.comment.CommentDialogFragment;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookManager;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {
    /**
     * Set by the inject call in the constructor and passed to every row at bind time. prefDaemon
     * supplies the username that bind compares with the comment and recipe owners.
     */
    @Inject
    PrefDaemon prefDaemon;
    @Inject
    ICookManager manager;

    /**
     * Rows index straight into this list. It only grows through addComments and only empties
     * through clearComments, and each of those calls is followed by a full notifyDataSetChanged.
     */
    private final ArrayList<Comment> comments = new ArrayList<>();
    private Context context;
    /**
     * bind reads this for owner checks and for the reply request id. Call setRecipe before rows
     * whose comment has no reply are bound, because that branch reads recipe.getUser().
     */
    private Recipe recipe;

    /**
     * The context's application must be an ICook, whose component is asked to inject this adapter.
     * The same context is later cast to RxAppCompatActivity in bind, so pass the activity itself.
     */
    public CommentsAdapter(Context context) {
        this.context = context;
        ((ICook)context.getApplicationContext()).getComponent().inject(this);
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches item views itself.
     */
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // comment list item layout
        final View layout = LayoutInflater.from(parent.getContext())
                .inflate(2131427629, parent, false);
        return new CommentViewHolder(layout);
    }

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    /**
     * Appends rather than replaces, so adding the same page twice shows duplicate rows. Call
     * clearComments first to reload.
     */
    public void addComments(ArrayList<Comment> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void clearComments() {
        this.comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Passes the adapter's current recipe, so a later setRecipe only reaches rows as they are
        // rebound.
        holder.bind(context, recipe, comments.get(position), prefDaemon, manager);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Row view holder. ButterKnife fills its view fields in the constructor, and comment is
     * overwritten on every bind.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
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
         * One menu field shared by both more buttons. Each click replaces it with a newly inflated
         * menu.
         */
        private PopupMenu popupMenu;
        /**
         * Last comment passed to bind. The reply-button handlers read this field at click time,
         * while the more-button handlers use the comment captured when their bind call ran.
         */
        private Comment comment;

        public CommentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Resets visibility on every call because holders are recycled. The reply button starts
         * hidden; then either the first reply is shown or, when there are no replies, the reply
         * button appears only for the recipe's owner. Only the reply at index 0 is ever shown or
         * edited here.
         */
        void bind(Context context, Recipe recipe, Comment comment, PrefDaemon prefDaemon, ICookManager manager) {
            this.comment = comment;
            FrescoUtils.Companion.loadImage(imageCommentAvatar, comment.getUser().getAvatarImageUrl());
            textCommentUser.setText(comment.getUser().getNickname());
            // Relative to the current time: a comment made two hours earlier shows a phrase such
            // as "2 hours ago". The text stays fixed until the row is rebound.
            textCommentTimestamp.setText(DateUtils.getRelativeTimeSpanString(comment.getCreatedAt().getTime()));
            textCommentMessage.setText(comment.getMessage());
            layoutButtonReply.setVisibility(View.GONE);

            // A null reply list and an empty one both take the no-reply branch.
            if (comment.getCommentReplies() != null && !comment.getCommentReplies().isEmpty()) {
                layoutButtonReply.setVisibility(View.GONE);
                layoutReply.setVisibility(View.VISIBLE);
                Comment reply = comment.getCommentReplies().get(0);
                FrescoUtils.Companion.loadImage(imageReplyAvatar, reply.getUser().getAvatarImageUrl());
                textReplyUser.setText(reply.getUser().getNickname());
                textReplyTimestamp.setText(DateUtils.getRelativeTimeSpanString(reply.getCreatedAt().getTime()));
                textReplyMessage.setText(reply.getMessage());
            } else {
                layoutReply.setVisibility(View.GONE);

                // TextUtils.equals counts two nulls as equal, so a null PrefDaemon username
                // matches a recipe user whose username is also null.
                if (TextUtils.equals(prefDaemon.getUsername(), recipe.getUser().getUsername())) {
                    layoutButtonReply.setVisibility(View.VISIBLE);
                    // The click stream is tied to the activity through bindUntilEvent and ends at
                    // its DESTROY event.
                    RxView.a(buttonReplyComment)
                            .a(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                            .a(AndroidSchedulers.mainThread())
                            .a(v -> {
                                // A new dialog is created per click. Each message from its
                                // messageObservable feeds a commentRecipe request that carries the
                                // recipe id and this.comment's id.
                                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance();
                                Observable<CommentResult> proxy = dialogFragment.messageObservable.a(AndroidSchedulers.mainThread()).d(message -> ICookClient.createClient().commentRecipe(recipe.getId(), message, this.comment.getId())
                                        .b(Schedulers.io())
                                        .a(AndroidSchedulers.mainThread())
                                        .d(Observable.just((CommentResult) null)));

                                // Appends the returned comment to this.comment's replies and posts
                                // this.comment on EventBus, so listeners can refresh the row.
                                proxy.a(result -> {
                                            this.comment.getCommentReplies().add(result.getComment());
                                            EventBus.Companion.post(this.comment);
                                        }, Timber::a
                                );

                                // 2131624374: dialog fragment tag
                                dialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), context.getString(2131624374));
                            }, Timber::a);
                }
            }

            // TextUtils.isEmpty is true for both null and an empty string, so without a username
            // neither more button gets a click handler in this bind.
            if (!TextUtils.isEmpty(prefDaemon.getUsername())) {
                RxView.a(buttonMoreoption)
                        .a(((RxAppCompatActivity) context).l())
                        .a(AndroidSchedulers.mainThread())
                        .a(v -> {
                            // The menu is rebuilt from the same resource on each click, so
                            // visibility set below never carries over from an earlier click.
                            popupMenu = new PopupMenu(itemView.getContext(), buttonMoreoption);
                            // more-options menu
                            popupMenu.inflate(2131492868);

                            // The comment's author may modify or delete it. Any other user sees
                            // only report.
                            if (TextUtils.equals(prefDaemon.getUsername(), comment.getUser().getUsername())) {
                                popupMenu.getMenu().findItem(R.id.action_modify).setVisible(true);
                                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
                                popupMenu.getMenu().findItem(R.id.action_report).setVisible(false);
                            } else {
                                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.action_modify).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.action_report).setVisible(true);
                            }

                            popupMenu.show();

                            // Menu clicks are reduced to item ids before the switch. Ids other
                            // than the three actions match no case and do nothing.
                            RxPopupMenu.a(popupMenu)
                                    .a(AndroidSchedulers.mainThread())
                                    .e(MenuItem::getItemId)
                                    .c(item -> {
                                        switch (item) {
                                            case R.id.action_delete:
                                                // Exceptions thrown inside this block are caught and
                                                // printed. On a result the deleted comment is posted
                                                // on EventBus, and this adapter's list is left
                                                // unchanged.
                                                try{
                                                    Observable<SimpleResult> proxy = ICookClient.createClient()
                                                            .deleteComment(comment.getId())
                                                            .b(Schedulers.io())
                                                            .a(AndroidSchedulers.mainThread());

                                                    proxy.a(result -> EventBus.Companion.post(comment), Timber::a);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                break;
                                            case R.id.action_modify:
                                                // The edit dialog is seeded through its arguments,
                                                // with an empty ReplyContent and the current text as
                                                // CommentContent.
                                                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance();
                                                Bundle oBundle = new Bundle();
                                                oBundle.putString("ReplyContent", "");
                                                oBundle.putString("CommentContent", comment.getMessage());
                                                dialogFragment.setArguments(oBundle);
                                                Observable<CommentResult> oProxy = dialogFragment.messageObservable.a(AndroidSchedulers.mainThread()).d(message -> ICookClient.createClient().modifyComment(comment.getId(), message)
                                                        .b(Schedulers.io())
                                                        .a(AndroidSchedulers.mainThread())
                                                        .d(Observable.just((CommentResult) null)));

                                                // Posts the comment taken from the modifyComment
                                                // result, not the local comment, so listeners
                                                // receive the edited version.
                                                oProxy.a(result -> EventBus.Companion.post(result.getComment()), Timber::a
                                                );

                                                dialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), context.getString(2131624374));
                                                break;
                                            case R.id.action_report:
                                                // The report result is not used; the callback body
                                                // is empty.
                                                manager.reportComment(context, comment.getId()).c((success) -> {
                                                });
                                                break;
                                        }
                                    });
                        }, Timber::a);

                // Handles the menu for the first reply. Unlike the buttonMoreoption chain, this
                // chain takes nothing from the activity.
                RxView.a(buttonMoreoptionForReplyUser)
                        .a(AndroidSchedulers.mainThread())
                        .a(v -> {
                            popupMenu = new PopupMenu(itemView.getContext(), buttonMoreoptionForReplyUser);
                            popupMenu.inflate(2131492868);

                            // Here delete and modify are offered to the recipe's owner, not to the
                            // reply's author. Every other user gets only report.
                            if (TextUtils.equals(prefDaemon.getUsername(), recipe.getUser().getUsername())) {
                                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
                                popupMenu.getMenu().findItem(R.id.action_modify).setVisible(true);
                                popupMenu.getMenu().findItem(R.id.action_report).setVisible(false);
                            } else {
                                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.action_modify).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.action_report).setVisible(true);
                            }

                            popupMenu.show();

                            RxPopupMenu.a(popupMenu)
                                    .a(AndroidSchedulers.mainThread())
                                    .e(MenuItem::getItemId)
                                    .c(item -> {
                                        switch (item) {
                                            case R.id.action_delete:
                                                try {
                                                    // Deletes the reply at index 0 by its id. On a
                                                    // result the local list drops index 0 and the parent
                                                    // comment is posted, so a rebind shows the next
                                                    // reply or, if none is left, the no-reply layout.
                                                    ICookClient.createClient()
                                                            .deleteComment(comment.getCommentReplies().get(0).getId())
                                                            .b(Schedulers.io())
                                                            .a(AndroidSchedulers.mainThread())
                                                            .a(result -> {
                                                                comment.getCommentReplies().remove(0);
                                                                EventBus.Companion.post(comment);
                                                            }, Timber::a);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;

                                            case R.id.action_modify:
                                                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance();
                                                Bundle oBundle = new Bundle();
                                                // Only the reply's current text is passed, under the
                                                // CommentReplyContent key.
                                                oBundle.putString("CommentReplyContent", this.comment.getCommentReplies().get(0).getMessage());
                                                dialogFragment.setArguments(oBundle);
                                                Observable<CommentResult> oProxy = dialogFragment.messageObservable.a(AndroidSchedulers.mainThread()).d(message -> {
                                                    return ICookClient.createClient().modifyCommentReply(this.comment.getCommentReplies().get(0).getId(), message)
                                                            .b(Schedulers.io())
                                                            .a(AndroidSchedulers.mainThread())
                                                            .d(Observable.just((CommentResult) null));
                                                });

                                                oProxy.a(result -> {
                                                    // Replaces the reply at index 0 with the returned
                                                    // comment, then posts the parent comment.
                                                    this.comment.getCommentReplies().set(0, result.getComment());
                                                    EventBus.Companion.post(this.comment);
                                                }, Timber::a);

                                                dialogFragment.show(((RxAppCompatActivity) context).getSupportFragmentManager(), context.getString(2131624374));
                                                break;

                                            case R.id.action_report:
                                                Integer commentReplyId;
                                                // Reports the first reply's id, not the parent
                                                // comment's id.
                                                commentReplyId = comment.getCommentReplies().get(0).getId();
                                                manager.reportComment(context, commentReplyId).c((success) -> {
                                                        }
                                                );
                                                break;
                                        }
                                    });
                        }, Timber::a);
            }
        }
    }
}
