/*
 * Supplies device details: the current Firebase instance ID token, which may be null, and the
 * fixed platform name "Android". init needs no setup.
 */
package com.calrofen.interurbanos.platform.device

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId

class DeviceInfo(context: Context) {

    companion object {
        fun init(context: Context) {
            // Nothing to set up here
        }
    }

    fun getFirebaseToken(): String? {
        return FirebaseInstanceId.getInstance().getToken()
    }

    fun getPlatform(): String {
        return "Android"
    }

}
