/*
 * Shows a recipe's feedback in one RecyclerView as two sections: a header row and the dish photos,
 * then a header row and the comments, where an empty list is shown as a single placeholder row.
 * getItemViewType maps a position to one of six kind codes, onCreateViewHolder picks a layout and
 * holder class from that code, and onBindViewHolder fills the holder using the same position
 * offsets. Dish, header and placeholder holders pass the dish or a section code on to the
 * adapter's dishClicks, headerClicks and emptyClicks. Comment rows open menus and dialogs that
 * post, edit, delete or report a comment or its first reply through iCookClient and then call
 * FeedbackFragment.loadComments. The fragment manager and context are static, so the last adapter
 * built supplies them to every comment row's handlers.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.b.b.a.d_2;
import com.b.a.c.c_2;
import com.b.b.b_2;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.cache.DishCache;
import com.dalnorix.icook.fragments.CommentDialogFragment;
import com.dalnorix.icook.fragments.FeedbackFragment;
import com.dalnorix.icook.fragments.ReportDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;

import java.util.ArrayList;

import rx.a.b.a_2;
import rx.schedulers.Schedulers;

public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so all adapter instances share it and each construction replaces it; the static
     * dialog handlers in CommentViewHolder read it.
     */
    public static FragmentManager fragmentManager;
    /**
     * Static for the same reason: the static result callbacks in CommentViewHolder need a context
     * for their failure toasts.
     */
    public static Context context;
    /**
     * Only read in this class; getItemCount and the comment-row index math depend on its current
     * size.
     */
    public final ArrayList<Comment> comments = new ArrayList<>();
    public final ArrayList<Dish> dishes = new ArrayList<>();
    /**
     * Count shown in the dish header; at 0 the header hides its "more" text.
     */
    public int photoCount = 0;
    /**
     * Count shown in the comment header, with the same hide-at-0 rule as photoCount.
     */
    public int commentCount = 0;
    /**
     * Every DishViewHolder built here calls this with the dish of its row.
     */
    public final b_2<Dish> dishClicks = b_2.a();
    /**
     * Receives a header's kind code, 1 for the dish header or 4 for the comment header.
     */
    public final b_2<Integer> headerClicks = b_2.a();
    /**
     * Receives 2 from the dish placeholder or 5 from the comment placeholder.
     */
    public final b_2<Integer> emptyClicks = b_2.a();

    public FeedbackAdapter(FragmentManager fm, Context c) {
        fragmentManager = fm;
        context = c;
    }

    // View types: 0 dish, 1 dish header, 2 no dishes, 3 comment, 4 comment header, 5 no comments
    @Override
    public int getItemViewType(int position) {
        // With d dishes: row 0 is the dish header, rows 1 to max(1, d) hold the dishes or the one
        // placeholder, then come the comment header and the comments or their placeholder.
        if (position == 0) {
            return 1;
        }
        if (position == 1 && dishes.isEmpty()) {
            return 2;
        }
        // With 3 dishes, positions 1 to 3 are dish rows and position 4 falls through to the
        // comment section.
        if (position - 1 < dishes.size()) {
            return 0;
        }
        // Removes the dish header and the dish section, which is never shorter than one row; with
        // 3 dishes position 4 gives 0 and position 5 gives 1, and with no dishes position 2 gives
        // 0.
        int commentPosition = position - 1 - Math.max(1, dishes.size());
        if (commentPosition == 0) {
            return 4;
        }
        if (commentPosition == 1 && comments.isEmpty()) {
            return 5;
        }
        return 3;
    }

    /**
     * Example: 3 dishes and no comments give 3 + 2 + 1 = 6 rows, the last being the comment
     * placeholder.
     */
    @Override
    public int getItemCount() {
        // Each section shows at least one row (an empty placeholder) below its header
        return Math.max(1, dishes.size()) + 2 + Math.max(1, comments.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header codes share one layout and holder class, as do both placeholder codes; the
        // code is passed again at bind time to pick texts.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dish, parent, false);
                return new DishViewHolder(view, dishClicks);
            }
            case 1:
            case 4: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_feedback_header, parent, false);
                return new HeaderViewHolder(view, headerClicks);
            }
            case 2:
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false);
                return new EmptyViewHolder(view, emptyClicks);
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_comment, parent, false);
                return new CommentViewHolder(view);
            }
            default:
                // Not reached for codes from getItemViewType, which returns only 0 to 5.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the code from the position rather than from the holder, so it relies on
        // getItemViewType giving the same answer as when this holder was created.
        switch (getItemViewType(position)) {
            // Position 1 is the first dish, so the list index is the position minus the header
            // row.
            case 0:
                ((DishViewHolder) holder).bindDish(dishes.get(position - 1));
                break;
            // Uses photoCount, which is set apart from dishes, so the header's number need not
            // match the rows shown.
            case 1:
                ((HeaderViewHolder) holder).bindHeader(1, photoCount);
                break;
            case 2:
                ((EmptyViewHolder) holder).showEmpty(2);
                break;
            // Subtracts both headers and the dish section: with 3 dishes position 5 reads
            // comments.get(0), and with none position 3 does.
            case 3:
                ((CommentViewHolder) holder).bindComment(comments.get(position - 2 - Math.max(1, dishes.size())));
                break;
            case 4:
                ((HeaderViewHolder) holder).bindHeader(4, commentCount);
                break;
            case 5:
                ((EmptyViewHolder) holder).showEmpty(5);
                break;
            default:
                break;
        }
    }

    /**
     * Row with one dish photo whose events pass the bound dish on to the adapter's dishClicks.
     */
    public static class DishViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_dish) SimpleDraweeView imageDish;
        private b_2<Dish> dishClicks;

        public DishViewHolder(View itemView, b_2<Dish> dishClicks) {
            super(itemView);
            this.dishClicks = dishClicks;
            ButterKnife.bind(this, itemView);
        }

        void bindDish(Dish dish) {
            // Loads the dish's square photo URL into the drawee.
            imageDish.setImageURI(Uri.parse(dish.getPhotos().getSquareURL()));

            // The lambda captures the dish of this bind, and onDishClick forwards exactly that
            // dish.
            c_2.b(imageDish)
                    .a(a_2.a())
                    .c(v -> onDishClick(dish, v));
        }

        /**
         * The Void argument is ignored; only the captured dish is forwarded.
         */
        final void onDishClick(Dish dish, Void v) {
            dishClicks.call(dish);
        }
    }

    /**
     * Header row used by both sections, told apart by the kind code given to bindHeader.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title) TextView textTitle;
        @BindView(R.id.text_more) TextView textMore;
        private b_2<Integer> moreClicks;

        public HeaderViewHolder(View itemView, b_2<Integer> moreClicks) {
            super(itemView);
            this.moreClicks = moreClicks;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Code 1 sets the dish texts and 4 the comment texts; any other code leaves the earlier
         * texts in place, while the count is formatted into the "more" text.
         */
        public void bindHeader(int type, int count) {
            switch (type) {
                case 1:
                    textTitle.setText("跟著做");
                    textMore.setText(String.format("看 %d 張照片", count));
                    break;
                case 4:
                    textTitle.setText("留言");
                    textMore.setText(String.format("看 %d 則留言", count));
                    break;
            }

            // INVISIBLE keeps the text's space in the row, and no subscription is made for a zero
            // count.
            if (count == 0) {
                textMore.setVisibility(View.INVISIBLE);
            } else {
                textMore.setVisibility(View.VISIBLE);

                // toSignal replaces each value with this header's code, so moreClicks is called
                // with 1 or 4.
                c_2.b(textMore)
                        .a(a_2.a())
                        .c((Void v) -> toSignal(type, v))
                        .c(moreClicks::call);
            }
        }

        /**
         * Ignores the Void value and returns rx.b_2.b(type), carrying only the section code.
         */
        static rx.b_2<Integer> toSignal(int type, Void v) {
            return rx.b_2.b(type);
        }
    }

    /**
     * Placeholder row for an empty section with an icon and prompt, which passes its section code
     * on to emptyClicks.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_call_to_action) SimpleDraweeView imageCallToAction;
        @BindView(R.id.text_call_to_action) TextView textCallToAction;
        @BindView(R.id.view_feedback_empty) View viewFeedbackEmpty;
        private b_2<Integer> actionClicks;

        public EmptyViewHolder(View itemView, b_2<Integer> actionClicks) {
            super(itemView);
            this.actionClicks = actionClicks;
            ButterKnife.bind(this, itemView);
        }

        public void showEmpty(int type) {
            // The icon is set as the drawee hierarchy's placeholder image instead of being loaded
            // from a URI.
            final GenericDraweeHierarchy hierarchy = imageCallToAction.getHierarchy();

            // 2 is the dish placeholder and 5 the comment placeholder; other codes keep the
            // previous text and icon.
            switch (type) {
                case 2:
                    textCallToAction.setText("上傳照片");
                    hierarchy.setPlaceholderImage(R.drawable.card_action_icon_dish);
                    break;
                case 5:
                    textCallToAction.setText("還沒有留言，成為第一個留言的人");
                    hierarchy.setPlaceholderImage(R.drawable.card_action_icon_comment);
                    break;
            }

            // The whole container view is the source, and toSignal maps its values to 2 or 5
            // before actionClicks is called.
            c_2.b(viewFeedbackEmpty)
                    .a(a_2.a())
                    .c((Void v) -> toSignal(type, v))
                    .c(actionClicks::call);
        }

        static rx.b_2<Integer> toSignal(int type, Void v) {
            return rx.b_2.b(type);
        }
    }

    /**
     * Comment row with an optional first reply, a reply button for the recipe's owner and two
     * option menus; its static handlers call iCookClient and refresh through FeedbackFragment.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_comment_avatar) SimpleDraweeView imageCommentAvatar;
        @BindView(R.id.text_comment_user) TextView textCommentUser;
        @BindView(R.id.text_comment_timestamp) TextView textCommentTimestamp;
        @BindView(R.id.text_comment_message) TextView textCommentMessage;
        @BindView(R.id.layout_reply) LinearLayout layoutReply;
        @BindView(R.id.image_reply_avatar) SimpleDraweeView imageReplyAvatar;
        @BindView(R.id.text_reply_user) TextView textReplyUser;
        @BindView(R.id.text_reply_timestamp) TextView textReplyTimestamp;
        @BindView(R.id.text_reply_message) TextView textReplyMessage;
        @BindView(R.id.more_button) Button buttonMoreoption;
        @BindView(R.id.more_button_reply_user) Button buttonMoreoptionForReplyUser;
        @BindView(R.id.layout_replybutton) LinearLayout layoutButtonReply;
        @BindView(R.id.replycomment) Button buttonReplyComment;
        /**
         * Replaced each time a menu opens, so only the latest popup is held.
         */
        private PopupMenu popupMenu;
        /**
         * Author of the bound comment, compared with iCook.currentUsername when the comment menu
         * opens.
         */
        private String username;


        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindComment(Comment comment) {
            imageCommentAvatar.setImageURI(Uri.parse(comment.getUser().getAvatarImageUrl()));
            // Kept in a field because showCommentMenu runs later and reads it there rather than
            // from the comment.
            username = comment.getUser().getUsername();
            textCommentUser.setText(comment.getUser().getNickname());
            textCommentTimestamp
                    .setText(DateUtils.getRelativeTimeSpanString(comment.getCreatedAt().getTime()));
            textCommentMessage.setText(comment.getMessage());
            // Hidden first so a recycled row does not keep a reply button from an earlier comment;
            // only the owner branch below shows it again.
            layoutButtonReply.setVisibility(View.GONE);
            // Only the first reply is displayed, and a comment that already has replies gets no
            // reply button.
            if (comment.getCommentReplies() != null && !comment.getCommentReplies().isEmpty()) {
                layoutButtonReply.setVisibility(View.GONE);
                layoutReply.setVisibility(View.VISIBLE);
                Comment reply = comment.getCommentReplies().get(0);
                imageReplyAvatar.setImageURI(Uri.parse(reply.getUser().getAvatarImageUrl()));
                textReplyUser.setText(reply.getUser().getNickname());
                textReplyTimestamp
                        .setText(DateUtils.getRelativeTimeSpanString(reply.getCreatedAt().getTime()));
                textReplyMessage.setText(reply.getMessage());
            } else {
                layoutReply.setVisibility(View.GONE);
                // Only the recipe's author may reply to a comment
                if (iCook.currentUsername != null) {
                    // Compared with the owner of the static FeedbackFragment.recipe, which must be
                    // set before rows are bound.
                    if (iCook.currentUsername.equals(FeedbackFragment.recipe.getUser().getUsername())) {
                        layoutButtonReply.setVisibility(View.VISIBLE);
                        c_2.b(buttonReplyComment)
                                .a(a_2.a())
                                .a(v -> showCommentDialog(comment, v),
                                        Throwable::printStackTrace);
                    }
                }
            }

            // Without a signed-in user no menu subscriptions are made, which is why the menu
            // methods call equals on currentUsername without a null check.
            if(iCook.currentUsername != null) {

                c_2.b(buttonMoreoption)
                        .a(a_2.a())
                        .a(v -> showCommentMenu(comment, v),
                                Throwable::printStackTrace);

                c_2.b(buttonMoreoptionForReplyUser)
                        .a(a_2.a())
                        .a(v -> showReplyMenu(comment, v),
                                Throwable::printStackTrace);
            }

        }

        /**
         * Opens an empty comment dialog; each message it produces goes to postComment with this
         * comment's id as the last argument, and the outcome to onCommentPosted.
         */
        private static void showCommentDialog(Comment comment, Void aVoid) {
            final CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();

            commentDialogFragment.messages
                    .a(a_2.a())
                    .c((String message) -> postComment(comment, message))
                    .c(CommentViewHolder::onCommentPosted);

            // Shown on the static fragmentManager, i.e. the one given to the most recently built
            // adapter.
            commentDialogFragment.show(fragmentManager, "留言");
        }

        /**
         * Sends the recipe id, the text and the parent comment's id; rx.b_2.b((CommentResult)
         * null) supplies the null result that onCommentPosted treats as failure.
         */
        static rx.b_2<CommentResult> postComment(Comment comment, String message) {
            return iCookClient.createClient()
                    .commentRecipe(FeedbackFragment.recipe.getId(), message, comment.getId())
                    .b(Schedulers.io())
                    .a(a_2.a())
                    .c(rx.b_2.b((CommentResult) null));
        }

        /**
         * A null result means the request failed and a message is shown; otherwise the whole
         * comment list is reloaded from FeedbackFragment.
         */
        static void onCommentPosted(CommentResult result) {
            if (result == null) {
                Toast.makeText(context, "留言失敗", Toast.LENGTH_SHORT).show();
                return;
            }
            FeedbackFragment.loadComments();
        }

        /**
         * Report is always offered; edit and delete appear only when the signed-in user wrote this
         * comment.
         */
        private void showCommentMenu(Comment comment, Void aVoid) {
            popupMenu = new PopupMenu(itemView.getContext(), buttonMoreoption);
            popupMenu.inflate(R.menu.menu_comment_options);
            popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
            popupMenu.getMenu().findItem(R.id.action_modify).setVisible(false);
            popupMenu.getMenu().findItem(R.id.action_report).setVisible(true);

            // Uses the username saved by the latest bindComment of this holder.
            if(iCook.currentUsername.equals(username)) {
                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
                popupMenu.getMenu().findItem(R.id.action_modify).setVisible(true);
            }
            popupMenu.show();

            // The selected item's id, taken by MenuItem::getItemId, goes with the comment to
            // handleCommentMenuAction.
            d_2.a(popupMenu)
                    .a(a_2.a())
                    .d(MenuItem::getItemId)
                    .c(itemId -> handleCommentMenuAction(comment, itemId));
        }

        /**
         * Menu ids that match none of the three cases are ignored.
         */
        private static void handleCommentMenuAction(Comment comment, Integer action) {
            switch (action) {
                case R.id.action_modify:
                    // The dialog is prefilled by putting the current message under
                    // "CommentContent" in its arguments.
                    final CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();
                    Bundle editCommentBundle = new Bundle();
                    editCommentBundle.putString("CommentContent",comment.getMessage());
                    commentDialogFragment.setArguments(editCommentBundle);
                    commentDialogFragment.messages
                        .a(a_2.a())
                        .c((String message) -> updateComment(comment, message))
                        .a(CommentViewHolder::onCommentUpdated,Throwable::printStackTrace);
                    commentDialogFragment.show(fragmentManager, "留言");
                    break;
                case R.id.action_delete:
                    // The catch only covers building the request; errors delivered to the
                    // subscriber are printed rather than shown.
                    try {
                        iCookClient.createClient()
                                .deleteComment(comment.getId())
                                .b(Schedulers.io())
                                .a(a_2.a())
                                .a(CommentViewHolder::onCommentDeleted,Throwable::printStackTrace);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.action_report:
                    // Passes 2 with the comment id narrowed to int; the reply report below uses
                    // the same form with the reply's id.
                    ReportDialogFragment reportDialogFragment = ReportDialogFragment.newInstance(2,comment.getId().intValue());
                    reportDialogFragment.show(fragmentManager,"reportDialog");
                    break;
            }
        }

        /**
         * Same shape as postComment: a null result is what onCommentUpdated treats as failure.
         */
        static rx.b_2<CommentResult> updateComment(Comment comment, String message) {
            return iCookClient.createClient()
                    .modifyComment(comment.getId(), message)
                    .b(Schedulers.io())
                    .a(a_2.a())
                    .c(rx.b_2.b((CommentResult) null));
        }

        static void onCommentUpdated(CommentResult result) {
            if (result == null) {
                Toast.makeText(context, "修改失敗", Toast.LENGTH_SHORT).show();
                return;
            }
            FeedbackFragment.loadComments();
        }

        /**
         * Lowers the recipe's comment count by one and stores the recipe in DishCache before
         * reloading; the result's contents are not read.
         */
        private static void onCommentDeleted(SimpleResult result) {
            FeedbackFragment.recipe.setCommentsCount(FeedbackFragment.recipe.getCommentsCount() - 1);
            DishCache.instance.update(FeedbackFragment.recipe);
            FeedbackFragment.loadComments();
        }

        /**
         * Menu for the reply under a comment; edit and delete appear only when the signed-in user
         * owns the recipe, the same rule that shows the reply button.
         */
        final void showReplyMenu(Comment comment, Void aVoid) {
            popupMenu = new PopupMenu(itemView.getContext(), buttonMoreoptionForReplyUser);
            popupMenu.inflate(R.menu.menu_comment_options);
            popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
            popupMenu.getMenu().findItem(R.id.action_modify).setVisible(false);
            popupMenu.getMenu().findItem(R.id.action_report).setVisible(true);

            if(iCook.currentUsername.equals(FeedbackFragment.recipe.getUser().getUsername())) {
                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
                popupMenu.getMenu().findItem(R.id.action_modify).setVisible(true);
            }
            popupMenu.show();

            d_2.a(popupMenu)
                    .a(a_2.a())
                    .d(MenuItem::getItemId)
                    .c(itemId -> handleReplyMenuAction(comment, itemId));
        }

        /**
         * Every branch acts on getCommentReplies().get(0), the reply shown in the row, not on the
         * comment itself.
         */
        private static void handleReplyMenuAction(Comment comment, Integer action) {
            switch (action) {
                case R.id.action_modify:
                    final CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance();
                    Bundle editCommentReplyBundle = new Bundle();
                    // Stores the reply text under "CommentReplyContent", a different key from the
                    // comment edit path.
                    editCommentReplyBundle.putString("CommentReplyContent",comment.getCommentReplies().get(0).getMessage());
                    commentDialogFragment.setArguments(editCommentReplyBundle);
                    commentDialogFragment.messages
                            .a(a_2.a())
                            .c((String message) -> updateReply(comment, message))
                            .a(CommentViewHolder::onReplyUpdated, Throwable::printStackTrace);

                    commentDialogFragment.show(fragmentManager, "留言");
                    break;
                case R.id.action_delete:
                    try {
                        iCookClient.createClient()
                                .deleteComment(comment.getCommentReplies().get(0).getId())
                                .b(Schedulers.io())
                                .a(a_2.a())
                                .a(CommentViewHolder::onReplyDeleted, Throwable::printStackTrace);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.action_report:
                    ReportDialogFragment reportDialogFragment = ReportDialogFragment.newInstance(2,comment.getCommentReplies().get(0).getId().intValue());
                    reportDialogFragment.show(fragmentManager,"reportDialog");
                    break;
            }
        }

        /**
         * Edits the first reply through modifyCommentReply, with a null result standing for
         * failure in onReplyUpdated.
         */
        private static rx.b_2<CommentResult> updateReply(Comment comment, String message) {
            return iCookClient.createClient()
                    .modifyCommentReply(comment.getCommentReplies().get(0).getId(), message)
                    .b(Schedulers.io())
                    .a(a_2.a())
                    .c(rx.b_2.b((CommentResult) null));
        }

        private static void onReplyUpdated(CommentResult result) {
            if (result == null) {
                Toast.makeText(context, "修改失敗", Toast.LENGTH_SHORT).show();
                return;
            }
            FeedbackFragment.loadComments();
        }

        /**
         * Unlike onCommentDeleted, leaves the recipe's comment count and DishCache unchanged.
         */
        static void onReplyDeleted(SimpleResult result) {
            FeedbackFragment.loadComments();
        }
    }
}
