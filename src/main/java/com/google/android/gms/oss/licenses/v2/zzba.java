/*
 * Content lambda that passes a stored ColorScheme, Typography and content lambda to
 * MaterialThemeKt.b, with null in the second slot and 0 as the last argument. Only fields set at
 * construction are read, so the color scheme captured then is the one that reaches
 * MaterialThemeKt.b on every run.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzba implements Function2 {
   private final ColorScheme zza;
   private final Typography zzb;
   private final Function2 zzc;

   public zzba(ColorScheme colorScheme, Typography typography, Function2 content) {
      this.zza = colorScheme;
      this.zzb = typography;
      this.zzc = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      // Same gate as the other lambdas: low bits equal to 2 give false, and any other pair gives
      // true.
      boolean shouldRun = (changed & 3) != 2;
      Composer composer = (Composer) composerArg;
      int stable = zzbb.zza;
      GapComposer gapComposer = (GapComposer) composer;
      if (gapComposer.R(forceBit, shouldRun)) {
         MaterialThemeKt.b(this.zza, null, this.zzb, this.zzc, gapComposer, 0);
      } else {
         gapComposer.U();
      }

      return Unit.INSTANCE;
   }
}
