/*
 * Title content lambda built by zzm: it shows the license's zzb() string through TextKt.b and
 * falls back to an empty string.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class zzk implements Function2 {
   private final com.google.android.gms.internal.oss_licenses.zzv zza;

   public zzk(com.google.android.gms.internal.oss_licenses.zzv license) {
      this.zza = license;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      boolean shouldRun = (changed & 3) != 2;
      GapComposer composer = (GapComposer) (Composer) composerArg;
      if (composer.R(forceBit, shouldRun)) {
         com.google.android.gms.internal.oss_licenses.zzv license = this.zza;
         String title;
         // A null license and a null zzb() result both end up as the empty string, so TextKt.b
         // never receives a null title from here.
         if (license == null || (title = license.zzb()) == null) {
            title = "";
         }

         // Only the title and the composer vary between calls; every other argument is a fixed
         // null, zero, false or constant mask.
         TextKt.b(title, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0x0003FFFE);
      } else {
         composer.U();
      }

      return Unit.INSTANCE;
   }
}
