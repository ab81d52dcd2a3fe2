/*
 * Exception for a failed incidents request, recording provider, stop code and server error code
 * under the keys transport, stop_code and error_code.
 */
package com.calrofen.interurbanos.presentation.timelist.error;

import com.calrofen.interurbanos.error.BaseException;

public class IncidentsError extends BaseException {

    public IncidentsError(String transport, String stopCode, int errorCode) {
        addParam("transport", transport);
        addParam("stop_code", stopCode);
        addParam("error_code", errorCode);
    }
}
