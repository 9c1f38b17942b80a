/*
 * Hashes a string with SHA-256 and returns the digest as lowercase hex.
 */
package com.dalvovel.net.utils

import java.security.MessageDigest

internal object EncryptionUtils {
    @OptIn(ExperimentalStdlibApi::class)
    fun sha256(string:String):String{
        // Empty input returns an empty string, not a digest.
        if(string.isEmpty()){
            return ""
        }
        val bytes:ByteArray = string.toByteArray()
        val digest= MessageDigest.getInstance("SHA-256")
        val b= digest.digest(bytes)
        var hex= ""
        for(x in b.indices){
            // Each of the 32 bytes adds two hex characters, giving 64.
            hex+=b[x].toHexString()
        }
        return hex
    }
}
