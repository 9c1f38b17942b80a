/*
 * Stateless navigation key with one shared instance, zza, and no equals override.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.navigation3.runtime.NavKey;

import org.jetbrains.annotations.NotNull;

public final class zzo implements NavKey {
   @NotNull
   public static final zzo zza = new zzo();

   private zzo() {
   }
}
