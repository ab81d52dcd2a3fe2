/*
 * Wraps one of three request mode strings, with an annotation that lets lint limit constructor
 * arguments to NORMAL, REFRESH or RETRY.
 */
package com.calrofen.interurbanos.data.network.pojo;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RequestMode {

    public static final String NORMAL = "normal";
    public static final String REFRESH = "refresh";
    public static final String RETRY = "retry";

    /**
     * SOURCE retention keeps the check at build time only; at runtime any string is stored as
     * given.
     */
    @StringDef(value = {NORMAL, REFRESH, RETRY}) @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    private String mode;

    public RequestMode(@Mode String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
