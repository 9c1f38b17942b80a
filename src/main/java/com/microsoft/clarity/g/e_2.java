/*
 * Orders strings by length, shortest first, through compareValues on the boxed lengths; equal
 * lengths compare as zero.
 */
package com.microsoft.clarity.g;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class e_2 implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((String)a).length(), ((String)b).length());
   }
}
