package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps nickname and username text; nickname comes first and both share a type.
 */
public final class ModelUserPageNicknameViewBinding {
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView usernameText;

  public ModelUserPageNicknameViewBinding(@NonNull TextView nicknameText,
      @NonNull TextView usernameText) {
    this.nicknameText = nicknameText;
    this.usernameText = usernameText;
  }
}
