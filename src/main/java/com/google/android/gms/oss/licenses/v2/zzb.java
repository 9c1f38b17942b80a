/*
 * Creates, once during class initialisation, the ComposableLambdaImpl around the zza singleton
 * under key -1776608877, and returns that same object from every zza() call; zzl uses it.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class zzb {
   public static final int zza_3;
   // Composable lambda drawing the back arrow icon.
   @NotNull
   private static final Function2 zzb;

   static {
      zza_3 = 0;
      zza content = zza.zza;
      zzb = new ComposableLambdaImpl(-1776608877, false, content);
   }

   @NotNull
   public static final Function2 zza() {
      return zzb;
   }
}
