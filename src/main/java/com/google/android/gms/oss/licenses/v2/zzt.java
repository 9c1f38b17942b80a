/*
 * Re-invokes zzz.zza with the zzbk, title, back callback, license-click callback and showBack flag
 * captured at construction. It passes the stored changed value with bit 0 set and 0 as the last
 * argument.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class zzt implements Function2 {
   private final zzbk zza;
   private final String zzb;
   private final Function0 zzc;
   private final Function1 zzd;
   private final boolean zze;
   private final int zzf;

   public zzt(zzbk viewModel, String title, Function0 onBack, Function1 onLicenseClick, boolean showBack, int changed, int defaultMask) {
      this.zza = viewModel;
      this.zzb = title;
      this.zzc = onBack;
      this.zzd = onLicenseClick;
      this.zze = showBack;
      this.zzf = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      zzbk viewModel = this.zza;
      String title = this.zzb;
      Function0 onBack = this.zzc;
      Function1 onLicenseClick = this.zzd;
      boolean showBack = this.zze;
      int changed = this.zzf;
      // Only the stored changed value is used: a stored 0x10 goes out as 0x11, and the changedArg
      // handed to invoke is not read.
      zzz.zza(viewModel, title, onBack, onLicenseClick, showBack, (Composer) composerArg, RecomposeScopeImplKt.a(changed | 1), 0);
      return Unit.INSTANCE;
   }
}
