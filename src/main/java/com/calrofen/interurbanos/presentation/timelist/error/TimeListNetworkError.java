/*
 * Wraps a causing Throwable and records transport and stop_code parameters; unlike the coded
 * errors, it carries no error code.
 */
package com.calrofen.interurbanos.presentation.timelist.error;

import com.calrofen.interurbanos.error.BaseException;

public class TimeListNetworkError extends BaseException {

    public TimeListNetworkError(String transport, String stopCode, Throwable cause) {
        super(cause);
        addParam("transport", transport);
        addParam("stop_code", stopCode);
    }
}
