package com.calrofen.interurbanos.data.network.pojo;

import c.a.d.f_2;

import h.d0;

public class ErrorResponse {
    private int errorCode;
    private String description;

    /**
     * Parses an error body into this type; any failure, including a malformed body, yields null,
     * so callers must check for null.
     */
    public static ErrorResponse getErrorResponse(d0 body) {
        f_2 gson = new f_2();
        try {
            return gson.a(body.g(), ErrorResponse.class);
        } catch (Exception ex){
            return null;
        }
    }

    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
