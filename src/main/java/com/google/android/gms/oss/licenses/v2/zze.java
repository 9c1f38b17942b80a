/*
 * Navigation key that carries one int index, with value equality on that index.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.navigation3.runtime.NavKey;

import app.bundle.MiscUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class zze implements NavKey {
   private final int zza;

   public zze(int index) {
      this.zza = index;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof zze)) {
         return false;
      }
      zze otherKey = (zze) other;
      return zza == otherKey.zza;
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the int itself, so index 3 hashes to 3 and equal keys hash alike.
      return Integer.hashCode(zza);
   }

   @Override
   @NotNull
   public final String toString() {
      int index = this.zza;
      // The 23-character prefix plus the closing parenthesis give 24; index 42 adds 2 digits for a
      // capacity of 26, and -5 also adds 2, counting the sign.
      int digits = String.valueOf(index).length();
      return MiscUtils.appendIntBetween(new StringBuilder(digits + 24), "LicenseDetailKey(index=", index, ")");
   }

   public final int zza() {
      return zza;
   }
}
