package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.vip.VIPNewUserPromoFloatingButton;

/**
 * Only promoText is kept, and the root button passed in is not stored.
 */
public final class ViewVipNewUserPromoFloatingBinding {
  public final TextView promoText;

  public ViewVipNewUserPromoFloatingBinding(VIPNewUserPromoFloatingButton rootView,
      TextView promoText) {
    this.promoText = promoText;
  }

}
