/*
 * Registers error listeners: each call appends one CrashlyticsListener, built from the given
 * context, to the caller's list.
 */
package com.calrofen.interurbanos.error

import android.content.Context
import com.calrofen.interurbanos.error.crashlytics.CrashlyticsListener
import java.util.ArrayList

class ErrorProviderRegistry {

    fun addErrorProvider(context: Context, errorProviders: ArrayList<ErrorListener>) {
        errorProviders.add(CrashlyticsListener(context))
    }
}
