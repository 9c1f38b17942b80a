/*
 * Finds a bottom-navigation item's view by treating the BottomNavigationView's first child as its
 * menu view, whose children are the items.
 */
package com.dalnorix.icook.utils

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavigationViewHelper {
  fun getItemView(view: BottomNavigationView, index: Int): View {
    val menuView = view.getChildAt(0) as BottomNavigationMenuView
    return menuView.getChildAt(index)
  }
}
