/*
 * Wraps SidecarAdapter.g as a Kotlin Function1; any argument that is not a SidecarDisplayFeature
 * throws ClassCastException.
 */
package window.sidecar;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class SidecarFeatureMapperG implements Function1 {

  @Override
  public final Object invoke(Object p1) {
    return SidecarAdapter.g((SidecarDisplayFeature) p1);
  }
}
