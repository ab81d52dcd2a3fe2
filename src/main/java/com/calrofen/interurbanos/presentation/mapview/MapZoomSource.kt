/*
 * Exposes a single current zoom level as a Float.
 */
package com.calrofen.interurbanos.presentation.mapview

interface MapZoomSource {
    val zoom: Float
}
