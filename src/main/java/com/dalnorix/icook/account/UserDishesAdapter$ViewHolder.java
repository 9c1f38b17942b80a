/*
 * Holds the image, avatar, name and message views of one dishes grid cell. The constructor has
 * ButterKnife fill the @Bind fields from the inflated view through the matching binder.
 */
package com.dalnorix.icook.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnorix.icook.R;

/**
 * The ViewHolder
 */
class UserDishesAdapter$ViewHolder {
  @Bind(R.id.image)
  ImageView imageDishes;
  @Bind(R.id.photo_frame)
  View photoFrame;
  @Bind(R.id.img_user)
  ImageView imageUser;
  @Bind(R.id.text_username)
  TextView textUsername;
  @Bind(R.id.text_message)
  TextView textMessage;

  public UserDishesAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);

  }
}
