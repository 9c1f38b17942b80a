/*
 * Sealed result type for authentication; its only case marks an invalid token.
 */
package com.dalnorix.icook

sealed class AuthResult {
    object InvalidToken : AuthResult()
}
