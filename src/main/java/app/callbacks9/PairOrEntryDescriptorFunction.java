/*
 * Supplies the body of a Kotlin one-argument function that fills a ClassSerialDescriptorBuilder
 * for a two-part type. It delegates to a static helper on MapEntrySerializer or PairSerializer,
 * passing the stored first and second serializers and the builder, and returns that helper's
 * result.
 */
package app.callbacks9;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.MapEntrySerializer;
import kotlinx.serialization.internal.PairSerializer;

public final class PairOrEntryDescriptorFunction implements Function1 {
   // 0 builds the map entry descriptor, any other value the pair descriptor
   public final int kind;
   public final KSerializer firstSerializer;
   public final KSerializer secondSerializer;

   public PairOrEntryDescriptorFunction(KSerializer firstSerializer, KSerializer secondSerializer, int kind) {
      this.kind = kind;
      this.firstSerializer = firstSerializer;
      this.secondSerializer = secondSerializer;
   }

   @Override
   public Object invoke(Object builder) {
      // The argument is cast to ClassSerialDescriptorBuilder in both branches, so an argument of
      // any other type throws ClassCastException before a helper runs.
      switch(this.kind) {
      case 0:
         return MapEntrySerializer.a(this.firstSerializer, this.secondSerializer, (ClassSerialDescriptorBuilder)builder);
      default:
         return PairSerializer.a(this.firstSerializer, this.secondSerializer, (ClassSerialDescriptorBuilder)builder);
      }
   }
}
