/*
 * Converts ManifestAnimation to and from a JSON object with Moshi, handing each field to a
 * per-type adapter taken from the Moshi instance at construction. fromJson reads fields into
 * locals and records in a bit mask which of speed and loop appeared. It then builds the object
 * either with the normal constructor or with Kotlin's default-arguments constructor, found by
 * reflection and cached. toJson writes all four keys in a fixed order.
 */
package io.welverio.loader.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ManifestAnimationJsonAdapter(moshi: Moshi) : JsonAdapter<ManifestAnimation>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this order; any other key yields -1.
   */
  private val options = JsonReader.Options.of("id", "speed", "themeColor", "loop")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val speedAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "speed")

  private val themeColorAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "themeColor")

  private val loopAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "loop")

  @Volatile
  private var constructorRef: Constructor<ManifestAnimation>? = null

  override fun fromJson(reader: JsonReader): ManifestAnimation {
    var localId: String? = null
    // All bits start set, and a cleared bit marks a property that was present. For example,
    // reading speed gives -1 and -3 = -3, then reading loop gives -3 and -9 = -11.
    var mask0 = -1
    var localLoop_ = false
    reader.beginObject()
    var speed_ = 0.0f
      var localThemeColor_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null id fails here with unexpectedNull, while an absent id fails later with
        // missingProperty.
        0 -> localId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          speed_ = speedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed",
              "speed", reader)
          mask0 = mask0 and 2.inv()
        }
        // themeColor may be JSON null and clears no mask bit.
        2 -> localThemeColor_ = themeColorAdapter.fromJson(reader)
        3 -> {
          localLoop_ = loopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loop",
              "loop", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // Both defaulted properties were present, so the primary constructor can be used.
    return if (mask0 == -11) {
      ManifestAnimation(
        id = localId ?: throw Util.missingProperty("id", "id", reader),
        speed = speed_,
        themeColor = localThemeColor_,
        loop = localLoop_
      )
    }
    else {
      // Reached when speed or loop was missing. For example, with loop absent mask0 stays -3, and
      // its still-set bit of value 8 makes the constructor use loop's default instead of the false
      // placeholder passed below.
      val localConstructor: Constructor<ManifestAnimation> = this.constructorRef ?:
          ManifestAnimation::class.java.getDeclaredConstructor(String::class.java,
          Float::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        localId ?: throw Util.missingProperty("id", "id", reader),
        speed_,
        localThemeColor_,
        localLoop_,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ManifestAnimation?) {
    if (value_ == null) {
      // Rejects a null value; the message points to nullSafe() for nullable use.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("speed")
    speedAdapter.toJson(writer, value_.speed)
    writer.name("themeColor")
    themeColorAdapter.toJson(writer, value_.themeColor)
    writer.name("loop")
    loopAdapter.toJson(writer, value_.loop)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ManifestAnimation").append(')') }
}
