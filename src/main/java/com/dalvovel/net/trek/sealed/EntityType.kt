/*
 * Fixed set of singleton entity kinds, each holding an uppercase string equal to its object name,
 * including UNKNOWN.
 */
package com.dalvovel.net.trek.sealed

sealed class EntityType(val type: String) {
    object POST : EntityType("POST")
    object PLACE : EntityType("PLACE")
    object GAME : EntityType("GAME")
    object MUSIC : EntityType("MUSIC")
    object VIDEO : EntityType("VIDEO")
    object MERCHANT : EntityType("MERCHANT")
    object ITEM : EntityType("ITEM")
    object UNKNOWN : EntityType("UNKNOWN")
}
