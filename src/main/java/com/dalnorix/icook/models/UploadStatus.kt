/*
 * Tracks upload flags and a progress count, starting false, false and 0.
 */
package com.dalnorix.icook.models

import java.io.Serializable

data class UploadStatus(var isUploading: Boolean = false,
                        var isUploadFailed: Boolean = false,
                        var progress: Int = 0): Serializable
