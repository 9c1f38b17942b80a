/*
 * Describes one dish comment row through chained setters for the author name and avatar URL, body
 * text, timestamp, the name being replied to, like count, highlight and deletable flags, and
 * handlers for avatar taps, row taps and the more-actions control. Every setter returns this same
 * builder type, so calls chain in any order, for example
 * setUserName(name).setContent(text).setLikeCount(3).
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.dalnorix.icook.dish.OnAvatarClickListener;
import com.dalnorix.icook.dish.OnCommentMoreActionClickListener;

import java.util.Date;

public interface DishCommentViewModelBuilder {
    DishCommentViewModelBuilder setUserName(String str);

    DishCommentViewModelBuilder setCreatedAt(Date date);

    DishCommentViewModelBuilder setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener);

    DishCommentViewModelBuilder setContent(String str);

    DishCommentViewModelBuilder setAvatarUrl(String str);

    DishCommentViewModelBuilder setTitle(CharSequence charSequence);

    DishCommentViewModelBuilder setOnMoreActionClickListener(OnCommentMoreActionClickListener onCommentMoreActionClickListener);

    DishCommentViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    DishCommentViewModelBuilder setHighlighted(boolean highlighted);

    DishCommentViewModelBuilder setReplyTo(String str);

    DishCommentViewModelBuilder setDeletable(boolean deletable);

    DishCommentViewModelBuilder setLikeCount(int i);
}
