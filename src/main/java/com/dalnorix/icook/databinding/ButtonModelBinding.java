package com.dalnorix.icook.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ButtonModelBinding {
    public final CardView card;
    public final ImageView icon;
    public final TextView title;

    /**
     * Parameter order is card, title, icon, which differs from the field declaration order.
     */
    public ButtonModelBinding(CardView cardView, TextView textView, ImageView imageView) {
        this.card = cardView;
        this.title = textView;
        this.icon = imageView;
    }

}
