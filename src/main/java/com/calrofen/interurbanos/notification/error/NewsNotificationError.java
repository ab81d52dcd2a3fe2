package com.calrofen.interurbanos.notification.error;

import com.calrofen.interurbanos.error.BaseException;

/**
 * Failure while handling a news notification; the raw payload travels under the "data" key.
 */
public class NewsNotificationError extends BaseException {
    private final static String DATA = "data";

    public NewsNotificationError(Throwable cause, String data) {
        super(cause);
        addParam(DATA, data);
    }
}
