/*
 * Holds one recipe grid cell's views: the cover image, the author avatar and name, the title, the
 * favorite and dish counts, the photo frame that the adapter sizes, and the clickable author area.
 * The constructor binds them through ButterKnife.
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
class UserRecipeAdapter$ViewHolder {
  @Bind(R.id.img_menu)
  ImageView imageView;
  @Bind(R.id.img_user)
  ImageView img_user;
  @Bind(R.id.text_title)
  TextView titleView;
  @Bind(R.id.text_user)
  TextView text_user;
  @Bind(R.id.text_fav)
  TextView text_fav;
  @Bind(R.id.text_dishes)
  TextView text_dishes;
  @Bind(R.id.home_photo_frame)
  View photoFrame;
  @Bind(R.id.view_user)
  View view_user;

  public UserRecipeAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);

  }
}
