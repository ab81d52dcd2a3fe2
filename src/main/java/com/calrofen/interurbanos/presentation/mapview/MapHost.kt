package com.calrofen.interurbanos.presentation.mapview

/**
 * Handle returned for an added marker; invoke() acts on it without exposing the underlying map
 * object.
 */
interface MapHost {

    fun getTag(): String

    operator fun invoke()
}
