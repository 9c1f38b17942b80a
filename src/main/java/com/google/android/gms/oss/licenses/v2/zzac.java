/*
 * Builds two single-entry maps, each mapping a scene label string to Boolean.TRUE: zza uses the
 * detail label and zzb the list label, and each call returns a new map.
 */
package com.google.android.gms.oss.licenses.v2;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class zzac {
   @NotNull
   public static final Map zza() {
      Boolean value = Boolean.TRUE;
      return MapsKt.mapOf(new Pair<>("ListDetailScene-Detail", value));
   }

   @NotNull
   public static final Map zzb() {
      Boolean value = Boolean.TRUE;
      return MapsKt.mapOf(new Pair<>("ListDetailScene-List", value));
   }
}
