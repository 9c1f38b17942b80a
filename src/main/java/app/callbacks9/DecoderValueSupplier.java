/*
 * Packages a decoding call as a Kotlin no-argument function: invoke hands the stored
 * TaggedDecoder, DeserializationStrategy and value to one of two static TaggedDecoder helpers,
 * picked by kind, and returns whatever that helper returns.
 */
package app.callbacks9;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.internal.TaggedDecoder;

public final class DecoderValueSupplier implements Function0 {
   // Selects which decoding path is taken
   public final int kind;
   public final TaggedDecoder decoder;
   public final DeserializationStrategy strategy;
   public final Object value;

   public DecoderValueSupplier(TaggedDecoder decoder, DeserializationStrategy strategy, Object value, int kind) {
      this.kind = kind;
      this.decoder = decoder;
      this.strategy = strategy;
      this.value = value;
   }

   @Override
   public Object invoke() {
      // Only 0 selects b; every other value, negatives included, selects a.
      switch(this.kind) {
      case 0: {
         TaggedDecoder decoder = this.decoder;
         return TaggedDecoder.b(decoder, this.strategy, this.value);
      }
      default: {
         TaggedDecoder decoder = this.decoder;
         return TaggedDecoder.a(decoder, this.strategy, this.value);
      }
      }
   }
}
