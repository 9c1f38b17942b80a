/*
 * Re-invokes zzn.zza with the stored index, zzbk and back callback, passing the stored changed
 * value with bit 0 set and 0 as the last argument.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class zzh implements Function2 {
   private final int zza;
   private final zzbk zzb;
   private final Function0 zzc;
   private final int zzd;

   public zzh(int index, zzbk viewModel, Function0 onBack, int changed, int defaultMask) {
      this.zza = index;
      this.zzb = viewModel;
      this.zzc = onBack;
      this.zzd = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int index = this.zza;
      zzbk viewModel = this.zzb;
      Function0 onBack = this.zzc;
      int changed = this.zzd;
      // The changedArg given to invoke is not read; only the stored value reaches zzn.zza, with a
      // stored 4 sent as 5.
      zzn.zza(index, viewModel, onBack, (Composer) composerArg, RecomposeScopeImplKt.a(changed | 1), 0);
      return Unit.INSTANCE;
   }
}
