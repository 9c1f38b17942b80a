/*
 * Contract for objects that release their held resources when clear is called.
 */
package com.dalnorix.icook

interface Clearable {
    fun clear()
}
