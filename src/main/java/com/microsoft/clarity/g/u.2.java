/*
 * Orders views by getZ, lowest first, boxing the floats for compareValues; equal Z values compare
 * as zero.
 */
package com.microsoft.clarity.g;

import android.view.View;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class u implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(
         Float.valueOf(((View)a).getZ()),
         Float.valueOf(((View)b).getZ())
      );
   }
}
