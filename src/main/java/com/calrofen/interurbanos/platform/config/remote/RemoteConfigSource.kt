/*
 * Abstracts a remote key-value config with boolean flags, long values and a refresh trigger.
 */
package com.calrofen.interurbanos.platform.config.remote

interface RemoteConfigSource {

    fun isEnabled(key: String) : Boolean

    fun getLong(key: String) : Long

    fun refresh()

}
