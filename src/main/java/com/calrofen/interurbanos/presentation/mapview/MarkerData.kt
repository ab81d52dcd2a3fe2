package com.calrofen.interurbanos.presentation.mapview

/**
 * Everything needed to place one marker; type is a plain Int whose meaning is left to the caller.
 */
class MarkerData(val title: String, val snippet: String, val latitude: Double, val longitude: Double, val type: Int)
