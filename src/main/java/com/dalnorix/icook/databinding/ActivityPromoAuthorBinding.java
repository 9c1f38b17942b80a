/*
 * Gives typed access to the promo author activity layout: a ConstraintLayout used as a complete
 * button, a message TextView and an EpoxyRecyclerView. bind checks the three ids in that order and
 * stops at the first missing one, turning its id into a resource name for the NullPointerException
 * message. inflate always routes through bind, so a layout missing any of these views fails at
 * inflation time.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class ActivityPromoAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnComplete;

  @NonNull
  public final TextView btnMessage;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ActivityPromoAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnComplete, @NonNull TextView btnMessage,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnMessage = btnMessage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promo_author, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoAuthorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_complete;
      ConstraintLayout btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_message;
      TextView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view of another class under this id throws ClassCastException on assignment to
      // EpoxyRecyclerView.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPromoAuthorBinding((ConstraintLayout) rootView, btnComplete, btnMessage,
          recyclerView);
    }
    // Turns the numeric id into its full resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
