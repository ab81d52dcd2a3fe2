package com.calrofen.interurbanos.error;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the errors handed to ErrorReporter. Subclasses describe the failure with named params
 * (kept in the order they were added) and, when there is one, the original throwable as the cause.
 */
public class BaseException extends Exception {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public BaseException() {
        super();
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    protected void addParam(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
