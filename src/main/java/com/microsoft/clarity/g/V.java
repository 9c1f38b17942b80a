/*
 * Casts both arguments to PayloadMetadata and passes their page numbers, in argument order, to
 * ComparisonsKt.b; W builds on it.
 */
package com.microsoft.clarity.g;

import com.microsoft.clarity.models.PayloadMetadata;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class V implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.b(((PayloadMetadata)a).getPageNum(), ((PayloadMetadata)b).getPageNum());
   }
}
