/*
 * Casts both arguments to b_2 and passes their d fields, in argument order, to ComparisonsKt.b.
 */
package com.microsoft.clarity.g;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class c_2 implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.b(((b_2)a).d, ((b_2)b).d);
   }
}
