/*
 * Binds layout_upload, a ScrollView root holding a label, an EditText and two CustomDraweeView
 * images. Callers either inflate through this class or pass an already inflated root to bind. Both
 * routes end in the same ID checks, which make the four fields non-null.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;

public final class LayoutUploadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CustomDraweeView firstImage;

  @NonNull
  public final CustomDraweeView secondImage;

  /**
   * Public constructor; unlike bind it performs no lookups, so the arguments are stored exactly as
   * given.
   */
  public LayoutUploadBinding(@NonNull ScrollView rootView, @NonNull TextView label, @NonNull EditText editText, @NonNull CustomDraweeView firstImage, @NonNull CustomDraweeView secondImage) {
    this.rootView = rootView;
    this.label = label;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups run label, edit_text, first_image, second_image. A missing edit_text, for
    // instance, leaves id at R.id.edit_text and skips both image lookups.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.first_image;
      CustomDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      CustomDraweeView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Casting to ScrollView fails with ClassCastException if the layout's root type has changed.
      return new LayoutUploadBinding((ScrollView) rootView, label, editText, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
