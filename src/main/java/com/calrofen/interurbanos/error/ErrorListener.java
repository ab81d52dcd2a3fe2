package com.calrofen.interurbanos.error;

/**
 * One error backend. ErrorReporter hands every call to each listener registered with it.
 */
public interface ErrorListener {

    /**
     * Records a breadcrumb: the area of the app and what happened there.
     */
    void reportKeyValue(String key, String value);

    /**
     * Records a non fatal error; its params are in {@link BaseException#getParams()}.
     */
    void reportException(BaseException exception);
}
