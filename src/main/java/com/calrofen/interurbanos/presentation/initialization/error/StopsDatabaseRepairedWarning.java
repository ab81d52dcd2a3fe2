/*
 * Exception that stores a caller-supplied reason string under the "reason" parameter through
 * addParam and passes no cause.
 */
package com.calrofen.interurbanos.presentation.initialization.error;

import com.calrofen.interurbanos.error.BaseException;

public class StopsDatabaseRepairedWarning extends BaseException {
    private final static String REASON = "reason";

    public StopsDatabaseRepairedWarning(String reason) {
        addParam(REASON, reason);
    }

}
