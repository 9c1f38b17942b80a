/*
 * Binds the fragment_dialog_vip_new_user_promo layout: a LinearLayout root holding a bottom
 * FrameLayout, title, subtitle, description and countdown TextViews, two button TextViews, and
 * background and foreground SimpleDraweeView images. Callers get an instance through inflate,
 * which builds and optionally attaches the hierarchy, or through bind on an existing hierarchy.
 * bind requires all nine children, looks them up in field order, and reports only the first absent
 * id in a NullPointerException.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentDialogVipNewUserPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView btnCta;

  @NonNull
  public final TextView textActionDescription;

  @NonNull
  public final SimpleDraweeView imageBackground;

  @NonNull
  public final SimpleDraweeView imageForeground;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView textCountdown;

  public FragmentDialogVipNewUserPromoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutBottom, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView btnCta, @NonNull TextView textActionDescription, @NonNull SimpleDraweeView imageBackground, @NonNull SimpleDraweeView imageForeground, @NonNull TextView btnLater, @NonNull TextView textCountdown) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.btnCta = btnCta;
    this.textActionDescription = textActionDescription;
    this.imageBackground = imageBackground;
    this.imageForeground = imageForeground;
    this.btnLater = btnLater;
    this.textCountdown = textCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVipNewUserPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVipNewUserPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout parameters be created for that
    // parent while leaving it unattached, so the inflater returns the inflated LinearLayout
    // itself.
    View root = inflater.inflate(R.layout.fragment_dialog_vip_new_user_promo, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true; a null parent here throws before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVipNewUserPromoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: a layout missing both btn_cta and text_countdown passes three lookups, breaks at
      // btn_cta with id set to R.id.btn_cta, and the message names only btn_cta.
      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      TextView btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.text_action_description;
      TextView textActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textActionDescription == null) {
        break missingId;
      }

      // The two image lookups expect SimpleDraweeView; a plain ImageView under either id fails
      // with ClassCastException on assignment rather than reaching the missing-view path.
      id = R.id.image_background;
      SimpleDraweeView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_foreground;
      SimpleDraweeView imageForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageForeground == null) {
        break missingId;
      }

      id = R.id.btn_later;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.text_countdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      // The cast root and the nine children make up the holder; the root must be a LinearLayout.
      return new FragmentDialogVipNewUserPromoBinding((LinearLayout) rootView, layoutBottom, textTitle, textSubtitle, btnCta, textActionDescription, imageBackground, imageForeground, btnLater, textCountdown);
    }
    // getResourceName converts the stored numeric id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
