/*
 * Outer content lambda of this path: it calls zzbb.zzb with both booleans false and a lambda
 * wrapping zzag, which in turn wraps zzaf. The stored label and flag therefore pass through three
 * layers unchanged to zzav.zza.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzah implements Function2 {
   private final String zza;
   private final boolean zzb;

   public zzah(String label, boolean enabled) {
      this.zza = label;
      this.zzb = enabled;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      Composer composer = (Composer) composerArg;
      OssLicensesMenuActivity.Companion companion = OssLicensesMenuActivity.Companion;
      boolean shouldRun = (changed & 3) != 2;
      GapComposer gapComposer = (GapComposer) composer;
      if (gapComposer.R(forceBit, shouldRun)) {
         boolean enabled = this.zzb;
         String label = this.zza;
         // zzax calls zzbb.zzb in the same shape, also ending with 3; here the two leading
         // booleans are fixed at false.
         zzbb.zzb(false, false, ComposableLambdaKt.b(-1968053328, new zzag(label, enabled), gapComposer), gapComposer, 0x180, 3);
      } else {
         gapComposer.U();
      }

      return Unit.INSTANCE;
   }
}
