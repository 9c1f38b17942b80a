/*
 * Shows a labelled on/off switch row. The model's four fields reach the holder on bind; the holder
 * sets the label and switch state, then attaches a listener that reports each toggle with keyName
 * to a NotificationSettingsActivity context. Toggles in any other context are ignored.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.NotificationSettingsActivity;

public class SwitchModel extends EpoxyModelWithHolder<SwitchModel.SwitchViewHolder> {

  /**
   * Written through the setters of SwitchModel_; checked is the state applied to the switch on
   * every bind.
   */
  Context context;
  String text;
  boolean checked;
  String keyName;

  @Override
  protected SwitchViewHolder j() {
    return createViewHolder();
  }

  protected SwitchViewHolder createViewHolder() {
    return new SwitchViewHolder();
  }

  @Override
  public void a(SwitchViewHolder holder) {
    holder.bindData(context, text, keyName, checked);
  }

  @Override public void b(SwitchViewHolder holder) {
    super.b(holder);
  }

  @Override protected int d() {
    return R.layout.list_item_switch;
  }

  /**
   * An inner, non-static class, so each holder keeps a reference to the SwitchModel that created
   * it.
   */
  class SwitchViewHolder extends EpoxyHolder {

    @BindView(R.id.text) TextView textView;
    @BindView(R.id.setting_switch) Switch switchSetting;

    private Context context;

    @Override
    protected void a(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    /**
     * Views must already be attached through a(itemView), since textView and switchSetting are
     * used directly.
     */
    void bindData(Context context, String text, String keyName, boolean isChecked){
      this.context = context;
      textView.setText(text);
      // Drop the listener of a previous binding so setting the state does not report it
      switchSetting.setOnCheckedChangeListener(null);
      switchSetting.setChecked(isChecked);
      // The lambda captures this binding's context and keyName, so a recycled row reports toggles
      // under the key of the model bound last.
      switchSetting.setOnCheckedChangeListener((compoundButton, b) -> {
        if (context instanceof NotificationSettingsActivity) {
          ((NotificationSettingsActivity) context).setNotificationSetting(keyName, b);
        }
      });
    }
  }

}
