/*
 * Re-invokes zzbb.zzb with the stored booleans and content lambda, passing the stored changed
 * value with bit 0 set and 3 as the final argument.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzax implements Function2 {
   private final boolean zza;
   private final boolean zzb;
   private final Function2 zzc;
   private final int zzd;

   public zzax(boolean darkTheme, boolean dynamicColor, Function2 content, int changed, int defaultMask) {
      this.zza = darkTheme;
      this.zzb = dynamicColor;
      this.zzc = content;
      this.zzd = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      boolean darkTheme = this.zza;
      boolean dynamicColor = this.zzb;
      Function2 content = this.zzc;
      Composer composer = (Composer) composerArg;
      int stable = zzbb.zza;
      // A stored 0x180 would be sent as 0x181; the changedArg handed to invoke is not read.
      zzbb.zzb(darkTheme, dynamicColor, content, composer, RecomposeScopeImplKt.a(zzd | 1), 3);
      return Unit.INSTANCE;
   }
}
