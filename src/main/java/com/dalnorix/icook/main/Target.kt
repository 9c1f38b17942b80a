package com.dalnorix.icook.main

/**
 * Name and id are both optional and may be null.
 */
data class Target(
    val name: String?,
    val id: Int?,
)
