/*
 * Wraps any Throwable, as its cause, in a BaseException subclass.
 */
package com.calrofen.interurbanos.presentation.map.error

import com.calrofen.interurbanos.error.BaseException

class MapError(cause: Throwable) : BaseException(cause)
