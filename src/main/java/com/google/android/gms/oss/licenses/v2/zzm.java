/*
 * Top-bar content lambda: it calls AppBarKt.b with a title lambda wrapping zzk and a navigation
 * lambda wrapping zzl, both built from the license and back callback stored here.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class zzm implements Function2 {
   private final com.google.android.gms.internal.oss_licenses.zzv zza;
   private final Function0 zzb;

   public zzm(com.google.android.gms.internal.oss_licenses.zzv license, Function0 onBack) {
      this.zza = license;
      this.zzb = onBack;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      boolean shouldRun = (changed & 3) != 2;
      GapComposer composer = (GapComposer) (Composer) composerArg;
      if (composer.R(forceBit, shouldRun)) {
         com.google.android.gms.internal.oss_licenses.zzv license = this.zza;
         Function0 onBack = this.zzb;
         // Each run creates new zzk and zzl objects and passes them to ComposableLambdaKt.b under
         // the fixed keys 2104559859 and 23976181. A null license is allowed here because zzk
         // substitutes an empty title.
         AppBarKt.b(ComposableLambdaKt.b(2104559859, new zzk(license), composer), null,
               ComposableLambdaKt.b(23976181, new zzl(onBack), composer), null, 0.0F, null, null, null, composer, 390);
      } else {
         composer.U();
      }

      return Unit.INSTANCE;
   }
}
