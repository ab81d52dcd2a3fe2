package com.calrofen.interurbanos.error;

import android.content.Context;

import java.util.ArrayList;

/**
 * Static entry point for error reporting: hands each call to every ErrorListener registered with
 * it. Until init runs no listener is registered and the calls are dropped.
 */
public class ErrorReporter {

    private static final ArrayList<ErrorListener> errorListeners = new ArrayList<>();

    private ErrorReporter() {
    }

    /**
     * Registers the listeners of ErrorProviderRegistry. Called once, when the application starts.
     */
    public static void init(Context context) {
        new ErrorProviderRegistry().addErrorProvider(context.getApplicationContext(), errorListeners);
    }

    public static void reportKeyValue(String key, String value) {
        for (ErrorListener listener : errorListeners) {
            listener.reportKeyValue(key, value);
        }
    }

    public static void reportException(BaseException exception) {
        for (ErrorListener listener : errorListeners) {
            listener.reportException(exception);
        }
    }
}
