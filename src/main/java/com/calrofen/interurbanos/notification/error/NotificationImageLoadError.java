package com.calrofen.interurbanos.notification.error;

import com.calrofen.interurbanos.error.BaseException;

/**
 * Failure while loading the big picture of a notification; the image address travels under the
 * "image_url" key.
 */
public class NotificationImageLoadError extends BaseException {
    private final static String IMAGE_URL = "image_url";

    public NotificationImageLoadError(Throwable cause, String imageUrl) {
        super(cause);
        addParam(IMAGE_URL, imageUrl);
    }
}
