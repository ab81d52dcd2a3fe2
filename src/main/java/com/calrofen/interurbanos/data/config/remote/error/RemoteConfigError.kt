package com.calrofen.interurbanos.data.config.remote.error

import com.calrofen.interurbanos.error.BaseException

/**
 * An error related to the remote config.
 */
class RemoteConfigError : BaseException()
