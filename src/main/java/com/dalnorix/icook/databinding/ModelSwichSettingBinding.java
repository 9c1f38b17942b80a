/*
 * Gives typed access to the Switch and the TextView of the model_swich_setting layout under a
 * SwitchView root. inflate creates the views and calls bind, which finds setting_switch then text,
 * casts the root and builds the binding. A missing child makes bind throw with that child's
 * resource name.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.notification.modelview.SwitchView;

public final class ModelSwichSettingBinding implements ViewBinding {
  @NonNull
  private final SwitchView rootView;

  @NonNull
  public final TextView text;

  /**
   * Switch found under setting_switch.
   */
  @NonNull
  public final Switch toggle;

  /**
   * Parameters take toggle before text, the reverse of the field order; each is still stored in
   * its matching field.
   */
  public ModelSwichSettingBinding(@NonNull SwitchView rootView, @NonNull Switch toggle, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public SwitchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSwichSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSwichSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_swich_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSwichSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // setting_switch is checked first, so it is reported if both children are missing.
      id = R.id.setting_switch;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: toggle, then text.
      return new ModelSwichSettingBinding((SwitchView) rootView, toggle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
