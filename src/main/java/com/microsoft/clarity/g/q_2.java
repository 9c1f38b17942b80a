package com.microsoft.clarity.g;

import android.view.Window;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders windows by the Z of their decor view.
public final class q_2 implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Lowest decor Z first; getDecorView creates the decor view if none exists yet.
      return ComparisonsKt.compareValues(
         Float.valueOf(((Window)a).getDecorView().getZ()),
         Float.valueOf(((Window)b).getDecorView().getZ())
      );
   }
}
