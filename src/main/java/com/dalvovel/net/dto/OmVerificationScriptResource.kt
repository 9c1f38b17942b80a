/*
 * Three string fields, each empty when absent, serializable by kotlinx.serialization and by Java
 * serialization.
 */
package com.dalvovel.net.dto

import kotlinx.serialization.Serializable

@Serializable
data class OmVerificationScriptResource (
    val vendorKey: String = "",
    val javascriptResourceUrl: String = "",
    val verificationParameters: String = "",
) : java.io.Serializable
