package compose.snapshots;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;

import app.injection.modules.ModuleDefinitionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1 wrapping another function; the kind selects what is done around the call.
 */
@SuppressWarnings("unchecked")
public final class SnapshotIdFunction1 implements Function1 {

  public final int kind;
  public final Function1 function;

  public SnapshotIdFunction1(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      case 0:
        {
          // Kind 0 needs a SnapshotIdSet argument and a Snapshot result, or the casts throw.
          SnapshotIdSet invalid = (SnapshotIdSet) p1;
          ModuleDefinitionLambda l = SnapshotKt.a;
          Snapshot mutableSnapshot = (Snapshot) function.invoke(invalid);

          // record the new snapshot's id in the shared set under the global lock
          synchronized (SnapshotKt.c) {
            // d is read and replaced while holding c, so concurrent updates to it are not lost.
            SnapshotKt.d = SnapshotKt.d.i(mutableSnapshot.g());
            Unit unit = Unit.INSTANCE;
          }
          return mutableSnapshot;
        }
      default:
        // Other kinds pass the argument straight through and return the wrapped result unchanged.
        return function.invoke(p1);
    }
  }
}
