package com.calrofen.interurbanos.presentation.mapview

/**
 * Handle returned for an added marker; invalidate() acts on it without exposing the underlying map
 * object.
 */
interface MapMarker {

    fun getTag(): String

    fun invalidate()
}
