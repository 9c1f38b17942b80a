/*
 * Hands ArrowBackKt.a() and the text of back_button_content_description to IconKt.b, the same call
 * as zza. Its singleton is the one zzd wraps, so it reads zzd's marker and sits under a different
 * lambda key.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzc implements Function2 {
   /**
    * Shared stateless instance; the private constructor allows no other.
    */
   static final zzc zza = new zzc();

   private zzc() {
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      Composer composer = (Composer) composerArg;
      // Reads the holder's stability marker, which initialises the holder class.
      int stable = zzd.zza;
      // A changed value of 2 gives false, while 0, 1 and 3 give true; with 3, forceBit is also 1.
      boolean shouldRun = (changed & 3) != 2;
      GapComposer gapComposer = (GapComposer) composer;
      // The icon call runs only when R accepts the two values; otherwise U is called instead.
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
