/*
 * create always returns the gms-package ConsentManager, so callers depend only on the interface.
 */
package com.calrofen.interurbanos.ads

import android.content.Context

class ConsentManagerFactory {
    companion object Factory {
        fun create(context: Context): ConsentManager {
            return com.calrofen.interurbanos.gms.ads.ConsentManager(context)
        }
    }
}
