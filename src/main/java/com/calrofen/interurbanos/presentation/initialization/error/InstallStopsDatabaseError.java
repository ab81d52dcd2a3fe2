/*
 * Wraps a failure raised while installing the stops database in BaseException, passing the cause
 * to the superclass.
 */
package com.calrofen.interurbanos.presentation.initialization.error;

import com.calrofen.interurbanos.error.BaseException;

public class InstallStopsDatabaseError extends BaseException {

    public InstallStopsDatabaseError(Throwable throwable) {
        super(throwable);
    }

}
