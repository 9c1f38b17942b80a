/*
 * Binds PhoneVerificationPromoFragment's two view fields from a view tree by id and expected type,
 * and clears them again in unbind.
 */
package com.dalnorix.icook.identity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class PhoneVerificationPromoFragment_ViewBinding implements Unbinder {
  private PhoneVerificationPromoFragment target;

  public PhoneVerificationPromoFragment_ViewBinding(PhoneVerificationPromoFragment target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // is not a Button.
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", Button.class);
    target.buttonBindNow = Utils.findRequiredViewAsType(source, R.id.btn_bind_now, "field 'buttonBindNow'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneVerificationPromoFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonClose = null;
    target.buttonBindNow = null;
  }
}
