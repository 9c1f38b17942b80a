/*
 * Converts Manifest to and from a JSON object with Moshi, using one delegate adapter per field
 * type created from the Moshi instance. fromJson reads keys in any order into nullable locals and
 * skips unknown ones. Only after the closing brace does it check that generator, version, author
 * and animations were found. revision and custom may be absent or JSON null and then stay null.
 * toJson writes all six keys in a fixed order, reusing the String adapter for both generator and
 * author.
 */
package io.welverio.loader.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ManifestJsonAdapter(moshi: Moshi) : JsonAdapter<Manifest>() {
  /**
   * The order of these names matches the index of each when branch in fromJson.
   */
  private val options = JsonReader.Options.of("generator", "version", "revision", "author",
      "animations", "custom")

  private val generatorAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "generator")

  private val versionAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "version")

  /**
   * Uses the boxed Int type so this adapter can yield null for a JSON null revision.
   */
  private val revisionAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "revision")

  private val animationsAdapter: JsonAdapter<List<ManifestAnimation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ManifestAnimation::class.java),
      emptySet(), "animations")

  /**
   * Values are typed Any, so Moshi decodes them into its generic forms such as maps, lists,
   * strings, doubles and booleans.
   */
  private val customAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "custom")

  override fun fromJson(reader: JsonReader): Manifest {
    var localGenerator: String? = null
    var localVersion: Float? = null
      var localRevision_: Int? = null
      var localAuthor: String? = null
    var localAnimations: List<ManifestAnimation>? = null
    var localCustom_: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A required field that is present but null fails here with unexpectedNull; one that is
        // absent fails after the loop with missingProperty.
        0 -> localGenerator = generatorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("generator", "generator", reader)
        1 -> localVersion = versionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        2 -> localRevision_ = revisionAdapter.fromJson(reader)
        // author is read with the String adapter declared for generator.
        3 -> localAuthor = generatorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("author", "author", reader)
        4 -> localAnimations = animationsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("animations", "animations", reader)
        5 -> localCustom_ = customAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so when several are missing the error names
    // the first one, starting with generator.
    return Manifest(
      generator = localGenerator ?: throw Util.missingProperty("generator", "generator", reader),
      version = localVersion ?: throw Util.missingProperty("version", "version", reader),
      revision = localRevision_,
      author = localAuthor ?: throw Util.missingProperty("author", "author", reader),
      animations = localAnimations ?: throw Util.missingProperty("animations", "animations",
          reader),
      custom = localCustom_
    )
  }

  override fun toJson(writer: JsonWriter, value_: Manifest?) {
    // Only a null Manifest itself is refused; its nullable fields are passed on to their adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("generator")
    generatorAdapter.toJson(writer, value_.generator)
    writer.name("version")
    versionAdapter.toJson(writer, value_.version)
    writer.name("revision")
    revisionAdapter.toJson(writer, value_.revision)
    writer.name("author")
    // Same String adapter as generator, matching how author is read.
    generatorAdapter.toJson(writer, value_.author)
    writer.name("animations")
    animationsAdapter.toJson(writer, value_.animations)
    writer.name("custom")
    customAdapter.toJson(writer, value_.custom)
    writer.endObject()
  }

  /**
   * Capacity 30 equals the length of the produced string.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Manifest").append(')') }
}
