/*
 * The main tabs in fixed order, RECIPES first, exposed to Java as MainTabKt.
 */
@file:JvmName("MainTabKt")

package com.dalnorix.icook.main

val tabs = arrayOf(MainTab.RECIPES, MainTab.SEARCH, MainTab.FAV, MainTab.MARKET, MainTab.USER)
