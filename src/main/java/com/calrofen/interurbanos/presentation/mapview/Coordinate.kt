/*
 * A read-only latitude and longitude pair, defined as an interface.
 */
package com.calrofen.interurbanos.presentation.mapview

interface Coordinate {
    val latitude: Double
    val longitude: Double
}
