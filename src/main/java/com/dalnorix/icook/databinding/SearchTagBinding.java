/*
 * Binds the search_tag layout, whose root is a TagView holding a single MultiLineTagGroup. inflate
 * builds the tree and passes its root to bind, which finds the tag group by id and throws a
 * NullPointerException naming tag_group if it is absent.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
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
    // The layout is inflated unattached so root stays the TagView that bind casts. Attaching
    // happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tag_group;
      MultiLineTagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The cast means bind accepts only a root whose class is TagView or a subclass of it; any
      // other root throws ClassCastException.
      return new SearchTagBinding((TagView) rootView, tagGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
