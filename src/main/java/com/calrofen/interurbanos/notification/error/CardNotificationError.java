package com.calrofen.interurbanos.notification.error;

import com.calrofen.interurbanos.error.BaseException;

/**
 * Failure while handling a card notification; the raw payload travels under the "data" key.
 */
public class CardNotificationError extends BaseException {
    private final static String DATA = "data";

    public CardNotificationError(Throwable cause, String data) {
        super(cause);
        addParam(DATA, data);
    }
}
