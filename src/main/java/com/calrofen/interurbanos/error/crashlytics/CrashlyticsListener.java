package com.calrofen.interurbanos.error.crashlytics;

import android.content.Context;

import com.calrofen.interurbanos.error.BaseException;
import com.calrofen.interurbanos.error.ErrorListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

/**
 * Sends breadcrumbs and non fatal errors to Crashlytics: a breadcrumb is logged and kept as a
 * custom key; an error's params are set as custom keys before it is recorded.
 */
public class CrashlyticsListener implements ErrorListener {

    private final FirebaseCrashlytics crashlytics;

    public CrashlyticsListener(Context context) {
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    @Override
    public void reportKeyValue(String key, String value) {
        crashlytics.log(key + ": " + value);
        crashlytics.setCustomKey(key, value);
    }

    @Override
    public void reportException(BaseException exception) {
        for (Map.Entry<String, Object> param : exception.getParams().entrySet()) {
            crashlytics.setCustomKey(param.getKey(), String.valueOf(param.getValue()));
        }
        crashlytics.recordException(exception);
    }
}
