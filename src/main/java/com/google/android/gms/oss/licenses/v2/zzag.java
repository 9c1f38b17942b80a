/*
 * Runs inside the zzbb.zzb call made by zzah and issues one SurfaceKt.a call whose color comes
 * from the ColorScheme read through k(zzbb.zza()). A zzae built from that color is reused from M()
 * until the color check or the empty sentinel calls for a new one, and it is attached to the
 * modifier as a semantics element. The label and flag travel unchanged into a new zzaf content
 * lambda. The color is read first because both the zzae check and the surface use it.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class zzag implements Function2 {
   private final String zza;
   private final boolean zzb;

   public zzag(String label, boolean enabled) {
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
         // Field n of the ColorScheme is the long color used both to build zzae and as the surface
         // color.
         long surfaceColor = ((ColorScheme) gapComposer.k(zzbb.zza())).n;
         Modifier modifier = TestTagKt.a(SizeKt.b, "LicenseTheme");
         boolean colorChanged = gapComposer.f(surfaceColor);
         Object remembered = gapComposer.M();
         // A new zzae is made when f reports the color as changed or when M returns the
         // Composer.Companion.a sentinel, as on a first run; otherwise the earlier object from M
         // is reused and k0 is not called.
         if (colorChanged || remembered == Composer.Companion.a) {
            remembered = new zzae(surfaceColor);
            gapComposer.k0(remembered);
         }

         boolean enabled = this.zzb;
         String label = this.zza;
         Function1 semantics = (Function1) remembered;
         AtomicInteger semanticsIds = SemanticsModifierKt.a;
         // The modifier order is the tagged SizeKt.b modifier first, then the appended semantics
         // element built with false; zzaf is wrapped under key -382829429.
         SurfaceKt.a(modifier.d(new AppendedSemanticsElement(semantics, false)), surfaceColor, 0L,
               ComposableLambdaKt.b(-382829429, new zzaf(label, enabled), gapComposer), gapComposer, 0x00C00000, 122);
      } else {
         gapComposer.U();
      }

      return Unit.INSTANCE;
   }
}
