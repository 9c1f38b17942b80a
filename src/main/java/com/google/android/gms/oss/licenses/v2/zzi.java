/*
 * Re-invokes zzn.zzb with the stored text and Modifier, the stored changed value with bit 0 set,
 * and 0 as the last argument.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzi implements Function2 {
   private final String zza;
   private final Modifier zzb;
   private final int zzc;

   public zzi(String text, Modifier modifier, int changed, int defaultMask) {
      this.zza = text;
      this.zzb = modifier;
      this.zzc = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      String text = this.zza;
      Modifier modifier = this.zzb;
      int changed = this.zzc;
      // An even stored value such as 2 is sent as 3, and an odd one is sent unchanged.
      zzn.zzb(text, modifier, (Composer) composerArg, RecomposeScopeImplKt.a(changed | 1), 0);
      return Unit.INSTANCE;
   }
}
