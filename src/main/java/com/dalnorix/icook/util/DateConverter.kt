package com.dalnorix.icook.util

/**
 * Declares no members, so instances carry no state or behavior.
 */
class DateConverter
