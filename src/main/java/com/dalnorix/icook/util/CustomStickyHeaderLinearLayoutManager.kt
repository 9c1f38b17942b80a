package com.dalnorix.icook.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical linear layout manager of the lists whose Epoxy controllers mark sticky headers
 * (collections, notification center). Callers use only the LinearLayoutManager members (item
 * count, last visible position). Epoxy's StickyHeaderLinearLayoutManager is final, so this class
 * cannot extend it: headers here scroll with the list instead of staying pinned.
 */
class CustomStickyHeaderLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
