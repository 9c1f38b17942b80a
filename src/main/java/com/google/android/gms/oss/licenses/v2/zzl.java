package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.lifecycle.compose.DropUnlessLifecycleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Navigation-icon content lambda built by zzm. It wraps the back callback in a zzj, passes that
 * through DropUnlessLifecycleKt.a, and hands the result to IconButtonKt.a. With it go the
 * back-arrow lambda from zzb.zza() and the string LicenseDetailNavigationIcon given to
 * TestTagKt.a.
 */
final class zzl implements Function2 {
   private final Function0 zza;

   public zzl(Function0 onBack) {
      this.zza = onBack;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed = (Integer) changedArg;
      int forceBit = changed & 1;
      boolean shouldRun = (changed & 3) != 2;
      GapComposer composer = (GapComposer) (Composer) composerArg;
      if (composer.R(forceBit, shouldRun)) {
         Function0 onBack = this.zza;
         boolean callbackChanged = composer.g(onBack);
         Object remembered = composer.M();
         // A fresh zzj is made when g reports onBack as different or when M returns the
         // Composer.Companion.a sentinel; otherwise the zzj from an earlier run is reused, so the
         // click target stays tied to the current callback.
         if (callbackChanged || remembered == Composer.Companion.a) {
            remembered = new zzj(onBack);
            composer.k0(remembered);
         }

         // Unless onBack changed, DropUnlessLifecycleKt.a receives the same zzj object on every
         // run rather than a new one.
         Function0 onClick = DropUnlessLifecycleKt.a((Function0) remembered, composer);
         IconButtonKt.a(1572912, null, composer, TestTagKt.a(Modifier.Companion.a, "LicenseDetailNavigationIcon"),
               null, onClick, zzb.zza(), false);
      } else {
         composer.U();
      }

      return Unit.INSTANCE;
   }
}
