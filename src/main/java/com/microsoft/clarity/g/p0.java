/*
 * Casts both keys to m0 and passes their a fields to ComparisonsKt.b, the second key's field
 * first.
 */
package com.microsoft.clarity.g;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class p0 implements Comparator {
   @Override
   public final int compare(Object firstKey, Object secondKey) {
      return ComparisonsKt.b(((m0)secondKey).a, ((m0)firstKey).a);
   }
}
