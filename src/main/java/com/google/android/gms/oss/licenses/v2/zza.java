/*
 * Hands ArrowBackKt.a() and the text of the string resource back_button_content_description to
 * IconKt.b. The single instance is what zzb wraps in a ComposableLambdaImpl, and zzl reaches that
 * wrapper through zzb.zza().
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zza implements Function2 {
   /**
    * Shared stateless instance; the private constructor keeps it the only one.
    */
   static final zza zza = new zza();

   private zza() {
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      Composer composer = (Composer) composerArg;
      // Reads the holder's stability marker, which initialises the holder class.
      int stable = zzb.zza_3;
      // Only the two low bits of changed matter: a value of 2 there gives false, while 0, 1 and 3
      // give true, and with 3 forceBit is also 1.
      boolean shouldRun = (changed & 3) != 2;
      GapComposer gapComposer = (GapComposer) composer;
      // The icon call runs only when R accepts these two values; otherwise this lambda calls U and
      // passes nothing to IconKt.b.
      if (gapComposer.R(forceBit, shouldRun)) {
         IconKt.b(ArrowBackKt.a(),
               StringResources_androidKt.a(com.google.android.gms.oss.licenses.R.string.back_button_content_description,
               gapComposer), null, 0L, gapComposer, 0);
      } else {
         gapComposer.U();
      }

      return Unit.INSTANCE;
   }
}
