/*
 * Casts both arguments to SessionMetadata and hands their timestamps to ComparisonsKt.b, the
 * second argument's timestamp first; any other type throws ClassCastException.
 */
package com.microsoft.clarity.g;

import com.microsoft.clarity.models.SessionMetadata;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Newest sessions first.
public final class U implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.b(((SessionMetadata)b).getTimestamp(), ((SessionMetadata)a).getTimestamp());
   }
}
