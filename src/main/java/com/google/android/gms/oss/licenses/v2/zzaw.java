/*
 * Holds two nullable ColorScheme values and one Typography in static fields, all null until a
 * setter runs. The getters and setters pair crosswise: zzd stores the value zza() returns, zze
 * stores the value zzb() returns, and zzf feeds zzc().
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;

import org.jetbrains.annotations.Nullable;

public final class zzaw {
   @Nullable
   private static ColorScheme zza;
   @Nullable
   private static ColorScheme zzb;
   @Nullable
   private static Typography zzc;

   @Nullable
   public static final ColorScheme zza() {
      return zzb;
   }

   @Nullable
   public static final ColorScheme zzb() {
      return zza;
   }

   @Nullable
   public static final Typography zzc() {
      return zzc;
   }

   public static final void zzd(@Nullable ColorScheme colorScheme) {
      zzaw.zzb = colorScheme;
   }

   public static final void zze(@Nullable ColorScheme colorScheme) {
      zzaw.zza = colorScheme;
   }

   public static final void zzf(@Nullable Typography typography) {
      zzaw.zzc = typography;
   }
}
