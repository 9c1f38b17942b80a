/*
 * An open RelativeLayout subclass with no added behaviour, so subclasses can extend it.
 */
package com.dalnorix.icook.account.fb_friend.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

open class MenuLogoutView(context: Context, attrs: AttributeSet?): RelativeLayout(context, attrs, 0)
