package compose.snapshots;

import androidx.compose.runtime.snapshots.SnapshotKt;

import app.injection.modules.ModuleDefinitionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1 that passes its argument to both wrapped functions in turn.
 */
@SuppressWarnings("unchecked")
public final class PairedFunction1 implements Function1 {

  public final int kind;
  public final Function1 first;
  public final Function1 second;

  public PairedFunction1(Function1 first, Function1 second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object p1) {
    // every kind behaves the same
    ModuleDefinitionLambda l = SnapshotKt.a;
    // first always runs before second with the same argument. An exception from first means second
    // never runs.
    first.invoke(p1);
    second.invoke(p1);
    return Unit.INSTANCE;
  }
}
