/*
 * Re-invokes zzav.zza with the zzbk, label and flag captured at construction, reusing the stored
 * changed value with its lowest bit set.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzaq implements Function2 {
   private final zzbk zza;
   private final String zzb;
   private final boolean zzc;
   private final int zzd;

   public zzaq(zzbk viewModel, String label, boolean enabled, int changed, int defaultMask) {
      this.zza = viewModel;
      this.zzb = label;
      this.zzc = enabled;
      this.zzd = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      zzbk viewModel = this.zza;
      String label = this.zzb;
      boolean enabled = this.zzc;
      int changed = this.zzd;
      // Setting bit 0 turns a stored 6 into 7 and leaves an odd value unchanged; the changedArg
      // given to invoke is not read.
      zzav.zza(viewModel, label, enabled, (Composer) composerArg, RecomposeScopeImplKt.a(changed | 1), 1);
      return Unit.INSTANCE;
   }
}
