package com.dalvovel.net.extension

import kotlin.math.roundToInt

/** The ad's impression percent setting (percent units) as a whole percent. */
fun Double.getDetectPercent(): Int = roundToInt()
