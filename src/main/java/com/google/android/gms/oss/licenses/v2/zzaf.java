/*
 * Content lambda that forwards its stored label and flag to zzav.zza with a null first argument;
 * zzag creates one on each run and places it inside its SurfaceKt.a call.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzaf implements Function2 {
   private final String zza;
   private final boolean zzb;

   public zzaf(String label, boolean enabled) {
      this.zza = label;
      this.zzb = enabled;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      Composer composer = (Composer) composerArg;
      OssLicensesMenuActivity.Companion companion = OssLicensesMenuActivity.Companion;
      // Low bits equal to 2, as in a changed value of 6, make this false; any other pair, such as
      // 0 or 3, makes it true.
      boolean shouldRun = (changed & 3) != 2;
      GapComposer gapComposer = (GapComposer) composer;
      if (gapComposer.R(forceBit, shouldRun)) {
         boolean enabled = this.zzb;
         // The null first argument and the final 1 are fixed here, so this path gives zzav.zza no
         // zzbk; zzaq passes a stored zzbk in that same slot.
         zzav.zza(null, this.zza, enabled, gapComposer, 0, 1);
      } else {
         gapComposer.U();
      }

      return Unit.INSTANCE;
   }
}
