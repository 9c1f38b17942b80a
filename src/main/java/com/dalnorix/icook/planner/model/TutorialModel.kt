/*
 * Serializable holder for one tutorial entry: an Int image, a title and a description.
 */
package com.dalnorix.icook.planner.model

import java.io.Serializable

data class TutorialModel(
        val image: Int,
        val title: String,
        val description: String) : Serializable
