package com.microsoft.clarity.g;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

// Orders map entries by the c value of their B value, highest first.
public final class D implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Arguments go in as b then a, which reverses the order to descending.
      return ComparisonsKt.b(((B)((Map.Entry)b).getValue()).c, ((B)((Map.Entry)a).getValue()).c);
   }
}
