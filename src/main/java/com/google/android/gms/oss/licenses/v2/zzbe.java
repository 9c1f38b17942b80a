/*
 * Stateless singleton implementing zzbf whose equality, hash and text are fixed: any two zzbe
 * objects compare equal, hashCode is always -993319161, and toString returns Loading.
 */
package com.google.android.gms.oss.licenses.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class zzbe implements zzbf {
   @NotNull
   public static final zzbe zza = new zzbe();

   private zzbe() {
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof zzbe)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return -993319161;
   }

   @Override
   @NotNull
   public final String toString() {
      return "Loading";
   }
}
