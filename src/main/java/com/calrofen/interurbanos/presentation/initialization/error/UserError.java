/*
 * Exception built either from a message, stored under the "response" parameter, or from a cause
 * handed to BaseException; the message constructor sets no cause itself.
 */
package com.calrofen.interurbanos.presentation.initialization.error;

import com.calrofen.interurbanos.error.BaseException;

public class UserError extends BaseException{
    private final static String RESPONSE = "response";

    public UserError(String errorMessage) {
       addParam(RESPONSE, errorMessage);
    }

    public UserError(Throwable throwable) {
        super(throwable);
    }
}
