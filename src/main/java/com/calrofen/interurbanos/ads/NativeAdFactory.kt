/*
 * create always returns a gms AdsManager, so callers hold only the AdController interface.
 */
package com.calrofen.interurbanos.ads

import android.content.Context
import com.calrofen.interurbanos.gms.ads.AdsManager

class NativeAdFactory {

    companion object Factory {
        fun create(context: Context): AdController {
            return AdsManager(context)
        }
    }
}
