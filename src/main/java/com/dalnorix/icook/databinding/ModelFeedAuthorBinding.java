package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.feed.modelview.FeedAuthorView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelFeedAuthorBinding implements ViewBinding {
  @NonNull
  private final FeedAuthorView rootView;

  @NonNull
  public final IconTextView btnFollow;

  private ModelFeedAuthorBinding(@NonNull FeedAuthorView rootView, @NonNull IconTextView btnFollow) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
  }

  @Override
  @NonNull
  public FeedAuthorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFeedAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFeedAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_feed_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFeedAuthorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_follow;
      IconTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      return new ModelFeedAuthorBinding((FeedAuthorView) rootView, btnFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
