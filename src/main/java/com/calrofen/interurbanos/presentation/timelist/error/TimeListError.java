/*
 * Exception carrying a transport name, stop code and numeric error code as parameters under the
 * keys transport, stop_code and error_code.
 */
package com.calrofen.interurbanos.presentation.timelist.error;

import com.calrofen.interurbanos.error.BaseException;

public class TimeListError extends BaseException {
    public TimeListError(String transport, String stopCode, int errorCode) {
        addParam("transport", transport);
        addParam("stop_code", stopCode);
        addParam("error_code", errorCode);
    }
}
