/*
 * RecyclerView adapter that lists users, showing each user's nickname and avatar and opening
 * UserPagerActivity when a row is tapped. Users build up in an internal list through addUsers, and
 * only clear removes them. Both methods redraw the whole list. Each bound holder keeps its User
 * and the adapter's Context so that its click handler can build the intent.
 */
package com.dalnorix.icook.follow;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowingListAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. addUsers only appends, so adding the same page twice shows those
     * users twice.
     */
    private final List<User> users = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public FollowingListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends after the existing rows; a null list makes addAll throw NullPointerException.
     */
    public void addUsers(ArrayList<User> userList) {
        users.addAll(userList);
        notifyDataSetChanged();
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_user_brief_follower, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(users.get(i), context);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * The id is the position itself, so ids shift whenever rows before it are added or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_user)
        TextView text_user;
        @BindView(R.id.img_user)
        SimpleDraweeView img_user;

        private User user;
        private Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(User user, Context context) {
            this.user = user;
            this.context = context;
            // For a null user the views are left untouched, so a recycled holder keeps whatever it
            // last displayed.
            if (user != null) {
                text_user.setText(user.getNickname().trim());

                String url = user.getAvatarImageUrl();
                // The default avatar is set before loadImage is called, so it is displayed while
                // the user's own image loads.
                img_user.setImageResource(R.drawable.default_avatar);
                FrescoUtils.INSTANCE.loadImage((DraweeView) img_user, url);
            }
        }

        /**
         * Sends the avatar URL, username and nickname, each trimmed, as extras under the keys
         * imageUrl, username and nickname, and opens the screen without a transition animation.
         */
        @OnClick(R.id.follower_item)
        void onClickFollower() {
            Intent newintent = new Intent().setClass(context, UserPagerActivity.class);
            newintent.putExtra("imageUrl", user.getAvatarImageUrl().trim());
            newintent.putExtra("username", user.getUsername().trim());
            newintent.putExtra("nickname", user.getNickname().trim());
            newintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(newintent);
        }
    }
}
