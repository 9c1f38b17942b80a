/*
 * Wraps a q_2 comparator and breaks its ties by isFloating, which puts non-floating windows before
 * floating ones because false compares below true.
 */
package com.microsoft.clarity.g;

import android.view.Window;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders windows by decor view Z, then by whether they are floating.
public final class r_2 implements Comparator {
   public final q_2 a;

   public r_2(q_2 comparator) {
      this.a = comparator;
   }

   @Override
   public final int compare(Object a, Object b) {
      // A non-zero result from q_2 wins, so floating status matters only for windows it ranks as
      // equal.
      int zComparison = this.a.compare(a, b);
      return zComparison != 0
         ? zComparison
         : ComparisonsKt.compareValues(
            Boolean.valueOf(((Window)a).isFloating()),
            Boolean.valueOf(((Window)b).isFloating())
         );
   }
}
