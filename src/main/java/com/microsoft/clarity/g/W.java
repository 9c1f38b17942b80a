/*
 * Wraps a V comparator and, only when V returns zero, compares the sequence values through
 * ComparisonsKt.b, in argument order.
 */
package com.microsoft.clarity.g;

import com.microsoft.clarity.models.PayloadMetadata;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by page number, then by sequence.
public final class W implements Comparator {
   public final V a;

   public W(V comparator) {
      this.a = comparator;
   }

   @Override
   public final int compare(Object a, Object b) {
      // Any non-zero result from V is returned unchanged.
      int comparison = this.a.compare(a, b);
      return comparison != 0 ? comparison : ComparisonsKt.b(((PayloadMetadata)a).getSequence(), ((PayloadMetadata)b).getSequence());
   }
}
