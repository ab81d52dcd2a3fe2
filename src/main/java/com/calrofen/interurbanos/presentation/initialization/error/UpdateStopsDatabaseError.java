/*
 * Wraps a failure raised while updating the stops database in BaseException, passing the cause to
 * the superclass.
 */
package com.calrofen.interurbanos.presentation.initialization.error;

import com.calrofen.interurbanos.error.BaseException;

public class UpdateStopsDatabaseError extends BaseException {

    public UpdateStopsDatabaseError(Throwable throwable) {
        super(throwable);
    }

}
