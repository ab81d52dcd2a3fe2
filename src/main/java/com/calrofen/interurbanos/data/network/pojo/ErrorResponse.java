/*
 * Reads an HTTP error body into an error code and description with Gson, returning null when
 * reading or parsing fails.
 */
package com.calrofen.interurbanos.data.network.pojo;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class ErrorResponse {
    private int errorCode;
    private String description;

    public static ErrorResponse getErrorResponse(ResponseBody body) {
        Gson gson = new Gson();
        try {
            // string() reads the whole body and consumes it; a null body or malformed JSON lands
            // in the catch.
            return gson.fromJson(body.string(), ErrorResponse.class);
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
