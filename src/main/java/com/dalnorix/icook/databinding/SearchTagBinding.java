package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.TagView;
import com.dalnorix.icook.search.view.MultiLineTagGroup;

public final class SearchTagBinding implements ViewBinding {
  @NonNull
  private final TagView rootView;

  @NonNull
  public final MultiLineTagGroup tagGroup;

  private SearchTagBinding(@NonNull TagView rootView, @NonNull MultiLineTagGroup tagGroup) {
    this.rootView = rootView;
    this.tagGroup = tagGroup;
  }

  @Override
  @NonNull
  public TagView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MultiLineTagGroup tagGroup = (MultiLineTagGroup) rootView;
    return new SearchTagBinding((TagView) rootView, tagGroup);
  }
}
