package com.calrofen.interurbanos.presentation.mapview

/**
 * Everything needed to place one marker; iconRes is the drawable resource of its icon.
 */
class MarkerData(val title: String, val snippet: String, val latitude: Double, val longitude: Double, val iconRes: Int)
