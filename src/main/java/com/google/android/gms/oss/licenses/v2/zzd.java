/*
 * Builds the ComposableLambdaImpl around zzc's singleton under key 1786896358 when the class
 * initialises, and returns that same object from every zza() call.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class zzd {
   public static final int zza;
   @NotNull
   private static final Function2 zzb;

   static {
      zza = 0;
      zzc content = zzc.zza;
      zzb = new ComposableLambdaImpl(1786896358, false, content);
   }

   @NotNull
   public static final Function2 zza() {
      return zzb;
   }
}
