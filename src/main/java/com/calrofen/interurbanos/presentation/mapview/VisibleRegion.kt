/*
 * A rectangle described by its northeast and southwest corner coordinates.
 */
package com.calrofen.interurbanos.presentation.mapview

interface VisibleRegion {
    val northeast: Coordinate
    val southwest: Coordinate
}
