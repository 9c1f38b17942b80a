/*
 * Compose Function2 that runs one of three bodies, chosen by the mode field, when invoked with a
 * composer and an Integer of changed flags. Modes 0 and 1 hand the wrapped content lambda to
 * library composables with fixed flags. Every other mode, including the 2 set by the one-argument
 * constructor, builds a layout node by hand and invokes the content inside it. That node gets a
 * measure policy from BoxKt.d, the current composition locals, a hash of the composer's T field
 * and a modifier.
 */
package composables;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotContent implements Function2 {

  /**
   * Selects the branch in invoke: 0 and 1 pick the fixed delegates, and any other value picks the
   * hand-built layout.
   */
  public final int mode;
  public final ComposableLambdaImpl content;

  public ComposableSlotContent(ComposableLambdaImpl content) {
    this.mode = 2;
    this.content = content;
  }

  /**
   * The i argument is accepted but not stored; only j becomes the mode.
   */
  public ComposableSlotContent(ComposableLambdaImpl content, int i, int j) {
    this.mode = j;
    this.content = content;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    final int mode = this.mode;
    final ComposableLambdaImpl content = this.content;
    switch (mode) {
      case 0:
        var composer0 = (Composer) composerArg;
        var intVal0 = (Integer) changedArg;
        // getClass only forces a null check on the changed argument, which this branch otherwise
        // ignores.
        intVal0.getClass();
        // The flags passed on come from the constant 7, not from the caller's changed value.
        LazySaveableStateHolderKt.a(content, composer0, RecomposeScopeImplKt.a(7));
        return Unit.a;
      case 1:
        var composer1 = (Composer) composerArg;
        var intVal1 = (Integer) changedArg;
        intVal1.getClass();
        PrecisionPointer_androidKt.a(content, composer1, RecomposeScopeImplKt.a(7));
        return Unit.a;
      default:
        var composer2 = (Composer) composerArg;
        var intVal2 = (Integer) changedArg;
        int changed = intVal2;
        float scaffoldValue = ScaffoldKt.a;
        // Skip the group when nothing changed and the composer allows skipping.
        boolean mustCompose = (changed & 3) != 2;
        // R receives bit 0 of changed and mustCompose; when it returns false, U is called instead
        // of building anything.
        if (((GapComposer) composer2).R(changed & 1, mustCompose)) {
          var alignment = Alignment.Companion.a;
          MeasurePolicy measurePolicy = BoxKt.d(alignment, false);
          // The composer's long T field is folded to an int here and later stored on the node
          // through Updater.
          int hashCode = Long.hashCode(((GapComposer) composer2).T);
          PersistentCompositionLocalMap persistentCompositionLocalMap =
              ((GapComposer) composer2).m();
          Modifier modifier = ComposedModifierKt.d(composer2, Modifier.Companion.a);

          ComposeUiNode.U8.getClass();
          Function0 factory = ComposeUiNode.Companion.b;

          ((GapComposer) composer2).d0();

          // When S is set, the node is created from the ComposeUiNode factory via l; otherwise n0
          // is called.
          if (((GapComposer) composer2).S) {
            ((GapComposer) composer2).l(factory);
          } else {
            ((GapComposer) composer2).n0();
          }

          // Each Updater call pairs a value with a ComposeUiNode.Companion setter: measure policy,
          // local map, hash code, a valueless g step, then the modifier.
          Updater.b(composer2, measurePolicy, ComposeUiNode.Companion.e);
          Updater.b(composer2, persistentCompositionLocalMap, ComposeUiNode.Companion.d);
          Updater.b(composer2, hashCode, ComposeUiNode.Companion.f);
          Updater.a(composer2, ComposeUiNode.Companion.g);
          Updater.b(composer2, modifier, ComposeUiNode.Companion.c);

          // The content runs with changed flags 0 after the node is set up and before r(true).
          content.invoke(composer2, 0);
          ((GapComposer) composer2).r(true);
        } else {
          ((GapComposer) composer2).U();
        }

        return Unit.a;
    }
  }
}
