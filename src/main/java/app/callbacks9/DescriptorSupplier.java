/*
 * Wraps a PluginGeneratedSerialDescriptor in a Kotlin no-argument function whose invoke computes
 * one of three values from it, picked by kind, by calling a static helper with the descriptor as
 * its only argument.
 */
package app.callbacks9;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DescriptorSupplier implements Function0 {
   // Selects which descriptor value is computed
   public final int kind;
   public final PluginGeneratedSerialDescriptor descriptor;

   public DescriptorSupplier(PluginGeneratedSerialDescriptor descriptor, int kind) {
      this.kind = kind;
      this.descriptor = descriptor;
   }

   @Override
   public Object invoke() {
      // 0 calls c, 1 calls a, and any other value, negatives included, calls b.
      switch(this.kind) {
      case 0: {
         PluginGeneratedSerialDescriptor descriptor = this.descriptor;
         return PluginGeneratedSerialDescriptor.c(descriptor);
      }
      case 1:
         return PluginGeneratedSerialDescriptor.a(this.descriptor);
      default: {
         PluginGeneratedSerialDescriptor descriptor = this.descriptor;
         return PluginGeneratedSerialDescriptor.b(descriptor);
      }
      }
   }
}
