/*
 * Opens a user's page on a click, choosing between feed, author search and following list handlers
 * through a fixed kind.
 */
package app.feed.callbacks;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.account.UserFollowingController;
import com.dalnorix.icook.feed.FeedController;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.search.SearchAuthorController;

public final class UserClickListener implements View.OnClickListener {

    public final int kind;
    public final Context context;
    public final User user;

    public UserClickListener(Context context, User user, int kind) {
        this.kind = kind;
        this.context = context;
        this.user = user;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 passes no view. Kind 1 and every other value pass the clicked view, so unknown
        // kinds fall back to the following controller.
        switch (this.kind) {
            case 0:
                FeedController.openUserPage(this.context, this.user);
                break;
            case 1:
                SearchAuthorController.openUserPage(this.context, this.user, view);
                break;
            default:
                UserFollowingController.openUserPage(this.context, this.user, view);
                break;
        }
    }
}
