/*
 * Holds an output path, a file and the editor activity for a media3 Transformer listener, leaving
 * every callback at its default.
 */
package com.dalnorix.icook.editor

import androidx.media3.transformer.Transformer
import java.io.File

open class ExportTransformerListener(outputPath: String, f: File, activity: EditorRecipeDetailActivity) : Transformer.Listener {
    var outputPath = outputPath
    var activity = activity
    var f = f
}
